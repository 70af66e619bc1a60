// Stand-in for Scarlet 0.2 (com.tinder.scarlet.retry): the wait before each new try to connect
// grows by the same step after every failed try, and starts again after a connection opens.
package com.tinder.scarlet.retry

class LinearBackoffStrategy(private val durationMillis: Long) {
    fun backoffDurationMillisAt(retryCount: Int): Long = durationMillis * (retryCount + 1)
}
