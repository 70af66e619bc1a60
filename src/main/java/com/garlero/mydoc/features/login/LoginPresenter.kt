/*
 * Sends login and password-reset requests through the app component's API repository, and passes
 * each response or error to the caller's ApiStatusListener through the inherited handleSuccess and
 * handleError. Both methods share one disposable field. Starting either request first takes the
 * previously tracked subscription out of disposables, then stores the new one and adds it.
 */
package com.garlero.mydoc.features.login

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.response.login.LoginResponse
import io.reactivex.rxjava3.disposables.Disposable

class LoginPresenter : ApiStatusHandler() {
    /**
     * Holds the subscription of the most recent request, whichever method started it. It is null
     * until the first call.
     */
    private var disposable: Disposable? = null

    fun login(userName: String, password: String, apiStatusListener: ApiStatusListener) {
        if (disposable != null) {
            disposables.remove(disposable!!)
        }
        disposable = MyDocApplication.appComponent.apiRepository.loginWithCredentials(userName, password)
                .subscribe(
                        { loginResponse: LoginResponse -> handleSuccess(apiStatusListener, loginResponse) },
                        { throwable -> handleError(apiStatusListener, throwable) }
                )
        disposables.add(disposable!!)
    }

    fun requestPasswordReset(value: String, apiStatusListener: ApiStatusListener) {
        if (disposable != null) {
            disposables.remove(disposable!!)
        }
        disposable = MyDocApplication.appComponent.apiRepository.resetPassword(value)
                .subscribe(
                        { passwordResetResponse -> handleSuccess(apiStatusListener, passwordResetResponse) },
                        { throwable -> handleError(apiStatusListener, throwable) }
                )
        disposables.add(disposable!!)
    }
}
