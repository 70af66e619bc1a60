/*
 * Shared RxJava error consumer that logs the message of a failed preference write under the
 * MyDocSharedPreference tag.
 */
package com.garlero.mydoc.database

import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.functions.Consumer

internal class ErrorLogConsumer : Consumer<Throwable> {
    companion object {
        internal val instance = ErrorLogConsumer()
    }

    override fun accept(t: Throwable) {
        Logger.instance.logError("MyDocSharedPreference", t.message)
    }

}
