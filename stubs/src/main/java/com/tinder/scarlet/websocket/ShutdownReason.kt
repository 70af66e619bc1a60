// Stand-in for Scarlet 0.2 (com.tinder.scarlet.websocket): the code and reason of a websocket close.
package com.tinder.scarlet.websocket

data class ShutdownReason(val code: Int, val reason: String) {
    companion object {
        val GRACEFUL = ShutdownReason(1000, "Normal closure")
    }
}
