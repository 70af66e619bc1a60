/*
 * Turns failures of Retrofit calls adapted to RxJava3 Single into RetrofitException. get asks an
 * RxJava3CallAdapterFactory, built on first use, for an adapter and wraps it in
 * ErrorHandlingCallAdapter. That adapter's adapt maps each error through toRetrofitException:
 * status 422, any other HttpException, IOException, or anything else.
 */
package com.garlero.mydoc.network.error

import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * A simple call adapter factory that adapts [Call] into [Single] and intercepts errors
 */
class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    /**
     * The io-scheduled RxJava3 factory is built through ServiceInitializer on the first read of
     * service, not when this factory is constructed.
     */
    private val serviceLazy = lazy(ServiceInitializer)

    override operator fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit)
            : CallAdapter<*, *>? {
        // adapt relies on this wrapped adapter returning a Single. A type that it does not adapt
        // gets null, so that Retrofit asks its next factory.
        val wrapped = service.get(returnType, annotations, retrofit) as CallAdapter<out Any, *>? ?: return null
        return ErrorHandlingCallAdapter(retrofit, wrapped)
    }

    private val service: RxJava3CallAdapterFactory
        get() = serviceLazy.value


    private class ErrorHandlingCallAdapter<R> internal constructor(private val _retrofit: Retrofit, private val _wrappedCallAdapter: CallAdapter<R, *>) : CallAdapter<R, Single<R>> {

        /**
         * Delegates so that Retrofit converts the body to the type that the wrapped adapter
         * expects.
         */
        override fun responseType(): Type {
            return _wrappedCallAdapter.responseType()
        }

        override fun adapt(call: Call<R>): Single<R> {
            // Success values pass through unchanged; only the error signal is replaced by the
            // mapped exception.
            return (_wrappedCallAdapter.adapt(call) as Single<R>).onErrorResumeNext { Single.error(toRetrofitException(it)) }
        }

        private fun toRetrofitException(t: Throwable): RetrofitException {
            if (t is HttpException) {
                val response = t.response()
                // A 422 goes through its own factory method, which also tries to parse the error
                // body as ErrorBody when the exception is created.
                return if (t.code() == 422) {
                    // If response is null, the safe calls give null, and toString turns it into
                    // the text "null".
                    RetrofitException.ErrorFactory.createHttpUnprocessableError(response?.raw()?.request?.url.toString(), response, _retrofit)
                } else {
                    RetrofitException.ErrorFactory.createHttpError(response?.raw()?.request?.url.toString(), response, _retrofit)
                }
            }

            // Any IOException counts as a network error and any other throwable as unexpected;
            // both keep t as the cause.
            return if (t is IOException) {
                RetrofitException.ErrorFactory.createNetworkError(t)
            } else RetrofitException.ErrorFactory.createUnexpectedError(t)

        }
    }


    companion object COMPANION {
        /**
         * Each call makes a new factory with its own lazily built RxJava3 factory.
         */
        fun createCallAdapterFactory(): CallAdapter.Factory {
            return ErrorHandlingCallAdapterFactory()
        }
    }
}
