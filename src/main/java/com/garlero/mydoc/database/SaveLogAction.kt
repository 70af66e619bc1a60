/*
 * Shared RxJava completion action that logs an info message once a preference write finishes.
 */
package com.garlero.mydoc.database

import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.functions.Action

internal class SaveLogAction : Action {
    companion object {
        internal val instance = SaveLogAction()
    }

    override fun run() {
        Logger.instance.logInfo("MyDocSharedPreference", "saved")
    }
}
