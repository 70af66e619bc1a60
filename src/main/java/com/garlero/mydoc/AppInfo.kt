package com.garlero.mydoc

import android.provider.Settings
import com.garlero.mydoc.logging.Logger

/**
 * App name, version and user agent
 */
class AppInfo {

    /**
     * Loading this object reads MyDocApplication.appComponent, so it must not be touched before
     * the application is created.
     */
    companion object {

        init {
            // The device id is read once when the class loads; the value is not kept
            Settings.Secure.getString(MyDocApplication.appComponent.application.getContentResolver(), Settings.Secure.ANDROID_ID)
        }

        /**
         * Built once at load, e.g. "AndroidPat/3.8.5"; a null version would give
         * "AndroidPat/null".
         */
        val userAgent: String = "AndroidPat/" + version

        val appName: CharSequence = "Healthmate"

        val version: String?
            get() {
                try {
                    return "3.8.5"
                } catch (e: Exception) {
                    Logger.logThrowable(e)
                }

                return null
            }
    }
}
