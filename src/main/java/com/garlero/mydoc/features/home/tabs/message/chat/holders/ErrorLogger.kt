/*
 * Rx error consumer for ReferralResultViewHolder's subscription that logs only the throwable's
 * message at debug level.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.logDebug("throwable.message", throwable.message)
    }
}
