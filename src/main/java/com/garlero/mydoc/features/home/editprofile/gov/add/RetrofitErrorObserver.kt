/*
 * A single shared observer for Retrofit errors; receiving any value, including null, has no
 * effect.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import androidx.lifecycle.Observer

import com.garlero.mydoc.network.error.RetrofitException

object RetrofitErrorObserver : Observer<RetrofitException?> {
    override fun onChanged(retrofitException: RetrofitException?) {

    }
}
