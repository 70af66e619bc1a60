/*
 * Outgoing chat message with sender, recipient, episode and a payload of any type. @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.garlero.mydoc.chat.request

import androidx.annotation.Keep

@Keep
class ChatSendRequest : ChatBaseRequest() {

    var to: String? = null

    var from: String? = null

    var episode_id: String? = null

    var sub_type: String? = null

    var payload_type: String? = null

    var payload: Any? = null

}
