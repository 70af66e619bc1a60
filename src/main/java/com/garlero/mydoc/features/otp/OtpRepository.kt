package com.garlero.mydoc.features.otp

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.features.login.PojoHolder
import com.garlero.mydoc.response.account_patient.AccountPatientResponse
import com.garlero.mydoc.response.login.LoginResponse
import k.c.x.d.e_2

/**
 * Each request's subscription is added to the inherited disposables. Results reach the caller's
 * listener through handleSuccess or handleError.
 */
class OtpRepository: ApiStatusHandler() {

    fun requestOtp(
        emailId: String,
        contact: String,
        apiStatusListener: ApiStatusListener
    ) {

        disposables.b(
            MyDocApplication.appComponent.apiService().callVerification(
                emailId,
                contact).K(
                e_2<LoginResponse> { response -> handleSuccess(apiStatusListener, response) },
                e_2<Throwable> { throwable -> handleError(apiStatusListener, throwable) }
            ))
    }

    fun verifyOtp(
        registrationKey: PojoHolder.RegistrationPojo?,
        smsCode: String,
        apiStatusListener: ApiStatusListener
    ) {

        // registrationKey is passed on as given, possibly null. smsCode is empty on the skip path.
        disposables.b(
            MyDocApplication.appComponent.apiService().patientRegistration(
                registrationKey,
                smsCode).K(
                e_2<AccountPatientResponse> { response -> handleSuccess(apiStatusListener, response) },
                e_2<Throwable> { throwable -> handleError(apiStatusListener, throwable) }
            ))
    }

}
