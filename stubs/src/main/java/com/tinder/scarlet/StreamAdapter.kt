// Stand-in for Scarlet 0.2 (com.tinder.scarlet): turns Scarlet's streams into the type that a
// @Receive method returns (RxJava3StreamAdapterFactory makes Flowables).
package com.tinder.scarlet

import org.reactivestreams.Publisher
import java.lang.reflect.Type

fun interface StreamAdapter {
    fun adapt(stream: Publisher<*>): Any

    interface Factory {
        /** Null when this factory can't make the stream type. */
        fun create(type: Type): StreamAdapter?
    }
}
