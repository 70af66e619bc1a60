/*
 * Runs the chat WebSocket and acts as the LifecycleOwner passed to WebSocketModule. Its state
 * moves from CREATED at construction to RESUMED on start and DESTROYED on stop. startWebSocket
 * replaces the Rx container, listens on EventBus for notification events to show on the main
 * thread, and builds a ServiceProvider only when an access token is stored. The connection state
 * transitions are then recorded in ChatUtils and logged. stopWebSocket drops the subscriptions and
 * the shared client, which lives in the companion and is therefore shared by every instance.
 */
package com.garlero.mydoc.firebase

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.common_views.NotificationHelper
import com.garlero.mydoc.di.component.DaggerServiceProvider
import com.garlero.mydoc.di.component.ServiceProvider
import com.garlero.mydoc.di.module2.WebSocketModule
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.tinder.scarlet.Event
import com.tinder.scarlet.LifecycleState
import com.tinder.scarlet.State
import com.tinder.scarlet.StateTransition
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers

class WebSocketChatManager : LifecycleOwner {

    /** Lifecycle from the view of external world */
    private var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Filled on each createChatRoom call. If it is empty, no chat room is built.
     */
    private var accessToken: String = ""

    /**
     * Rx disposables of the chat room
     */
    private var disposables: CompositeDisposable? = null



    /**
     * WebSocketChatManager initialize chatRoomClient
     */
    companion object {
        private val tag = WebSocketChatManager::class.java.simpleName
        /**
         * Companion-level, so it is shared across instances. The private setter limits writes to
         * this class: createChatRoom sets it and stopWebSocket clears it.
         */
        var chatRoomClient: ServiceProvider? = null
            private set
        val serviceProvider: ServiceProvider? @JvmName("serviceProviderOf") get() = chatRoomClient
        fun getServiceProvider() = chatRoomClient
    }


    init {
        // An owner starts in CREATED, so observers see no start until startWebSocket runs.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * subscribe event to the consumer
     */
    private fun subscribeToEvents() {
        // Does nothing while disposables is null, that is before the first start or after a stop.
        // The map's cast cannot fail because the filter lets through only notification events.
        disposables?.add(EventBus.eventSubject
            .filter(WebSocketEventFilter)
            .map(EventCastMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChatEventConsumer))
    }

    /**
     * Create chat room
     */
    private fun createChatRoom() {
        accessToken = MyDocApplication.appComponent.preferenceDatabase.getDecryptedString("mydoc.accesstoken")

        // A missing token leaves chatRoomClient untouched and skips the message subscription.
        if(TextUtils.isEmpty(accessToken)){
            return
        }
        // Passes this manager into WebSocketModule, so the new component receives this lifecycle
        // owner.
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
        // The state-transition stream is observed on the IO scheduler, so ConnectionStatusLogger
        // runs off the main thread.
        disposables?.run {
            val subscription: Disposable? =
                    chatRoomClient?.webSocketService
                            ?.observeMessages()?.observeOn(Schedulers.io())
                            ?.subscribe(ConnectionStatusLogger)
            add(subscription)
        }
    }

    /**
     * Initialize WebSocket
     */
    fun startWebSocket() {
        Logger.logDebug(tag, "startWebSocket()")
        // Lifecycle observers are dispatched ON_START and then ON_RESUME.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Each start gets a fresh container; the previous one is released first.
        disposables?.dispose()
        disposables = CompositeDisposable()
        // The event subscription comes before the token check, so notifications are shown even
        // when no chat room gets built.
        subscribeToEvents()
        createChatRoom()
    }

    /**
     * Destroy WebSocket
     */
    fun stopWebSocket() {
        // Runs only if a container exists. clear() disposes every subscription, and nulling the
        // field makes later add calls no-ops until the next start.
        disposables?.run {
            clear()
            disposables = null
        }

        // Clears the shared client for all instances and callers of getServiceProvider.
        chatRoomClient = null
        Logger.logDebug(tag, "**stopWebSocket()")
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * LifeCycleOwner Inheritance
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    object WebSocketEventFilter : Predicate<Any?> {
        override fun test(event: Any?): Boolean {
            return event is EventBus.WebSocketIoServiceNotificationEvent
        }
    }

    object EventCastMapper : Function<Any?, EventBus.WebSocketIoServiceNotificationEvent> {
        override fun apply(event: Any?): EventBus.WebSocketIoServiceNotificationEvent
                = event as EventBus.WebSocketIoServiceNotificationEvent
    }

    /**
     * Receives events on the main thread because of the observeOn in subscribeToEvents.
     */
    object ChatEventConsumer : Consumer<EventBus.WebSocketIoServiceNotificationEvent> {

        override fun accept(notificationEvent: EventBus.WebSocketIoServiceNotificationEvent) {
            /*Show a notification*/
            NotificationHelper.showNotification(MyDocApplication.appComponent.application, notificationEvent.notificationModel)

        }
    }

    object ConnectionStatusLogger : Consumer<StateTransition> {
        override fun accept(event: StateTransition) {

            // The protocol branch below reads this value back through ChatUtils.currentState(), so it must
            // be set before the when runs.
            ChatUtils.setConnectionState(event.toState)
            // An exhaustive when expression over the three Event subtypes. A new subtype fails to
            // compile until it gets a branch here.
            val statusString = when (val event = event.event) {
                is Event.OnLifecycleStateChange -> {
                    // Covers all three lifecycle states, so this inner when is exhaustive as an
                    // expression.
                    when (event.lifecycleState) {
                        LifecycleState.Started -> "\uD83C\uDF1D On Lifecycle Start"
                        LifecycleState.Stopped -> "\uD83C\uDF1A On Lifecycle Stop"
                        LifecycleState.Completed -> "\uD83D\uDCA5 On Lifecycle Terminate"
                    }
                }
                is Event.OnProtocolEvent -> {
                    // Branches on the state just stored by setConnectionState, not on the protocol
                    // event's payload.
                    when (ChatUtils.currentState()) {
                        is State.WillConnect -> "\uD83D\uDCA4 WaitingToRetry"
                        is State.Connecting -> "\u23F3 Connecting"
                        is State.Connected -> "\uD83D\uDEEB Connected"
                        is State.Disconnecting -> "\u23F3 Disconnecting"
                        // Disconnected and Destroyed are matched by equality as objects, and the
                        // other states by type.
                        State.Disconnected -> "\uD83D\uDEEC Disconnected"
                        State.Destroyed -> "\uD83D\uDCA5 Destroyed"
                    }
                }
                Event.OnShouldConnect -> "⏰ Should Connect"
            }
            // The same label goes to the local debug log and to the Loggly logger.
            Logger.logDebug(tag, "Connection status: ${statusString}")
            MyDocApplication.appComponent.logglyLogger.logMessage("Connection status: ${statusString}")
        }
    }
}
