/*
 * Wipes every local trace of the signed-in user. reset logs the call, then clears Firebase user
 * data, Intercom, user preferences, the session and every database table, and finally posts
 * LogoutEvent(901). logout and logoutAll just call reset. The call returns at once, and if one
 * step throws, the steps after it, including the event, are skipped.
 */
package com.garlero.mydoc.logout

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.firebase.FirebaseUtils
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.IntercomHelper
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

class LogoutManager {

    companion object {

        /** Signs this device out locally: everything reset() clears. */
        fun logout() = reset()

        /** Before a sign-in from a link: every trace of the earlier sign-in goes, as in reset(). */
        fun logoutAll() = reset()

        fun reset() {
            MyDocApplication.appComponent.remoteLogger().log("LogoutImpl reset")
            Logger.logDebug("LogoutImpl", "reset data")
            // The block runs on an IO thread because Room refuses to run clearAllTables on the
            // main thread.
            Flowable.fromCallable {
                FirebaseUtils.clearUserData();
                IntercomHelper.logout()
                MyDocApplication.appComponent.userPreferences().clearAll()
                MyDocApplication.appComponent.sessionManager().clearSession()
                MyDocDataBase.getInstance(MyDocApplication.appComponent.application())
                    .clearAllTables()
                // Posted last, so listeners only hear about the logout once every store has been
                // cleared.
                EventBus.postEvent(EventBus.LogoutEvent(901))
            }.subscribeOn(Schedulers.io()).subscribe()
        }
    }

}
