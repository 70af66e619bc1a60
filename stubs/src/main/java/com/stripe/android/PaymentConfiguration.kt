// Stand-in for Stripe's PaymentConfiguration: keeps the publishable key that init was given.
package com.stripe.android

import android.content.Context

class PaymentConfiguration private constructor(val publishableKey: String) {
    companion object {
        /**
         * Kept in memory only; Stripe also saves the key in shared preferences.
         */
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        fun init(context: Context, publishableKey: String) {
            instance = PaymentConfiguration(publishableKey)
        }

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized; call PaymentConfiguration.init()")
    }
}
