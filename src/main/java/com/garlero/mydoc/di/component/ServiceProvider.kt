/*
 * Declares three read-only properties that hand out the chat message sender, the chat socket API
 * and the chat socket manager.
 */
package com.garlero.mydoc.di.component

import com.garlero.mydoc.chatsocket.ChatMessageSender
import com.garlero.mydoc.chatsocket.ChatSocketManager
import com.garlero.mydoc.data.socket.api.ChatSocketApi

interface ServiceProvider {
    val socketClient: ChatMessageSender

    val webSocketService: ChatSocketApi

    val socketHelper: ChatSocketManager
}
