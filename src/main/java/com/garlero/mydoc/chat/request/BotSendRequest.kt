/*
 * Message addressed to a bot, carrying a payload of any type.
 */
package com.garlero.mydoc.chat.request

class BotSendRequest {
    var to: String? = null
    var object_type: String? = null
    var payload: Any? = null

}
