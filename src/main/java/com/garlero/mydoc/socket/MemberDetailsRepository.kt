package com.garlero.mydoc.socket

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.logging.Logger
import k.c.x.b.e_2
import java.util.concurrent.Callable

class MemberDetailsRepository {

    private var database: MyDocDataBase? = MyDocDataBase.getInstance(MyDocApplication.getInstance().getAppContext())

    /**
     * Gson yields null for an empty or "null" string. The update below still runs then, with every
     * argument null.
     */
    fun saveMemberDetails(jsonString: String) {
        e_2.u(Callable {
            Logger.logDebug(logTag, "saveInTable()")
            val memberWithDetail: SocketUserResponse? = MyDocApplication.getInstance().getGson().fromJson(jsonString, SocketUserResponse::class.java)
            Logger.logDebug(logTag, "myDocDataBase?.memberDao?.updateMemberDetails ${memberWithDetail?.id}")
            // This is skipped entirely when getInstance returned null or chatMessagesDao is null.
            database?.chatMessagesDao?.updateMemberProfile(memberWithDetail?.id, memberWithDetail?.payload?.avatar, memberWithDetail?.payload?.title, memberWithDetail?.payload?.firstName, memberWithDetail?.payload?.lastName, memberWithDetail?.payload?.gender)
        })
                .O(k.c.x.j.a.b())
                .I()
    }

    companion object {
        val logTag = MemberDetailsRepository::class.java.simpleName
    }
}
