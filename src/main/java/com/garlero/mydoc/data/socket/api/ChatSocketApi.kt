/*
 * Declares the Scarlet websocket contract for chat: each @Send method serializes its request
 * object and pushes it over the socket, and each @Receive method exposes incoming traffic as an
 * RxJava Flowable that the caller subscribes to.
 */
package com.garlero.mydoc.data.socket.api

import com.garlero.mydoc.chat.request.BotSendRequest
import com.garlero.mydoc.chat.request.ChatSendRequest
import com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request.PaymentRequest

import com.tinder.scarlet.StateTransition
import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send

import io.reactivex.rxjava3.core.Flowable

interface ChatSocketApi {

    // Send
    @Send
    fun sendChatRequest(chatRequest: ChatSendRequest)

    @Send
    fun sendBotRequest(botSendRequest: BotSendRequest)

    @Send
    fun sendPaymentRequest(paymentRequest: PaymentRequest)

    // Receive
    @Receive
    fun observeMessages(): Flowable<StateTransition>

    /**
     * Emits raw websocket events, whereas observeMessages emits Scarlet state transitions.
     */
    @Receive
    fun observeUserUpdates(): Flowable<WebSocketEvent>
}
