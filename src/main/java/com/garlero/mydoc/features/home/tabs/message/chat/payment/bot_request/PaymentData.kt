/*
 * Mutable, Java-serializable payment details in which every field starts null except amount, which
 * starts at 0.0.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request

import java.io.Serializable

class PaymentData : Serializable {
    var paymentGatewayId: String? = null
    var token: String? = null
    var currency: String? = null
    var amount: Double? = 0.0
    var email: String? = null
    var billing_name: String? = null
}
