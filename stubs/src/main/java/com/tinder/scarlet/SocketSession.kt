// Stand-in for Scarlet 0.2 (com.tinder.scarlet): the connection behind one interface that Scarlet
// made. It opens the protocol's connection while the lifecycle is started, closes it on stop,
// retries after the backoff when it fails or is closed from the other side, and ends on completion.
package com.tinder.scarlet

import com.tinder.scarlet.websocket.WebSocketEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.PublishProcessor
import java.util.concurrent.TimeUnit

internal class SocketSession(private val protocol: Protocol, private val configuration: Scarlet.Configuration) {
    val stateTransitions: PublishProcessor<StateTransition> = PublishProcessor.create()
    val webSocketEvents: PublishProcessor<WebSocketEvent> = PublishProcessor.create()

    private var state: State = State.Disconnected
    private var lifecycleState: LifecycleState = LifecycleState.Stopped
    private var connection: Protocol.Connection? = null
    /** Counts the connections opened, so that events of an earlier one are told apart. */
    private var connectionCount = 0
    private var retryCount = 0
    private var retry: Disposable? = null

    init {
        configuration.lifecycle.observe { onEvent(Event.OnLifecycleStateChange(it)) }
    }

    /** Messages are sent only while connected; the result tells whether this one was. */
    @Synchronized
    fun send(message: Message): Boolean = state == State.Connected && connection!!.send(message)

    /** The received messages that the adapter can read; the others are left out. */
    fun messages(adapter: MessageAdapter<Any>): Flowable<Any> =
        webSocketEvents.ofType(WebSocketEvent.OnMessageReceived::class.java)
            .concatMapMaybe { Maybe.fromCallable { adapter.fromMessage(it.message) }.onErrorComplete() }

    @Synchronized
    private fun onProtocolEvent(connectionNumber: Int, event: WebSocketEvent) {
        if (connectionNumber == connectionCount) onEvent(Event.OnProtocolEvent(event))
    }

    @Synchronized
    private fun onEvent(event: Event) {
        if (state == State.Destroyed) return
        val next = when (event) {
            is Event.OnLifecycleStateChange -> {
                lifecycleState = event.lifecycleState
                onLifecycleChange()
            }
            is Event.OnProtocolEvent -> onConnectionChange(event.protocolEvent)
            Event.OnShouldConnect -> if (state == State.WillConnect) connect() else null
        }
        if (next != null && next != state) {
            state = next
            stateTransitions.onNext(StateTransition(event, next))
        }
        if (event is Event.OnProtocolEvent) webSocketEvents.onNext(event.protocolEvent)
        if (state == State.Destroyed) {
            stateTransitions.onComplete()
            webSocketEvents.onComplete()
        }
    }

    private fun onLifecycleChange(): State? = when (lifecycleState) {
        LifecycleState.Started -> if (state == State.Disconnected) connect() else null
        LifecycleState.Stopped -> when (state) {
            State.Connecting, State.Connected -> {
                connection?.close()
                State.Disconnecting
            }
            State.WillConnect -> {
                retry?.dispose()
                State.Disconnected
            }
            else -> null
        }
        LifecycleState.Completed -> {
            retry?.dispose()
            connection?.close()
            State.Destroyed
        }
    }

    private fun onConnectionChange(event: WebSocketEvent): State? = when (event) {
        is WebSocketEvent.OnConnectionOpened -> if (state == State.Connecting) {
            retryCount = 0
            State.Connected
        } else null
        is WebSocketEvent.OnConnectionClosed, is WebSocketEvent.OnConnectionFailed -> {
            connection = null
            when {
                lifecycleState != LifecycleState.Started -> State.Disconnected
                state == State.Disconnecting -> connect()
                else -> {
                    val delay = configuration.backoffStrategy.backoffDurationMillisAt(retryCount++)
                    retry = Completable.timer(delay, TimeUnit.MILLISECONDS)
                        .subscribe { onEvent(Event.OnShouldConnect) }
                    State.WillConnect
                }
            }
        }
        else -> null
    }

    private fun connect(): State {
        val connectionNumber = ++connectionCount
        connection = protocol.open { onProtocolEvent(connectionNumber, it) }
        return State.Connecting
    }
}
