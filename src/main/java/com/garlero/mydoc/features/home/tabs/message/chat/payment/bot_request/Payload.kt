/*
 * Mutable, Java-serializable message payload: routing and command strings start null, while data
 * starts as a fresh, non-null PaymentData.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request

import java.io.Serializable

class Payload : Serializable {
    var target: String? = null
    var bot_id: String? = null
    var source: String? = null
    var source_question: String? = null
    var command: String? = null
    var consultationId: String? = null
    var data: PaymentData = PaymentData()
}
