// Stand-in for Stripe's PaymentMethod: the id of a saved card, used as the payment token.
package com.stripe.android.model

class PaymentMethod(val id: String?) {
    class BillingDetails
}
