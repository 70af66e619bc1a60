// Stand-in for Stripe's API client. Billing is not rebuilt here: it answers unpaid, so every card
// is declined unless a test's own call sets approvedForTest.
package com.stripe.android

import android.content.Context
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import java.util.UUID

class Stripe(context: Context, publishableKey: String) {

    fun createPaymentMethodSynchronous(params: PaymentMethodCreateParams): PaymentMethod? {
        if (!approvedForTest) throw IllegalStateException("Your card was declined (card_declined)")
        return PaymentMethod("pm_" + UUID.randomUUID().toString().replace("-", ""))
    }

    companion object {
        /** For tests only: true makes createPaymentMethodSynchronous create the payment method. */
        @JvmStatic
        var approvedForTest = false
    }
}
