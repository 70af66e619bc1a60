package com.garlero.mydoc.features.home.editprofile

import androidx.lifecycle.Observer
import com.garlero.mydoc.network.error.RetrofitException

/** Observer that ignores the errors it receives. */
internal class NoOpObserver : Observer<RetrofitException?> {
    /**
     * Receiving an error, or null, changes no state and shows nothing.
     */
    override fun onChanged(t: RetrofitException?) {
    }
}
