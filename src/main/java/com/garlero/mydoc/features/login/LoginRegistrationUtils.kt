/*
 * Turns a RetrofitException from a login or registration call into a LoginError for display.
 * toLoginError reads the HTTP error body with Retrofit's own converter for LoginError. Any
 * exception during conversion yields a LoginError carrying a generic message instead.
 */
package com.garlero.mydoc.features.login

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.LoginError
import okhttp3.ResponseBody

class LoginRegistrationUtils {
    companion object {
        private fun parseLoginError(errorBody: ResponseBody?): LoginError? {
            return try {
                val appComponent = MyDocApplication.appComponent
                val converter = appComponent
                        .retrofit
                        .responseBodyConverter<LoginError>(LoginError::class.java, arrayOfNulls(0))
                converter.convert(errorBody)
            } catch (exception: Exception) {
                LoginError(genericError = "OOPS something went wrong")
            }

        }

        fun toLoginError(e: RetrofitException?): LoginError? {
            Logger.logDebug("LoginRegistrationUtils", e?.message)
            if (e?.getResponse()?.errorBody() != null) {
                val error = parseLoginError(e.getResponse()?.errorBody())
                if (error != null) {
                    // a "501" message shows the button together with the server's message
                    if (e.message?.trim().equals("501")) {
                        // For example, a message of " 501 " trims to "501", so the button is shown
                        // and genericError takes the parsed message. A null message compares
                        // false, so the button stays hidden.
                        error.hasButtonVisible = true
                        error.genericError = error.message
                    } else error.hasButtonVisible = false
                    return error
                }
            }
            // Reached when there is no exception, no error body, or the converter returned null.
            val error = LoginError()
            error.hasButtonVisible = false
            error.genericError = "OOPS something went wrong"
            return error
        }
    }
}
