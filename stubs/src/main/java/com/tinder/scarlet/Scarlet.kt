// Stand-in for Scarlet 0.2 (com.tinder.scarlet), which no registry here serves: Scarlet turns an
// interface of @Send and @Receive methods into a websocket client over the given Protocol.
package com.tinder.scarlet

import com.tinder.scarlet.retry.LinearBackoffStrategy
import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class Scarlet(private val protocol: Protocol, private val configuration: Configuration) {

    /**
     * The lifecycle says when the connection may be open, the backoff strategy how long to wait
     * before each retry; the adapter factories make the receive streams and the messages.
     */
    class Configuration(
        val lifecycle: Lifecycle,
        val streamAdapterFactories: List<StreamAdapter.Factory>,
        val messageAdapterFactories: List<MessageAdapter.Factory>,
        val backoffStrategy: LinearBackoffStrategy
    )

    inline fun <reified T : Any> create(): T = create(T::class.java)

    /** Each interface made here has a connection of its own, opened while the lifecycle allows. */
    fun <T> create(service: Class<T>): T {
        val session = SocketSession(protocol, configuration)
        val proxy = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            when {
                method.declaringClass == Any::class.java -> method.invoke(session, *(args ?: arrayOf()))
                method.isAnnotationPresent(Send::class.java) -> {
                    val sent = session.send(messageAdapter(method.genericParameterTypes[0]).toMessage(args[0]))
                    if (method.returnType == Boolean::class.javaPrimitiveType) sent else null
                }
                method.isAnnotationPresent(Receive::class.java) -> {
                    val returnType = method.genericReturnType
                    val elementType = elementType(returnType)
                    val type = rawType(elementType)
                    val stream = when {
                        type == StateTransition::class.java -> session.stateTransitions
                        WebSocketEvent::class.java.isAssignableFrom(type) -> session.webSocketEvents.ofType(type)
                        else -> session.messages(messageAdapter(elementType))
                    }
                    configuration.streamAdapterFactories.firstNotNullOfOrNull { it.create(returnType) }
                        ?.adapt(stream.onBackpressureBuffer())
                        ?: throw IllegalArgumentException("No stream adapter for $returnType")
                }
                else -> throw IllegalArgumentException("$method has neither @Send nor @Receive")
            }
        }
        return service.cast(proxy)
    }

    private fun messageAdapter(type: Type): MessageAdapter<Any> =
        configuration.messageAdapterFactories.firstNotNullOfOrNull { it.create(type) }
            ?: throw IllegalArgumentException("No message adapter for $type")

    private fun elementType(streamType: Type): Type {
        val argument = (streamType as? ParameterizedType)?.actualTypeArguments?.get(0)
            ?: throw IllegalArgumentException("$streamType has no element type")
        return if (argument is WildcardType) argument.upperBounds[0] else argument
    }

    private fun rawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        else -> Any::class.java
    }
}
