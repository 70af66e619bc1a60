/*
 * Asks the API repository to verify an email and contact number. The subscription is kept in the
 * inherited disposables, and the result or error goes to the caller's listener through the base
 * handlers.
 */
package com.garlero.mydoc.features.login

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener

class RegistrationPresenter : ApiStatusHandler() {

    fun register(emailId: String, contact: String, apiStatusListener: ApiStatusListener) {
        disposables.add(
            MyDocApplication.appComponent.apiRepository().verifyUser(emailId, contact)
                .subscribe({
                    handleSuccess(apiStatusListener, it)
                }, {
                    handleError(apiStatusListener, it)
                })
        )
    }

}
