/*
 * Rx error consumer for DoctorMessageViewHolder's subscription that logs the throwable's message
 * at debug level.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.functions.Consumer

object DoctorErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.logDebug("throwable.message", throwable.message)
    }
}
