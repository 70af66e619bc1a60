/*
 * Builds the chat WebSocket stack one piece at a time. provideProtocol and
 * provideScarletConfiguration feed provideScarlet, provideWebSocketService turns the Scarlet
 * instance into a ChatSocketApi, and that API is passed to provideMessageHandler and
 * provideSocketClient. So the calls have to run in that order. provideNotificationManager stands
 * apart and only prepares the default notification channel.
 */
package com.garlero.mydoc.di.module2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chatsocket.ChatMessageSender
import com.garlero.mydoc.chatsocket.ChatSocketManager
import com.garlero.mydoc.data.socket.api.ChatSocketApi
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.ApiClient
import com.tinder.scarlet.Protocol
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.retry.LinearBackoffStrategy
import com.tinder.scarlet.streamadapter.rxjava3.RxJava3StreamAdapterFactory
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class WebSocketModule(private val lifecycleOwner: LifecycleOwner) {

    /**
     * Level.NONE keeps the request URL, which carries the session token, out of the log.
     */
    private fun createHttpClient() = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        .build()

    fun provideMessageHandler(interfaceWebSocketService: ChatSocketApi) =
        ChatSocketManager(interfaceWebSocketService)

    fun provideSocketClient(interfaceWebSocketService: ChatSocketApi) =
        ChatMessageSender(interfaceWebSocketService)

    /**
     * The connection is active only while the application is in the foreground and lifecycleOwner
     * is started. Streams come back as RxJava3 types, messages are converted with Gson, and
     * reconnect delays grow linearly in steps of 5000 ms.
     */
    fun provideScarletConfiguration() =
        Scarlet.Configuration(AndroidLifecycle.ofLifecycleOwnerForeground(
            MyDocApplication.appComponent.application(),
            lifecycleOwner
        ),
            streamAdapterFactories = listOf(RxJava3StreamAdapterFactory()),
            messageAdapterFactories = listOf(GsonMessageAdapter.Factory()),
            backoffStrategy = LinearBackoffStrategy(5000))

    /**
     * The reified create() picks the interface from the declared return type, ChatSocketApi.
     */
    fun provideWebSocketService(scarlet: Scarlet): ChatSocketApi {
        return scarlet.create()
    }

    fun provideNotificationManager(): NotificationManager {
            val notificationManager =
                MyDocApplication.appComponent.application().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26. Creating one whose id already exists
            // updates only its name and description, so calling this again is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "default",
                        "Default", NotificationManager.IMPORTANCE_HIGH
                    )
                )
            }
        return notificationManager
    }

    fun provideProtocol(): Protocol {
        // The access token is read once, here. The request lambda below reuses this fixed URL on
        // every reconnect, so a new token only takes effect once a new protocol is built.
        var serverUrl = "${ApiClient.webSocketUrl}${MyDocApplication.appComponent.sessionManager().accessToken}"
        Logger.logDebug("WebSocketIoServiceModule", "serverUrl : $serverUrl")
        // The first lambda builds the request for each connection attempt, and the second gives
        // GRACEFUL as the reason whenever the socket is closed.
        return OkHttpWebSocket(
            createHttpClient(),
            OkHttpWebSocket.SimpleRequestFactory(
                {
                    Request.Builder()
                        .url(serverUrl)
                        .build()
                },
                { ShutdownReason.GRACEFUL }
            )
        )
    }

    fun provideScarlet(protocol: Protocol, configuration: Scarlet.Configuration): Scarlet {
        return Scarlet(protocol, configuration)
    }
}
