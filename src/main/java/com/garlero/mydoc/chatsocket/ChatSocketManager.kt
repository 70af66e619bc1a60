/*
 * Listens to the chat socket's event stream from construction onward and routes each incoming text
 * frame to an app-wide handler chosen by the frame's object_type field. The subscription lives in
 * a CompositeDisposable that connect creates. An "auth" frame, or an "error" frame whose refCode
 * is invalid_token or expired_token, calls disconnect. That logs the user out, posts a logout
 * event, and clears and nulls the disposable, so no later frames are handled. Errors from the
 * stream itself go to ErrorLogger.
 */
package com.garlero.mydoc.chatsocket

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.logout.LogoutManager
import com.garlero.mydoc.socket.SocketErrorResponse
import com.garlero.mydoc.data.socket.api.ChatSocketApi
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.tinder.scarlet.Message
import com.tinder.scarlet.websocket.WebSocketEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class ChatSocketManager constructor(private val interfaceWebSocketService: ChatSocketApi) {

    companion object {
        private val tag = "b"
    }

    /**
     * Null only after disconnect has run. It is non-null from construction until then.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * Receives errors from the event stream. Under Rx rules an error ends the subscription, and
     * nothing here subscribes again.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Logger.logDebug(tag, "chatroom added user: " + t +".getMessage()");
        }

    }
    /**
     * Constructing the manager is enough to start listening, because connect and disconnect are
     * both private and no other method reconnects.
     */
    init {
        connect()
    }

    /**
     * This is called from inside the subscription's own callback. Clearing the disposable disposes
     * the subscription that is delivering the current frame.
     */
    private fun disconnect() {
        LogoutManager.logout()
        EventBus.postEvent(EventBus.LogoutEvent(900))
        // A second call only repeats the logout and the event, because the disposable is already
        // null.
        if (disposable != null) {
            disposable?.clear()
            disposable  = null

        }
    }

    private fun connect() {
        disposable = CompositeDisposable()

        val observable = interfaceWebSocketService.observeUserUpdates()
        // Handlers run on an IO thread, not the main thread.
        disposable?.add(observable
                    .observeOn(Schedulers.io())
                    .subscribe({ response ->
                        Logger.logDebug(tag, response.toString())

                        // Open, close and failure events are only logged by the line above; only
                        // received messages are processed.
                        when (response) {

                            is WebSocketEvent.OnMessageReceived -> {
                                val message = response.message
                                // Only text frames are handled; any other message type is
                                // skipped.
                                val stringMessage = (message as? Message.Text)?.value ?: return@subscribe
                                // A body that is not a JSON object is skipped.
                                val json = try { JSONObject(stringMessage) } catch (e: JSONException) { return@subscribe }

                                if (!json.has("object_type"))
                                    return@subscribe

                                val objectType = json.getString("object_type")
                                // Any unlisted object_type matches no branch and is ignored.
                                when (objectType) {
                                    "auth" -> {
                                        Logger.logDebug(tag, " ChatUtils.OBJECT_TYPE_AUTH $stringMessage")
                                        disconnect()
                                    }
                                    "user" -> {
                                        Logger.logDebug(tag, " ChatUtils.OBJECT_TYPE_USER $stringMessage")
                                        // Handlers receive the raw frame text, not the parsed
                                        // JSONObject.
                                        MyDocApplication.appComponent.userHandler().saveMemberDetails(stringMessage)
                                    }
                                    "group" -> {
                                        Logger.logDebug(tag, "ChatUtils.OBJECT_TYPE_GROUP $stringMessage")
                                        MyDocApplication.appComponent.groupHandler().cacheGroup(stringMessage)
                                    }
                                    "error" -> {
                                        try {
                                            // If Gson parsing throws, or disconnect throws, the
                                            // catch block sends a remote exception log instead of
                                            // the error log. With refCode "expired_token", the
                                            // user is disconnected first and the error is then
                                            // logged remotely.
                                            val response = MyDocApplication.appComponent.gson().fromJson(stringMessage, SocketErrorResponse::class.java)
                                            if(response!=null) {
                                                if (response.refCode == "invalid_token" || response.refCode == "expired_token")
                                                    disconnect()
                                            }
                                            MyDocApplication.appComponent.remoteLog().logError("Websocket Error:$stringMessage")
                                        }catch (e:Exception){
                                            MyDocApplication.appComponent.remoteLog().logException("Websocket exception:$stringMessage")
                                        }
                                    }
                                    "fetch" -> {
                                        // Fetch, read and status frames are only logged; nothing
                                        // else is done with them.
                                        Logger.logDebug(tag, " ChatUtils.OBJECT_TYPE_FETCH $stringMessage")
                                    }
                                    "state" -> {
                                        Logger.logDebug(tag, " ChatUtils.OBJECT_TYPE_STATE $stringMessage")
                                        MyDocApplication.appComponent.stateHandler().handleSocketJson(stringMessage)
                                    }
                                    "message" -> {
                                        Logger.logDebug(tag, " ChatUtils.OBJECT_TYPE_MESSAGE $stringMessage")
                                        MyDocApplication.appComponent.messageHandler().handleMessageJson(stringMessage)


                                    }
                                    "read" -> {
                                        Logger.logDebug(tag, " ChatUtils.OBJECT_TYPE_READ $stringMessage")



                                    }
                                    "status" -> {
                                        Logger.logDebug(tag, " ChatUtils.OBJECT_TYPE_STATUS $stringMessage")

                                    }
                                }
                            }
                            else -> {}
                        }

                    },ErrorLogger))
    }
}
