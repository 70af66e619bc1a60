package com.garlero.mydoc.network

import android.content.Context
import com.garlero.mydoc.database.EncryptedPreferenceStore
import com.garlero.mydoc.network.error.ErrorHandlingCallAdapterFactory
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's one HTTP client: the REST service, its Retrofit and Picasso all go through the same
 * OkHttp client and cache, which sends the stored access token with each request.
 */
class ApiClient(context: Context, preferenceStore: EncryptedPreferenceStore, cache: Cache) {

    private val client = OkHttpClient.Builder()
        .cache(cache)
        .addInterceptor { chain ->
            val token = preferenceStore.getDecryptedString("mydoc.accesstoken")
            val request = chain.request()
            chain.proceed(if (token.isEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build())
        }
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.createCallAdapterFactory())
        .build()

    val apiService: ApiServiceInterface = retrofit.create(ApiServiceInterface::class.java)

    val picasso: Picasso = Picasso.Builder(context).downloader(OkHttp3Downloader(client)).build()

    companion object {
        /**
         * The server's address, the one setting for both the REST API and the chat socket: the
         * JVM system property mydoc.api.url, read when the client (or the socket) is built.
         */
        val baseUrl: String get() = System.getProperty("mydoc.api.url", "https://api.chat-service.example/")

        /** The chat socket's address, to which the channel is appended: ws/ under the same host. */
        val webSocketUrl: String get() = baseUrl.replaceFirst("http", "ws") + "ws/"
    }
}
