package com.garlero.mydoc.chatsocket

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chat.request.BotSendRequest
import com.garlero.mydoc.chat.request.ChatSendRequest
import com.garlero.mydoc.data.socket.api.ChatSocketApi
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request.PaymentRequest
import f.e.b.o_2
import org.json.JSONObject
import org.json.JSONTokener
import java.util.Locale

class ChatMessageSender constructor(val service: ChatSocketApi?) {

    /**
     * Source of the last bot request that completed; while empty, the next request is always sent.
     */
    var lastSource = ""
    val database = MyDocDataBase.getInstance(MyDocApplication.appComponent.applicationContext())

    fun sendBotRequest(request: BotSendRequest) {

        // Requests are dropped silently unless MessageFormatter reports o_2.a.a.
        if (MessageFormatter.currentState() != o_2.a.a) {
            return
        }

        // avoid sending a request with the same source as the last one
        val payload = request.payload

        // The payload must print as a JSON object with a string source, or this cast and the one
        // below throw.
        val json = JSONTokener(payload.toString()).nextValue() as JSONObject
        if (lastSource.isNotEmpty() && lastSource == json.get("source") as String) {
            return
        }

        k.c.x.b.b.b(object : k.c.x.d.a {
            override fun run() {
                service?.sendBotRequest(request)
            }

        }).f(k.c.x.j.a.a())
                .g(object : k.c.x.g.a() {
                    override fun onComplete() {
                        // Recorded only after a successful send, so a failed request with the same
                        // source can be retried.
                        lastSource = json.get("source") as String
                    }

                    override fun onError(e: Throwable) {
                        // Cleared on failure so the next request is never blocked as a duplicate.
                        lastSource = ""
                        e.printStackTrace()
                    }

                })
    }

    fun sendPayment(request: PaymentRequest) {

        if (MessageFormatter.currentState() != o_2.a.a) {
            return
        }
        k.c.x.b.b.b(object : k.c.x.d.a {
            override fun run() {
                service?.sendPaymentRequest(request)
            }

        }).f(k.c.x.j.a.a())
                .c()
    }

    fun sendMessage(episodeId: Int?, payloadType: String?, value: String) {

        if (MessageFormatter.currentState() != o_2.a.a) {
            return
        }
        k.c.x.b.b.b(object : k.c.x.d.a {
            override fun run() {
                 val chatMessageView = database?.appointmentDao?.getChatMessageViewByEpisodeId(episodeId)
                val chatSendRequest = ChatSendRequest()
                // With no view for the episode, to stays null and the request is still sent.
                chatSendRequest.to = chatMessageView?.episodeItem?.episode?.chatIdUsername
                // A lower-cased random UUID gives each message its own object_id.
                chatSendRequest.object_id = java.util.UUID.randomUUID().toString().toLowerCase(Locale.ROOT)
                chatSendRequest.payload_type = payloadType
                chatSendRequest.object_type = "message"
                chatSendRequest.payload = value.trim().toString()
                service?.sendChatRequest(chatSendRequest)

            }

        }).f(k.c.x.j.a.a())
                .c()
    }
}
