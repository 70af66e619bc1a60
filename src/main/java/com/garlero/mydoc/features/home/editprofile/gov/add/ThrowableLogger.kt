/*
 * Sends every error it receives to Logger.logThrowable, for use as an RxJava error consumer.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.functions.Consumer

object ThrowableLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.logThrowable(t)
    }
}
