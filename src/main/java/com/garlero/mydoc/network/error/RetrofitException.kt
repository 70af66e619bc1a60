package com.garlero.mydoc.network.error

import com.garlero.mydoc.base.ErrorBody
import com.garlero.mydoc.logging.Logger
import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Exception thrown when a call failed due to the server or the network.
 */

class RetrofitException(_message: String?,
                        _url: String?, private val _response: Response<*>?,
                        _kind: ErrorKind,
                        _exception: Throwable?,
                        private val _retrofit: Retrofit?) : RuntimeException(_message, _exception) {

    /**
     * Enum signifying what was responsible for the error.
     */
    enum class ErrorKind {
        /**
         * An [IOException] occurred while communicating to the server.
         */
        NETWORK,
        /**
         * A non-200 HTTP status code was received from the server.
         */
        HTTP,
        /**
         * HTTP code 422 with error data in the response body.
         */
        HTTP_422_WITH_DATA,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }

    /**
     * Parses the error body of the response as [ErrorBody]; parse failures are logged.
     */
    private fun parseErrorBody() {
        // Without an error body there is nothing to convert, so nothing is parsed or logged.
        if (_response?.errorBody() != null) {
            // An IOException from the converter is logged and not rethrown, so the exception is
            // still returned; other exception types propagate.
            try {
                convertErrorBody(ErrorBody::class.java)
            } catch (e: IOException) {
                Logger.logError(TAG, e.message)
            }
        }
    }

    /**
     * Converts the error body to [type]; returns `null` if there is no error body or no [Retrofit].
     */
    fun <T> convertErrorBody(type: Class<T>): T? {
        return if (_response != null && _response.errorBody() != null && _retrofit != null) {
            // An empty annotation array makes Retrofit pick a converter by type alone from those
            // registered on this instance.
            // The body is read through a peek, so that it is left whole for the next reader (a 422's
            // is read once already, when the exception is created).
            _retrofit.responseBodyConverter<T>(type, arrayOfNulls<Annotation>(0))
                .convert(_response.errorBody()!!.let { it.source().peek().readByteArray().toResponseBody(it.contentType()) })
        } else null
    }

    fun <T> getErrorBodyAs(type: Class<T>): T? = convertErrorBody(type)

    /**
     * The HTTP response, or `null` if there was none.
     */
    fun getResponse(): Response<*>? {
        return _response
    }

    /**
     * Factory for creating [RetrofitException]s during various service failure cases.
     */
    companion object ErrorFactory {

        private val TAG = RetrofitException::class.java.simpleName

        internal fun createHttpError(url: String, response: Response<*>?, retrofit: Retrofit): RetrofitException {
            // For a 404 with reason "Not Found" the message is "404 Not Found".
            val message = response?.code().toString() + " " + response?.message()
            return RetrofitException(message, url, response, ErrorKind.HTTP, null, retrofit)
        }

        internal fun createHttpUnprocessableError(url: String, response: Response<*>?, retrofit: Retrofit): RetrofitException {
            val message = response?.code().toString() + " " + response?.message()
            val error = RetrofitException(message, url, response, ErrorKind.HTTP_422_WITH_DATA, null, retrofit)
            // Parsing runs after construction because it reads the instance's own response and
            // retrofit.
            error.parseErrorBody()
            return error
        }

        internal fun createNetworkError(exception: IOException): RetrofitException {
            // Network and unexpected errors carry no response or Retrofit, so convertErrorBody
            // returns null for them.
            return RetrofitException(exception.message, null, null, ErrorKind.NETWORK, exception, null)
        }

        internal fun createUnexpectedError(exception: Throwable): RetrofitException {
            return RetrofitException(exception.message, null, null, ErrorKind.UNEXPECTED, exception, null)
        }
    }
}
