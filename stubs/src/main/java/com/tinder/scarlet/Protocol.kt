// Stand-in for Scarlet 0.2 (com.tinder.scarlet): the transport under Scarlet (OkHttpWebSocket).
package com.tinder.scarlet

import com.tinder.scarlet.websocket.WebSocketEvent

interface Protocol {
    /** Starts a connection; the listener hears what happens to it until it is closed. */
    fun open(listener: (WebSocketEvent) -> Unit): Connection

    interface Connection {
        fun send(message: Message): Boolean
        fun close()
    }
}
