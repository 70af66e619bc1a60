// Stand-in for Stripe's PaymentMethodCreateParams: the card details sent to create a payment method.
package com.stripe.android.model

class PaymentMethodCreateParams private constructor(val card: Card, billingDetails: PaymentMethod.BillingDetails?) {

    class Card(val number: String, val expiryMonth: Int, val expiryYear: Int, val cvc: String)

    companion object {
        @JvmStatic
        fun create(card: Card, billingDetails: PaymentMethod.BillingDetails?) =
            PaymentMethodCreateParams(card, billingDetails)
    }
}
