/*
 * Typing indicator for a recipient; typing stays null until set.
 */
package com.garlero.mydoc.chat.request

import androidx.annotation.Keep

@Keep
data class ChatTypingRequest(
        var to: String? = null,
        var typing: Boolean? = null
) : ChatBaseRequest()
