package com.garlero.mydoc.firebase

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chatsocket.MessageFormatter
import com.garlero.mydoc.common_views.NotificationHelper
import com.garlero.mydoc.di.component.DaggerServiceProvider
import com.garlero.mydoc.di.component.ServiceProvider
import com.garlero.mydoc.di.module2.WebSocketModule
import com.garlero.mydoc.utils.EventBus
import com.garlero.mydoc.logging.Logger
import f.e.b.c
import f.e.b.e_2
import f.e.b.o_2
import f.e.b.p_2

/**
 * Acts as its own LifecycleOwner and is passed to WebSocketModule, so the socket component sees
 * only the states set by this class: CREATED at construction, RESUMED on start and DESTROYED on
 * stop.
 */
class WebSocketChatManager : LifecycleOwner {

    /** Lifecycle from the view of external world */
    private var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Read again on every createChatRoom call. While it is empty, no chat room is built.
     */
    private var accessToken: String = ""

    /**
     * Rx disposables of the chat room
     */
    private var disposables: k.c.x.c.a? = null



    /**
     * WebSocketChatManager initialize chatRoomClient
     */
    companion object {
        private val tag = WebSocketChatManager::class.java.simpleName
        /**
         * Held in the companion object, so one client is shared by all instances. Only this class
         * sets it, and it is null before a room is created and after stopWebSocket.
         */
        var chatRoomClient: ServiceProvider? = null
            private set
    }


    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * subscribe event to the consumer
     */
    private fun subscribeToEvents() {
        // The filter must run before EventCastMapper, because the cast throws on any event that is
        // not a WebSocketIoServiceNotificationEvent.
        EventBus.eventSubject
            .d(WebSocketEventFilter)
            .g(EventCastMapper)
            .h(k.c.x.a.b.b.b())
            .l(ChatEventConsumer)
    }

    /**
     * Create chat room
     */
    private fun createChatRoom() {
        accessToken = MyDocApplication.appComponent.preferenceDatabase.getDecryptedString("mydoc.accesstoken")

        // A missing or empty token returns before a client is built. The event subscription from
        // startWebSocket stays active regardless.
        if(TextUtils.isEmpty(accessToken)){
            return
        }
        // Must be assigned before subscribeMessages, which reads chatRoomClient and subscribes to
        // nothing while it is null.
        chatRoomClient = DaggerServiceProvider.builder().webSocketModule(WebSocketModule(this)).build()
        subscribeMessages()
        // Requests the socket helper from the new component
        chatRoomClient?.socketHelper
        Logger.logDebug(tag, "Chat Room  Created")
    }


    /**
     * chatRoomClient -> webSocketService -> observeMessages -> log connection status
     */
    private fun subscribeMessages(){
        // Does nothing while disposables is null, so startWebSocket must create it before
        // createChatRoom runs.
        disposables?.run {
            val subscription: k.c.x.c.c? =
                    chatRoomClient?.webSocketService
                            ?.observeMessages()?.z(k.c.x.j.a.b())
                            ?.J(ConnectionStatusLogger)
            d(subscription)
        }
    }

    /**
     * Initialize WebSocket
     */
    fun startWebSocket() {
        Logger.logDebug(tag, "startWebSocket()")
        // Moves through STARTED before reaching RESUMED.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Each start gets a fresh container. The previous one is only released by stopWebSocket.
        disposables = k.c.x.c.a()
        subscribeToEvents()
        createChatRoom()
    }

    /**
     * Destroy WebSocket
     */
    fun stopWebSocket() {
        // Clearing disposables makes a repeated stop skip this block.
        disposables?.run {
            e()
            disposables = null
        }

        chatRoomClient = null
        Logger.logDebug(tag, "**stopWebSocket()")
        // Set last, after the client reference has been dropped.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * LifeCycleOwner Inheritance
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    object WebSocketEventFilter : k.c.x.d.i_2<Any?> {
        override fun test(event: Any?): Boolean {
            return event is EventBus.WebSocketIoServiceNotificationEvent
        }
    }

    /**
     * Unchecked cast. It relies on WebSocketEventFilter having removed every other type and null.
     */
    object EventCastMapper : k.c.x.d.h_2<Any?, EventBus.WebSocketIoServiceNotificationEvent> {
        override fun apply(event: Any?): EventBus.WebSocketIoServiceNotificationEvent
                = event as EventBus.WebSocketIoServiceNotificationEvent
    }

    object ChatEventConsumer : k.c.x.d.e_2<EventBus.WebSocketIoServiceNotificationEvent> {

        override fun accept(notificationEvent: EventBus.WebSocketIoServiceNotificationEvent) {
            /*Show a notification*/
            NotificationHelper.showNotification(MyDocApplication.appComponent.application, notificationEvent.notificationModel)

        }
    }

    object ConnectionStatusLogger : k.c.x.d.e_2<p_2> {
        override fun accept(event: p_2) {

            val formatter = MessageFormatter
            // The c.b branch below reads this value back through formatter.getLocale(), so it must
            // be set before the when runs.
            formatter.setLocale(event.b())
            // An exhaustive when expression over c.a, c.b and c.c_2. A new subtype fails to
            // compile until it gets a branch here.
            val statusString = when (val event = event.a()) {
                is c.a -> {
                    when (event.a()) {
                        e_2.b -> "\uD83C\uDF1D On Lifecycle Start"
                        e_2.c -> "\uD83C\uDF1A On Lifecycle Stop"
                        e_2.a -> "\uD83D\uDCA5 On Lifecycle Terminate"
                    }
                }
                is c.b -> {
                    when (formatter.getLocale()) {
                        is o_2.f_2 -> "\uD83D\uDCA4 WaitingToRetry"
                        is o_2.b -> "\u23F3 Connecting"
                        is o_2.a -> "\uD83D\uDEEB Connected"
                        is o_2.e_2 -> "\u23F3 Disconnecting"
                        o_2.d -> "\uD83D\uDEEC Disconnected"
                        o_2.c -> "\uD83D\uDCA5 Destroyed"
                    }
                }
                c.c_2 -> "⏰ Should Connect"
            }
            Logger.logDebug(tag, "Connection status: ${statusString}")
            // The same line goes to logcat and to preferenceStore.
            MyDocApplication.appComponent.preferenceStore.logMessage("Connection status: ${statusString}")
        }
    }
}
