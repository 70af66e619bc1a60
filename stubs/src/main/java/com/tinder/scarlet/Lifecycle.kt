// Stand-in for Scarlet 0.2 (com.tinder.scarlet): what tells Scarlet when its connection may be open
// (AndroidLifecycle makes one).
package com.tinder.scarlet

fun interface Lifecycle {
    fun observe(listener: (LifecycleState) -> Unit)
}
