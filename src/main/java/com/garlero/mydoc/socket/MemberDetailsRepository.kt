/*
 * Parses a user update received over the websocket from JSON with the app's Gson instance. It then
 * writes the member's profile fields through the member DAO on the RxJava io scheduler, and the
 * caller does not wait for the write to finish.
 */
package com.garlero.mydoc.socket

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.Callable

class MemberDetailsRepository {

    private var database: MyDocDataBase? = MyDocDataBase.getInstance(MyDocApplication.getInstance().getAppContext())

    fun saveMemberDetails(jsonString: String) {
        // The callable runs on the io scheduler. Exceptions thrown inside it, such as a JSON parse
        // failure, go to the error consumer and are only logged, never rethrown to the caller.
        Flowable.fromCallable(Callable {
            Logger.logDebug(logTag, "saveInTable()")
            // Every profile field is passed on even when it is null.
            val memberWithDetail: SocketUserResponse? = MyDocApplication.getInstance().getGson().fromJson(jsonString, SocketUserResponse::class.java)
            Logger.logDebug(logTag, "myDocDataBase?.memberDao?.updateMemberDetails ${memberWithDetail?.id}")
            // This is skipped entirely when getInstance returned null or memberDao is null.
            database?.memberDao?.updateMemberProfile(memberWithDetail?.id, memberWithDetail?.payload?.avatar, memberWithDetail?.payload?.title, memberWithDetail?.payload?.firstName, memberWithDetail?.payload?.lastName, memberWithDetail?.payload?.gender)
        })
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { error -> Logger.logDebug(logTag, "saveMemberDetails failed: ${error.message}") })
    }

    companion object {
        val logTag = MemberDetailsRepository::class.java.simpleName
    }
}
