// Stand-in for Scarlet 0.2 (com.tinder.scarlet): one websocket frame's content.
package com.tinder.scarlet

sealed class Message {
    data class Text(val value: String) : Message()
    class Bytes(val value: ByteArray) : Message()
}
