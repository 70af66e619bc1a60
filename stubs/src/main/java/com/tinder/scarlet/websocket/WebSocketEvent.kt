// Stand-in for Scarlet 0.2 (com.tinder.scarlet.websocket): what happens on a websocket connection.
package com.tinder.scarlet.websocket

import com.tinder.scarlet.Message

sealed class WebSocketEvent {
    data object OnConnectionOpened : WebSocketEvent()
    data class OnMessageReceived(val message: Message) : WebSocketEvent()
    /** The other side asked to close. */
    data class OnConnectionClosing(val shutdownReason: ShutdownReason) : WebSocketEvent()
    data class OnConnectionClosed(val shutdownReason: ShutdownReason) : WebSocketEvent()
    data class OnConnectionFailed(val throwable: Throwable) : WebSocketEvent()
}
