package com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd

/**
 * Checkout page events that JsBridge forwards to RapydFragment.
 */
interface RapydListener {
    fun onLoadingFinished()

    fun onLoadingStarted()

    fun onCheckoutResult()

    fun onCheckoutFailed(errorMsg: String?)
}
