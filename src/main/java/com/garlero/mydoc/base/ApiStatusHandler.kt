package com.garlero.mydoc.base

import com.garlero.mydoc.network.error.RetrofitException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.ResponseBody

/**
 * Utility class for handling API responses
 * if operation is success or error
 */
open class ApiStatusHandler {

    /**
     * One container per handler instance, shared by every subscription added through
     * getDisposables.
     */
    @JvmField protected val disposables = CompositeDisposable()

    /**
     * Passes a raw response to the listener.
     */
    fun handleResponse(apiStatusListener: ApiStatusListener, response: ResponseBody) {
        apiStatusListener.onResponse(response)
    }

    fun handleSuccess(apiStatusListener: ApiStatusListener, response: ApiResponse) {
        apiStatusListener.onSuccess(response)
    }

    fun handleError(apiStatusListener: ApiStatusListener, throwable: Throwable) {
        // RetrofitException goes only to onRetrofitError; any other throwable goes to onError, so
        // each error reaches exactly one callback.
        if (throwable is RetrofitException) {
            apiStatusListener.onRetrofitError(throwable)
        } else {
            apiStatusListener.onError(throwable)
        }
    }

    /**
     * Container for the subscriptions of the api calls.
     */
    fun getDisposables(): CompositeDisposable {
        return disposables
    }

    /**
     * Method clears all the subscriptions added to this component.
     */
    fun clearDisposables() {
        disposables.clear()
    }
}

// Disposer is the name other classes give this handler.
typealias Disposer = ApiStatusHandler
