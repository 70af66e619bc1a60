package com.garlero.mydoc.network

/**
 * What the [NetworkMonitor] tells the screens.
 */
class NetworkConnection {
    /** The default network came (true) or went (false). */
    data class NetworkStatusEvent(val isNetworkAvailable: Boolean)
}
