/*
 * Wraps two API calls of the verification flow. requestOtp asks for a verification call to the
 * given email and number, and verifyOtp registers the patient with the entered SMS code. Each
 * subscription is added to the inherited disposables. Both calls route their outcome through
 * handleSuccess or handleError to the caller's ApiStatusListener.
 */
package com.garlero.mydoc.features.otp

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.features.login.PojoHolder
import com.garlero.mydoc.response.account_patient.AccountPatientResponse
import com.garlero.mydoc.response.login.LoginResponse
import io.reactivex.rxjava3.functions.Consumer

class OtpRepository: ApiStatusHandler() {

    fun requestOtp(
        emailId: String,
        contact: String,
        apiStatusListener: ApiStatusListener
    ) {

        disposables.add(
            MyDocApplication.appComponent.apiRepository().requestVerificationCall(
                emailId,
                contact).subscribe(
                Consumer<LoginResponse> { response -> handleSuccess(apiStatusListener, response) },
                Consumer<Throwable> { throwable -> handleError(apiStatusListener, throwable) }
            ))
    }

    /**
     * registrationKey may be null and is passed unchanged to registerPatient. An empty smsCode is
     * also passed through, which the fragment's skip branch relies on.
     */
    fun verifyOtp(
        registrationKey: PojoHolder.RegistrationPojo?,
        smsCode: String,
        apiStatusListener: ApiStatusListener
    ) {

        disposables.add(
            MyDocApplication.appComponent.apiRepository().registerPatient(
                registrationKey,
                smsCode).subscribe(
                Consumer<AccountPatientResponse> { response -> handleSuccess(apiStatusListener, response) },
                Consumer<Throwable> { throwable -> handleError(apiStatusListener, throwable) }
            ))
    }

}
