// Stand-in for Scarlet 0.2 (com.tinder.scarlet): the states of a connection, the events that move
// it between them, and the transitions that the @Receive streams of StateTransition report.
package com.tinder.scarlet

import com.tinder.scarlet.websocket.WebSocketEvent

sealed class State {
    data object WillConnect : State()
    data object Connecting : State()
    data object Connected : State()
    data object Disconnecting : State()
    data object Disconnected : State()
    data object Destroyed : State()
}

sealed class Event {
    data class OnLifecycleStateChange(val lifecycleState: LifecycleState) : Event()
    data class OnProtocolEvent(val protocolEvent: WebSocketEvent) : Event()
    /** The wait after a failure is over. */
    data object OnShouldConnect : Event()
}

/** Started: the connection may be open; Stopped: it may not; Completed: it never will again. */
sealed class LifecycleState {
    data object Started : LifecycleState()
    data object Stopped : LifecycleState()
    data object Completed : LifecycleState()
}

data class StateTransition(val event: Event, val toState: State)
