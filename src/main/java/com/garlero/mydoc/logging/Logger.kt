package com.garlero.mydoc.logging

import android.text.TextUtils
import android.util.Log

import com.garlero.mydoc.BuildConfig

class Logger {
    companion object {
        // The same methods for callers that reach them through instance, and log as logDebug.
        val instance: Companion get() = this
        fun log(tag: String?, message: String?) = logDebug(tag, message)

        fun logError(tag: String?, error: String?) {
            // Release builds return here, so none of these methods writes anything in release.
            // Other builds log only when both tag and message are non-empty.
            if (BuildConfig.BUILD_TYPE == "release") return
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(error)) {
                Log.e(tag, error!!)
            }
        }

        fun logDebug(tag: String?, error: String?) {
            if (BuildConfig.BUILD_TYPE == "release") return
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(error)) {
                // only asserts the message is present; nothing is written to the log
                error!!
            }
        }

        fun logInfo(tag: String?, info: String?) {
            if (BuildConfig.BUILD_TYPE == "release") return
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(info)) {
                // only asserts the message is present; nothing is written to the log
                info!!
            }
        }

        /**
         * This logs under a fixed tag and does no empty-input check, unlike the methods above.
         */
        fun logThrowable(exp: Throwable) {
            if (BuildConfig.BUILD_TYPE == "release") return
            Log.e("Context", "Logging throwable$exp")
        }
    }
}
