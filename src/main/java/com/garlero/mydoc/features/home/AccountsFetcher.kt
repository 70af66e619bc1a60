/*
 * Fetches account details from the API service and reports the outcome to an ApiStatusListener. On
 * success, the response is saved in the shared preference store before the listener is called.
 * Each call to fetchAccounts replaces the subscription held in fetchDisposable and tracks it in
 * the inherited disposables collection. buildAccountRequest works separately: it only builds a
 * push-token update request for one account and leaves subscribing to the caller.
 */
package com.garlero.mydoc.features.home

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.Disposer
import com.garlero.mydoc.response.account.AccountDetailsResponse
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AccountsFetcher : Disposer() {
    private var fetchDisposable: Disposable? = null

    fun fetchAccounts(apiStatusListener: ApiStatusListener) {
        // Removes the previous fetch's subscription from the inherited collection before the field
        // is overwritten, so repeated calls keep only the newest request tracked there.
        if (null != fetchDisposable) {
            disposables.remove(fetchDisposable!!)
        }

        fetchDisposable =
            MyDocApplication.appComponent.apiService().fetchAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AccountDetailsResponse ->
                    MyDocApplication.appComponent
                        .getSharedPreferenceStore().addAccountDetailsResponse(response)
                    MyDocApplication.appComponent.remoteLogger()
                        .info("fetchAccounts() success")
                    Logger.logInfo(
                        TAG,
                        "fetchAccounts() success"
                    )

                    // The response is stored and logged before the listener hears of success, so
                    // the stored details are already in place when handleSuccess runs.
                    handleSuccess(apiStatusListener, response)
                }) { e: Throwable ->
                    handleError(apiStatusListener, e)
                    // On failure, the listener is told first, and then the error message is logged
                    // both remotely and locally.
                    MyDocApplication.appComponent.remoteLogger()
                        .error(
                            TAG + " : fetchAccounts() failed +" + e.message
                        )
                    Logger.logInfo(TAG, "fetchAccounts() failed +" + e.message)
                }
        // Added to the same inherited collection that a previous subscription was removed from at
        // the top of this method.
        disposables.add(fetchDisposable)
    }

    /**
     * Nothing is subscribed here: the single-shot update call is converted to a Flowable, and the
     * caller must subscribe to send it. The body carries the client fields, the device_id
     * decrypted from the app preference store, and the given account id.
     */
    fun buildAccountRequest(accountId: Int): Flowable<ApiResponse> {
        val deviceInfo = HashMap<String, Any>()
        deviceInfo["client_id"] = "YOUR_CLIENT_ID"
        deviceInfo["client_secret"] = "YOUR_CLIENT_SECRET"
        deviceInfo["device_id"] = MyDocApplication.appComponent.getAppPreferenceStore()
            .getDecryptedString("mydoc.firebase_token")
        deviceInfo["account_id"] = accountId
        return MyDocApplication.appComponent.apiService().updatePushToken(deviceInfo).toFlowable()
    }

    companion object {
        private val TAG = AccountsFetcher::class.java.simpleName
    }
}
