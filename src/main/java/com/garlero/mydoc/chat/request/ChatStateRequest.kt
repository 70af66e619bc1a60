/*
 * Status update carrying an unread count and an archive flag. The data class's generated equals
 * and toString cover only the constructor properties, not the inherited object fields.
 */
package com.garlero.mydoc.chat.request

import androidx.annotation.Keep

@Keep
data class ChatStateRequest(
        var from: String? = null,
        var status: String? = null,
        var status_by: String? = null,
        var unread_count: Int = 0,
        var archived: Boolean = false
) : ChatBaseRequest()
