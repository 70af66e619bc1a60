/*
 * Holds the change-password form and the LiveData that ChangePasswordFragment observes.
 * validateForm checks the form and posts field states and messages, without sending anything.
 * submitPasswordChange sends the form through ChangePasswordRepository and posts passwordUpdated
 * or an error. The fragment responds to passwordUpdated by calling observeApiResults, which
 * subscribes to LogoutRequester results, requests logout and, on success, posts navigateBackEvent.
 * Every update uses postValue, so observers see it on the main thread after the call returns.
 */
package com.garlero.mydoc.features.setting.c

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.login.PojoHolder
import com.garlero.mydoc.logout.LogoutManager
import com.garlero.mydoc.logout.LogoutRequester
import com.garlero.mydoc.network.error.RetrofitException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ChangePasswordViewModel : ScreenViewModel() {
    /**
     * The single form instance shared with the layout binding; validation and the request both
     * read it, so no copy is made before sending.
     */
    private val passwordForm: PojoHolder.ChangePasswordPojo = PojoHolder.ChangePasswordPojo()
    /**
     * Each field state is Pair(error text, focus flag); the text is empty when a dialog reports
     * the problem instead.
     */
    private val currentPasswordState = MutableLiveData<Pair<String, Boolean>>()
    private val newPasswordState = MutableLiveData<Pair<String, Boolean>>()
    private val verifyPasswordState = MutableLiveData<Pair<String, Boolean>>()
    private val errorMessage3: MutableLiveData<String> = MutableLiveData()
    private val passwordUpdated: MutableLiveData<ApiResponse> = MutableLiveData()
    private val errorEvent: MutableLiveData<RetrofitException> = MutableLiveData()
    private val navigateBackEvent: MutableLiveData<ApiResponse> = MutableLiveData()
    private var repository : ChangePasswordRepository? = ChangePasswordRepository()
    /**
     * Issues the logout request and exposes its outcome through successSubject and errorSubject,
     * which observeApiResults subscribes to.
     */
    private var apiRequestManager : LogoutRequester? = LogoutRequester()

    fun getErrorMessage3(): MutableLiveData<String> {
        return errorMessage3
    }

    fun getCurrentPasswordState(): MutableLiveData<Pair<String, Boolean>> {
        return currentPasswordState
    }

    fun getErrorEvent(): MutableLiveData<RetrofitException> {
        return errorEvent
    }

    fun getNavigateBackEvent(): MutableLiveData<ApiResponse> {
        return navigateBackEvent
    }

    fun getNewPasswordState(): MutableLiveData<Pair<String, Boolean>> {
        return newPasswordState
    }


    fun getPasswordUpdated(): MutableLiveData<ApiResponse> {
        return passwordUpdated
    }

    fun getVerifyPasswordState(): MutableLiveData<Pair<String, Boolean>> {
        return verifyPasswordState
    }

    fun getPasswordForm(): PojoHolder.ChangePasswordPojo {
        return passwordForm
    }

    // Posts field errors for the entered passwords; true only when the change may be submitted.
    fun validateForm(): Boolean {
        // A null field stays null here, and TextUtils.isEmpty treats null as empty.
        val currentPasswordStr = passwordForm.currentPassword?.toString()
        val newPasswordStr = passwordForm.newPassword?.toString()
        val verifyPasswordStr = passwordForm.verifyPassword?.toString()
        // The checks run in order and stop at the first failure: all fields empty, invalid
        // current, invalid new, mismatch, then new equal to current. An all-empty form marks every
        // field as required but focuses only the current password field.
        if (TextUtils.isEmpty(currentPasswordStr) && TextUtils.isEmpty(newPasswordStr) && TextUtils.isEmpty(verifyPasswordStr)) {
            currentPasswordState.postValue(Pair(MyDocApplication.instance.localizer.getString(R.string.required_placeholder), true))
            newPasswordState.postValue(Pair(MyDocApplication.instance.localizer.getString(R.string.required_placeholder), false))
            verifyPasswordState.postValue(Pair(MyDocApplication.instance.localizer.getString(R.string.required_placeholder), false))
        } else if (!MyDocApplication.instance.validator.isValidPassword(currentPasswordStr.orEmpty())) {
            // A null current password is passed to isValidPassword as "". The field gets empty
            // error text plus focus, and the dialog carries the message.
            currentPasswordState.postValue(Pair("", true))
            errorMessage3.postValue("Current Password is invalid.")
        } else if (!MyDocApplication.instance.validator.isValidPassword(newPasswordStr.orEmpty())) {
            newPasswordState.postValue(Pair(MyDocApplication.instance.localizer.getString(R.string.required_placeholder), true))
            // If verify is still empty, both the new and verify fields show the required text;
            // otherwise a dialog explains that the new password is invalid.
            if (TextUtils.isEmpty(verifyPasswordStr)) {
                verifyPasswordState.postValue(Pair(MyDocApplication.instance.localizer.getString(R.string.required_placeholder), true))
            } else {
                errorMessage3.postValue(MyDocApplication.instance.localizer.getString(R.string.invalid_password_message))
                // Posted to the same LiveData just after the required text; postValue delivers
                // only the latest pending value, so this empty-text state with focus is what the
                // field receives.
                newPasswordState.postValue(Pair("", true))
            }
        } else if (newPasswordStr != verifyPasswordStr) {
            // Reached only when both current and new pass isValidPassword. The string comparison
            // also catches an untouched verify field: a valid new password against a null verify
            // differs and fails here.
            errorMessage3.postValue(MyDocApplication.instance.localizer.getString(R.string.not_matching_password_message))
            verifyPasswordState.postValue(Pair("", true))

        } else {
            // The only path that returns true: every check passed and the new password differs
            // from the current one. Equal values fall through to the same-password message.
            if (currentPasswordStr != newPasswordStr) {
                return true
            }
            errorMessage3.postValue(MyDocApplication.instance.localizer.getString(R.string.old_new_pwd_same_message))
            newPasswordState.postValue(Pair("", true))
        }
        return false
    }

    /**
     * Meant to follow a true validateForm, which the fragment checks first; it sends the form as
     * it stands and reports back only through LiveData.
     */
    fun submitPasswordChange() {
        showLoadingState()
        repository?.let { repo ->
            val accId = MyDocApplication.instance.accountStore.accountDetails?.accountInfo?.id.toString()
            val emlId = MyDocApplication.instance.accountStore.accountDetails?.accountInfo?.email!!
            repo.changePassword(accId, emlId, passwordForm, object : ApiStatusListener {
                // The fragment's passwordUpdated observer reacts to this post by starting the
                // logout.
                override fun onSuccess(apiResponse: ApiResponse) {
                    showRenderState()
                    getPasswordUpdated().postValue(apiResponse)
                }

                // Restores the content and posts the exception message for the dialog, and the
                // exception itself as errorEvent.
                override fun onFailure(exception: RetrofitException) {
                    showContent()
                    getErrorMessage3().postValue(exception.message)
                    getErrorEvent().postValue(exception)
                }
            })
        }
    }

    // Signs the user out after the password change and then navigates back.
    fun observeApiResults() {
        // Both subscriptions deliver on the main thread and are attached before logout(1) is
        // called, so they are in place when the request starts.
        apiRequestManager?.successSubject
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { apiResponse: ApiResponse? ->
                    showRenderState()
                    // Logout runs before navigateBackEvent is posted, so the fragment finishes the
                    // activity only after LogoutManager.logout() has been called.
                    LogoutManager.logout()
                    getNavigateBackEvent().postValue(apiResponse)
                }
        apiRequestManager?.errorSubject
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { retrofitException: RetrofitException? ->
                    showContent()
                    // The parsed body only gates the dialog: when it parses and has a message, the
                    // exception's own message is posted; otherwise the content is restored with no
                    // message.
                    val apiResponse: ApiResponse? = retrofitException?.convertErrorBody(ApiResponse::class.java)
                    if (apiResponse != null && apiResponse.message != null) {
                        getErrorMessage3().postValue(retrofitException?.message)
                    }
                }
        // Loading is shown again because the logout is a second request following the password
        // change.
        showLoadingState()
        apiRequestManager?.logout(1)
    }
}
