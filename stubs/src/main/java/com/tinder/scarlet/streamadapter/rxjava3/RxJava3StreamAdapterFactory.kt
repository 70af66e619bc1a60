// Stand-in for Scarlet 0.2's RxJava 3 stream adapter (com.tinder.scarlet.streamadapter.rxjava3):
// @Receive methods that return a Flowable.
package com.tinder.scarlet.streamadapter.rxjava3

import com.tinder.scarlet.StreamAdapter
import io.reactivex.rxjava3.core.Flowable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class RxJava3StreamAdapterFactory : StreamAdapter.Factory {
    override fun create(type: Type): StreamAdapter? =
        if ((type as? ParameterizedType)?.rawType == Flowable::class.java) {
            StreamAdapter { Flowable.fromPublisher(it) }
        } else null
}
