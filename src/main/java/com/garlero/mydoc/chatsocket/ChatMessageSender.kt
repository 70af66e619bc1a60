/*
 * Sends three kinds of outgoing chat socket requests: bot requests, payment requests and text
 * messages. Each send does nothing unless ChatUtils reports a connected socket. Otherwise it wraps
 * the service call in a Completable, runs it on the computation scheduler and returns at once. Bot
 * requests are also skipped when their source matches the last one sent, which is held in
 * lastSource. Text messages look up their recipient in the local database before sending.
 */
package com.garlero.mydoc.chatsocket

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chat.request.BotSendRequest
import com.garlero.mydoc.chat.request.ChatSendRequest
import com.garlero.mydoc.data.socket.api.ChatSocketApi
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request.PaymentRequest
import com.tinder.scarlet.State
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import org.json.JSONTokener
import java.util.Locale

class ChatMessageSender constructor(val service: ChatSocketApi?) {

    /**
     * Empty means no bot source is recorded, so the first request always passes the check. For the
     * sources "a", "a", "b", "a", the second "a" is dropped and the other three are sent.
     */
    var lastSource = ""
    val database = MyDocDataBase.getInstance(MyDocApplication.appComponent.applicationContext())

    fun sendBotRequest(request: BotSendRequest) {

        // Requests are dropped silently unless ChatUtils reports State.Connected.
        if (ChatUtils.currentState() != State.Connected) {
            return
        }

        // avoid sending a request with the same source as the last one
        val payload = request.payload

        // The payload must be a map with a string source, or this cast and the one below throw.
        val json = JSONObject(payload as Map<*, *>)
        if (lastSource.isNotEmpty() && lastSource == json.get("source") as String) {
            return
        }

        // The caller returns before the request goes out. A null service makes the action a no-op
        // that still completes, so onComplete records the source.
        Completable.fromAction(object : Action {
            override fun run() {
                service?.sendBotRequest(request)
            }

        }).subscribeOn(Schedulers.computation())
                .subscribe(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // This runs on the computation thread after the action finishes. A repeat
                        // request that arrives before it runs is not caught by the check above.
                        lastSource = json.get("source") as String
                    }

                    override fun onError(e: Throwable) {
                        // Clearing the source lets the same source be sent again after a failure.
                        lastSource = ""
                        e.printStackTrace()
                    }

                })
    }

    fun sendPayment(request: PaymentRequest) {

        if (ChatUtils.currentState() != State.Connected) {
            return
        }
        // Payments have no duplicate check, and no callback observes completion or failure.
        Completable.fromAction(object : Action {
            override fun run() {
                service?.sendPaymentRequest(request)
            }

        }).subscribeOn(Schedulers.computation())
                .subscribe()
    }

    fun sendMessage(episodeId: Int?, payloadType: String?, value: String) {

        if (ChatUtils.currentState() != State.Connected) {
            return
        }
        Completable.fromAction(object : Action {
            override fun run() {
                 // The lookup runs inside the action, so the database query stays off the caller's
                 // thread. A null database, a null episodeId or a missing row leaves the recipient
                 // null.
                 val chatMessageView = database?.chatMessageDao?.getChatMessageViewByEpisodeId(episodeId)
                val chatSendRequest = ChatSendRequest()
                chatSendRequest.to = chatMessageView?.episodeItem?.episode?.chatIdUsername
                // Each message gets a fresh lowercase UUID. Locale.ROOT keeps the case conversion
                // independent of the device locale.
                chatSendRequest.object_id = java.util.UUID.randomUUID().toString().toLowerCase(Locale.ROOT)
                chatSendRequest.payload_type = payloadType
                chatSendRequest.object_type = "message"
                // Leading and trailing whitespace is removed, so "  hi \n" is sent as "hi".
                chatSendRequest.payload = value.trim().toString()
                service?.sendChatRequest(chatSendRequest)

            }

        }).subscribeOn(Schedulers.computation())
                .subscribe()
    }
}
