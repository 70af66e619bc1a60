/*
 * Holds the contact form, checks it and sends the mobile update, reporting outcomes through three
 * LiveData fields that the fragment observes. Input problems and the server's invalid-contact
 * reply both go to validationError for inline display, while other server messages go to
 * errorMessage2 for a dialog. postValue lets the network callbacks publish from any thread.
 */
package com.garlero.mydoc.features.home.editprofile.contact

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.login.PojoHolder
import com.garlero.mydoc.network.error.RetrofitException

class EditContactViewModel : ScreenViewModel() {
    val updateResult = MutableLiveData<ApiResponse>()
    val errorMessage2 = MutableLiveData<String>()
    val validationError = MutableLiveData<String>()
    val contactForm = PojoHolder.ContactChangePojo()
    private val apiHandler: MobileNumberUpdater = MobileNumberUpdater()
    /**
     * The empty check runs before the format check, so a blank field yields only the required
     * message; false means both checks passed.
     */
    fun validate(): Boolean {
        val mobileNumber = contactForm.mobileNumber.toString()
        if (TextUtils.isEmpty(mobileNumber)) {
            validationError.postValue(
                MyDocApplication.appComponent.stringResolver().getString(
                    R.string.required_placeholder
                )
            )
            return true
        }
        if (!MyDocApplication.appComponent.validator().isValidMobileNumber(mobileNumber)) {
            validationError.postValue(
                MyDocApplication.appComponent.stringResolver().getString(
                    R.string.enter_valid_phoen_num_error_title
                )
            )
            return true
        }
        return false
    }

    fun submit() {
        super.showLoadingState()
        val mobileNumber = contactForm.mobileNumber.toString()
        // Removes every run of whitespace, e.g. "9123 4567" becomes "91234567".
        val mobileNo = mobileNumber.replace("\\s+".toRegex(), "")
        val accountDetails = MyDocApplication.appComponent.accountRepository().getAccountDetails()
        val id = accountDetails?.accountInfo?.id
        // The account id comes from the stored account details; the `!!` throws when none are
        // stored.
        apiHandler.updateMobile(id!!, mobileNo, object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse) {
                showRenderState()
                updateResult.postValue(response)
            }

            override fun onRetrofitError(e: RetrofitException?) {
                showContent()
                // The error body is parsed as ApiResponse; with no message, loading just ends and
                // nothing is posted.
                val apiResponse = e?.getErrorBodyAs(ApiResponse::class.java)
                val message = apiResponse?.message
                if (message != null) {
                    if(message.contains("The selected contact is invalid")){
                        validationError.postValue(MyDocApplication.appComponent.stringResolver().getString(R.string.enter_valid_phoen_num_error_title))
                    }else{
                        errorMessage2.postValue(message)
                    }

                }
            }
        })
    }
}
