/*
 * Runs the verify and resend requests for the OTP screen through an UpdateContactRepository
 * created with the view model, and reports verification outcomes through two LiveData fields. Both
 * methods switch to the loading state first and leave it through showRenderState on success or
 * showContent on error. Only verifyOtp posts a result to the LiveData, so a resend gives the
 * fragment nothing to observe.
 */
package com.garlero.mydoc.features.updatecontact

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.network.error.RetrofitException

class OtpViewModel : ScreenViewModel() {
    private var successResult = MutableLiveData<ApiResponse>()
    private var errorResult = MutableLiveData<RetrofitException>()
    private var repository: UpdateContactRepository? = null

    init {
        repository = UpdateContactRepository()
    }

    /**
     * Hands the repository to ScreenViewModel as its ApiStatusHandler.
     */
    override fun createDisposer(): ApiStatusHandler? {
        return repository
    }

    fun verifyOtp(mobileNo: String, smsCode: String) {
        showLoadingState()
        if (repository != null) {
            // The patient id comes from the stored account details; if they or the id are null,
            // the !! throws before any request is sent.
            repository!!.verifyOtp(MyDocApplication.getAppComponent().getAccountStore()
                .getAccountDetails()?.accountInfo?.id!!, mobileNo, smsCode, object : ApiStatusListener {

                override fun onSuccess(response: ApiResponse) {
                    // postValue rather than setValue, so the listener may be called from a thread
                    // other than the main one.
                    getSuccessResult().postValue(response)
                    showRenderState()
                }

                override fun onError(error: RetrofitException) {
                    getErrorResult().postValue(error)
                    showContent()
                }
            })
        }
    }

    fun sendOtp(mobileNo: String) {
        showLoadingState()
        if (repository != null) {
            repository!!.requestOtp(MyDocApplication.getAppComponent().getAccountStore()
                .getAccountDetails()?.accountInfo?.id!!, mobileNo, object : ApiStatusListener {

                override fun onSuccess(response: ApiResponse) {
                    showRenderState()
                }

                override fun onError(error: RetrofitException) {
                    showContent()
                }
            })
        }
    }

    fun getSuccessResult(): MutableLiveData<ApiResponse> {
        return successResult
    }

    fun getErrorResult(): MutableLiveData<RetrofitException> {
        return errorResult
    }
}
