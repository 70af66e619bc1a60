/*
 * Serializable request pairing recipient and object type strings with a non-null, initially empty
 * Payload.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request

import java.io.Serializable

class PaymentRequest : Serializable {
    var to: String? = null
    var object_type: String? = null
    var payload: Payload = Payload()
}
