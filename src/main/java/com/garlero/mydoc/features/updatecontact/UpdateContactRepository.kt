/*
 * Sends the two update-contact API calls for a patient and reports each outcome to the
 * ApiStatusListener passed in, through handleSuccess or handleError of ApiStatusHandler.
 */
package com.garlero.mydoc.features.updatecontact

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import io.reactivex.rxjava3.functions.Consumer

class UpdateContactRepository : ApiStatusHandler() {

    fun verifyOtp(patientId: Int, mobileNo: String, smsCode: String, apiStatusListener: ApiStatusListener) {
        val service = MyDocApplication.getAppComponent().getApiRepository()
        // verifyOtp maps to the service's sendSmsCode; each subscription is added to disposables
        // so it can be disposed together with the others held by this handler.
        val disposable = service.sendSmsCode(patientId, mobileNo, smsCode)
            .subscribe(Consumer<ApiResponse> { response -> handleSuccess(apiStatusListener, response) }, Consumer<Throwable> { throwable -> handleError(apiStatusListener, throwable)})
        disposables.add(disposable)
    }

    fun requestOtp(patientId: Int, mobileNo: String, apiStatusListener: ApiStatusListener) {
        val service = MyDocApplication.getAppComponent().getApiRepository()
        // requestOtp maps to updateContactInfo with only the patient id and number, no code.
        val disposable = service.updateContactInfo(patientId, mobileNo)
            .subscribe(Consumer<ApiResponse> { response -> handleSuccess(apiStatusListener, response) }, Consumer<Throwable> { throwable -> handleError(apiStatusListener, throwable)})
        disposables.add(disposable)
    }
}
