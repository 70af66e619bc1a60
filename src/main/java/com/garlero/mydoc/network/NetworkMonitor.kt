package com.garlero.mydoc.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.logging.EventBus

/**
 * The device's connectivity. Once initialized it posts a [NetworkConnection.NetworkStatusEvent]
 * on the EventBus whenever the default network comes or goes, which the screens turn into their
 * offline message; the current state can be read at any time.
 */
class NetworkMonitor(private val context: Context) {

    private val connectivityManager get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Called once at startup. */
    fun initialize() {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = post(true)
            override fun onLost(network: Network) = post(false)
        })
    }

    /** The home screen has started: it is told the current state. */
    fun onHomeStarted() = post(isNetworkAvailable())

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    fun isInternetAvailable() = isNetworkAvailable()

    private fun post(available: Boolean) = EventBus.postEvent(NetworkConnection.NetworkStatusEvent(available))

    /** The app's monitor, under the names the screens ask for it. */
    companion object {
        val accessor: NetworkMonitor get() = MyDocApplication.appComponent.getNetworkMonitor()
        @get:JvmName("networkAvailable") val isNetworkAvailable get() = accessor.isNetworkAvailable()
        val net get() = accessor.isNetworkAvailable()
        fun isNetworkAvailable() = accessor.isNetworkAvailable()
        fun isConnected() = accessor.isNetworkAvailable()
    }

    object ConnectivityChecker {
        fun isNetworkAvailable() = accessor.isNetworkAvailable()
    }
}
