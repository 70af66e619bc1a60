// Stand-in for Scarlet 0.2 (com.tinder.scarlet): reads and writes the values that @Receive and
// @Send methods take as websocket messages (GsonMessageAdapter does it with Gson).
package com.tinder.scarlet

import java.lang.reflect.Type

interface MessageAdapter<T> {
    fun fromMessage(message: Message): T
    fun toMessage(data: T): Message

    interface Factory {
        /** Null when this factory can't read or write the type. */
        fun create(type: Type): MessageAdapter<Any>?
    }
}
