// Stand-in for Scarlet 0.2 (com.tinder.scarlet.lifecycle.android): a Scarlet lifecycle that follows
// an Android LifecycleOwner, watched on the application's main thread: Started from ON_START,
// Stopped from ON_STOP, Completed from ON_DESTROY.
package com.tinder.scarlet.lifecycle.android

import android.app.Application
import android.os.Handler
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.LifecycleState
import androidx.lifecycle.Lifecycle as AndroidxLifecycle

object AndroidLifecycle {
    /**
     * Here only the owner's lifecycle decides when the connection may be open, whereas Scarlet's
     * own version also follows network connectivity and stops the connection while the device is
     * offline.
     */
    fun ofLifecycleOwnerForeground(application: Application, lifecycleOwner: LifecycleOwner) =
        Lifecycle { listener ->
            Handler(application.mainLooper).post {
                val lifecycle = lifecycleOwner.lifecycle
                if (lifecycle.currentState == AndroidxLifecycle.State.DESTROYED) {
                    listener(LifecycleState.Completed)
                } else {
                    lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        when (event) {
                            AndroidxLifecycle.Event.ON_START -> listener(LifecycleState.Started)
                            AndroidxLifecycle.Event.ON_STOP -> listener(LifecycleState.Stopped)
                            AndroidxLifecycle.Event.ON_DESTROY -> listener(LifecycleState.Completed)
                            else -> Unit
                        }
                    })
                }
            }
        }
}
