/*
 * Manages this device's Firebase Cloud Messaging token through static helpers. fetchToken asks
 * FirebaseMessaging for the current token, and TokenListener stores it in the app's preferences
 * under mydoc.firebase_token and announces it on the EventBus. stopFcmServices deletes the token
 * only when a stored one exists. reset chains the two, waiting on the deletion task kept in
 * pendingDeletion before requesting a new token. isAppInBackground reads the process importance,
 * and the messaging service and the notification activity both use it to choose how a push is
 * presented.
 */
package com.garlero.mydoc.firebase

import android.app.ActivityManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException

class FirebaseUtils {

    companion object {

        private val TAG = FirebaseUtils::class.java.simpleName

        /**
         * Deletion task started by the latest disableFcm call. reset clears it first, so the only
         * deletion reset ever waits on is one started by its own stopFcmServices call.
         */
        private var pendingDeletion: Task<Void>? = null

        private fun disableFcm() {
            val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()

            Logger.logDebug(TAG, "disableFCM : ${firebaseMessaging.isAutoInitEnabled}")
            try {
                val deletion = FirebaseMessaging.getInstance().deleteToken()
                pendingDeletion = deletion
                // Success and failure are only logged here; nothing in this method waits on the
                // task, and reset attaches its own listener to the same task.
                deletion.addOnCompleteListener { result ->
                    if (result.isSuccessful) {
                        MyDocApplication
                            .appComponent.remoteLogger()
                            .logEvent("disableFCM() : FirebaseMessaging.getInstance().deleteToken()")
                    } else {
                        result.exception?.let { Logger.logThrowable(it) }
                    }
                }
            } catch (e: IOException) {
                Logger.logThrowable(e)
            }
        }

        fun enableFcm() {
            // enableFcm only triggers a token fetch; the auto-init flag is logged, never changed.
            fetchToken()

            val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()

            Logger.logDebug(TAG, "enableFCM() : ${firebaseMessaging.isAutoInitEnabled}")
            MyDocApplication.appComponent.remoteLogger()
                .logMessage("enableFCM() : isAutoInitEnabled == true")
        }

        fun fetchToken() {
            val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.token.addOnCompleteListener(TokenListener)
        }

        private object TokenListener : OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                if (task.isSuccessful) {
                    val token: String? = task.result
                    MyDocApplication.appComponent.preferences()
                        .putEncryptedString("mydoc.firebase_token", token)
                    EventBus.postEvent(EventBus.NewFireBaseTokenEvent(token))
                    MyDocApplication.appComponent.remoteLogger()
                        .logEvent("generateNewToken() : Token generated successfully")
                    Logger.logDebug(TAG, "generateNewToken")
                } else {
                    // A NewFireBaseTokenEvent carrying null is still posted on failure, so
                    // subscribers hear about every fetch result either way.
                    EventBus.postEvent(EventBus.NewFireBaseTokenEvent(null))
                    MyDocApplication.appComponent.remoteLogger()
                        .logMessage("generateNewToken() : Token is not generated successfully")
                }
            }
        }

        fun isAppInBackground(): Boolean {
            val runningAppProcessInfo: ActivityManager.RunningAppProcessInfo =
                ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)

            // Any importance other than IMPORTANCE_FOREGROUND counts as background, including a
            // visible but unfocused process.
            return runningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }

        /**
         * A fresh token: the stored one is deleted and a new one requested, which arrives as a
         * NewFireBaseTokenEvent.
         */
        fun reset() {
            // Example: with a stored token, stopFcmServices leaves a deletion task here and
            // enableFcm runs once that task completes, whether it succeeds or fails. With no
            // stored token, nothing is deleted, the field stays null and enableFcm runs at once.
            pendingDeletion = null
            stopFcmServices()
            val deletion = pendingDeletion
            if (deletion != null) deletion.addOnCompleteListener { enableFcm() } else enableFcm()
        }

        /** On logout: the device's token is deleted, so this account gets no more pushes. */
        fun clearUserData() = stopFcmServices()

        fun stopFcmServices() {
            // Skips deletion entirely when no token has been stored under mydoc.firebase_token.
            if (MyDocApplication.appComponent.preferences()
                    .containsEncodedKey("mydoc.firebase_token")
            ) {
                disableFcm()
                MyDocApplication
                    .appComponent
                    .remoteLogger()
                    .logMessage("stopFCMServices()")
            }
        }
    }

    object FirebaseReset {
        fun reset() = FirebaseUtils.reset()
    }
}
