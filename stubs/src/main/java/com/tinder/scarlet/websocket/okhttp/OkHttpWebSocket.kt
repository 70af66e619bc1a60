// Stand-in for Scarlet 0.2 (com.tinder.scarlet.websocket.okhttp): Scarlet's protocol on OkHttp's
// WebSocket. Each connection asks the request factory for its request, and closes with the
// factory's shutdown reason.
package com.tinder.scarlet.websocket.okhttp

import com.tinder.scarlet.Message
import com.tinder.scarlet.Protocol
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.WebSocketEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

class OkHttpWebSocket(private val okHttpClient: OkHttpClient, private val requestFactory: SimpleRequestFactory) :
    Protocol {

    class SimpleRequestFactory(
        val createRequest: () -> Request,
        val createShutdownReason: () -> ShutdownReason
    )

    override fun open(listener: (WebSocketEvent) -> Unit): Protocol.Connection {
        val webSocket = okHttpClient.newWebSocket(requestFactory.createRequest(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) =
                listener(WebSocketEvent.OnConnectionOpened)

            override fun onMessage(webSocket: WebSocket, text: String) =
                listener(WebSocketEvent.OnMessageReceived(Message.Text(text)))

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) =
                listener(WebSocketEvent.OnMessageReceived(Message.Bytes(bytes.toByteArray())))

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                listener(WebSocketEvent.OnConnectionClosing(ShutdownReason(code, reason)))
                close(webSocket)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) =
                listener(WebSocketEvent.OnConnectionClosed(ShutdownReason(code, reason)))

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
                listener(WebSocketEvent.OnConnectionFailed(t))
        })
        return object : Protocol.Connection {
            override fun send(message: Message) = when (message) {
                is Message.Text -> webSocket.send(message.value)
                is Message.Bytes -> webSocket.send(message.value.toByteString())
            }

            override fun close() = close(webSocket)
        }
    }

    private fun close(webSocket: WebSocket) {
        val shutdownReason = requestFactory.createShutdownReason()
        webSocket.close(shutdownReason.code, shutdownReason.reason)
    }
}
