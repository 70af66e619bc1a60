/*
 * Runs the verification screen's two network steps and reports their outcome through LiveData and
 * the inherited screen-state calls. Each call first shows the loading state. The repository's
 * listener then renders the screen, posts the registration response, or posts the error. The
 * repository is also returned from createDisposer, so the subscriptions it holds are handed to the
 * base view model.
 */
package com.garlero.mydoc.features.otp

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.login.PojoHolder
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.account_patient.AccountPatientResponse

class OtpViewModel: ScreenViewModel() {
    /**
     * Set with postValue from the network callback, so observers receive it on the main thread;
     * OtpFragment navigates home on any value.
     */
    val registrationResult = MutableLiveData<AccountPatientResponse>()
    /**
     * Holds the RetrofitException from a failed registration; OtpFragment turns it into a message
     * dialog.
     */
    val registrationError = MutableLiveData<Throwable>()

    private val repository = OtpRepository()

    override fun createDisposer(): ApiStatusHandler = repository

    fun requestOtp(
        emailId: String,
        contact: String
    ) {
        showLoadingState()
        repository.requestOtp(emailId, contact, object :
            ApiStatusListener {
            // The response body is unused; success only leaves the loading state.
            override fun onApiSuccess(apiResponse: ApiResponse?) {
                showRenderState()
            }

            override fun onApiError(exception: RetrofitException?) {
                showRetrofitError(exception)
            }
        }
        )
    }

    fun verifyOtp(
        registrationKey: PojoHolder.RegistrationPojo?,
        smsCode: String
    ) {
        showLoadingState()
        repository.verifyOtp(
            registrationKey,
            smsCode, object :
                ApiStatusListener {
                override fun onApiSuccess(apiResponse: ApiResponse?) {
                    // The cast assumes the registerPatient response. The token is stored in the
                    // session and in preferences under mydoc.accesstoken before the response is
                    // posted, so it is already saved when the fragment navigates home.
                    val response = apiResponse as AccountPatientResponse
                    MyDocApplication.appComponent.sessionManager().setAccessToken(response.data.authentication.access_token)
                    MyDocApplication.appComponent.preferences().putString("mydoc.accesstoken", response.data.authentication.access_token)
                    registrationResult.postValue(response)
                    showRenderState()
                }

                override fun onApiError(exception: RetrofitException?) {
                    // Posted before the logging steps below, so the fragment shows its dialog even
                    // if building the log map throws.
                    registrationError.postValue(exception)
                    showContent()
                    val errorMessage = MyDocApplication.appComponent.appUtils().getErrorMessage(exception)
                    Logger.logError(logTag,"patientRegistration$errorMessage")
                    // The remote log entry maps localized label strings to the endpoint path, the
                    // error text, and the masked email and phone.
                    val map = HashMap<String, Any>()
                    map[MyDocApplication.appComponent.getApplicationContext().getString(R.string.registration_api_error)] = "api/v2/accounts/patients"
                    map[MyDocApplication.appComponent.getApplicationContext().getString(R.string.error)] = errorMessage.toString()
                    // email and maskEmail must both be non-null here, or !! throws
                    // inside this callback.
                    map[MyDocApplication.appComponent.getApplicationContext().getString(R.string.user_name)] = MyDocApplication.appComponent.appUtils().maskEmail(registrationKey?.email?.toString()!!)!!
                    // A null mobile number becomes the text "null" before masking; the masked
                    // result is also forced non-null with !!.
                    map[MyDocApplication.appComponent.getApplicationContext().getString(R.string.contact)] = MyDocApplication.appComponent.appUtils().maskPhone(registrationKey?.mobileNumber.toString())!!
                    MyDocApplication.appComponent.remoteLogger().logError(map)
                }
            }
        )
    }

    companion object {
        private val logTag: String = OtpViewModel::class.java.simpleName
    }
}
