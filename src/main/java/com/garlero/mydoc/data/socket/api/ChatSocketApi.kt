package com.garlero.mydoc.data.socket.api

import com.garlero.mydoc.chat.request.BotSendRequest
import com.garlero.mydoc.chat.request.ChatSendRequest
import com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request.PaymentRequest

import f.e.b.p_2

import k.c.x.b.e_2

/**
 * Methods taking a request return Unit, so a send gives the caller no result. Incoming data
 * arrives only through the two observe methods.
 */
interface ChatSocketApi {

    // Send
    @f.e.b.z.b
    fun sendChatRequest(chatRequest: ChatSendRequest)

    @f.e.b.z.b
    fun sendBotRequest(botSendRequest: BotSendRequest)

    @f.e.b.z.b
    fun sendPaymentRequest(paymentRequest: PaymentRequest)

    // Receive
    @f.e.b.z.a
    fun observeMessages(): e_2<p_2>

    @f.e.b.z.a
    fun observeUserUpdates(): e_2<f.e.b.y.b>
}
