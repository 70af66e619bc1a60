/*
 * Wraps a possibly null Retrofit failure in a Callable, so that its conversion to a LoginError can
 * run on an Rx scheduler.
 */
package com.garlero.mydoc.features.login

import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.LoginError
import java.util.concurrent.Callable

internal class LoginErrorCallable internal constructor(private val error: RetrofitException?) :
    Callable<LoginError> {
    override fun call(): LoginError? {
        return LoginRegistrationUtils.toLoginError(error)
    }
}
