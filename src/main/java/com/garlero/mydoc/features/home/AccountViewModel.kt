/*
 * Fetches the account through AccountsFetcher and publishes it. Then, if the response carries an
 * id, it subscribes on the io scheduler to the device-registration request for that id. The
 * loading state is shown before the fetch and content after it.
 */
package com.garlero.mydoc.features.home

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.account.AccountDetailsResponse
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * The home screen's view model: loads the signed-in account, then registers this device's push
 * token for it. A failed registration is posted to the push-token LiveData.
 */
class AccountViewModel : ScreenViewModel() {

    private val accountDetailsLiveData = MutableLiveData<AccountDetailsResponse>()
    private val errorLiveData = MutableLiveData<Throwable>()
    private val pushTokenLiveData = MutableLiveData<Throwable>()
    private val accountsFetcher = AccountsFetcher()

    fun getAccountDetailsLiveData(): MutableLiveData<AccountDetailsResponse> = accountDetailsLiveData

    fun getErrorLiveData(): MutableLiveData<Throwable> = errorLiveData

    fun getPushTokenLiveData(): MutableLiveData<Throwable> = pushTokenLiveData

    fun fetchAccountDetails() {
        showLoadingState()
        accountsFetcher.fetchAccounts(object : ApiStatusListener {
            override fun onSuccess(result: ApiResponse) {
                showContent()
                val response = result as AccountDetailsResponse
                accountDetailsLiveData.postValue(response)
                // Registration is skipped when data or its id is null. Such a response still
                // updates accountDetailsLiveData.
                response.data?.id?.let { registerDevice(it) }
            }

            override fun onResponse(response: ResponseBody) {}

            override fun onError(error: Throwable) {
                showContent()
                errorLiveData.postValue(error)
            }

            // Retrofit errors take the same path as other errors: they end the loading state and
            // post to errorLiveData.
            override fun onRetrofitError(error: RetrofitException) = onError(error)
        })
    }

    private fun registerDevice(accountId: Int) {
        // The request is held in the inherited disposables. A successful registration posts
        // nothing.
        disposables.add(accountsFetcher.buildAccountRequest(accountId)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { pushTokenLiveData.postValue(it) }))
    }

    override fun onCleared() {
        super.onCleared()
        accountsFetcher.clearDisposables()
    }
}
