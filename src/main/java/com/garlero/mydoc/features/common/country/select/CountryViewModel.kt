/*
 * Runs a country change request and exposes its outcome as LiveData. changeCountry switches to the
 * loading state, looks up the current account id and sends the selected country's ISO-3 code as a
 * one-element array through CountryUpdater. On success the screen moves to the render state and
 * the response is posted to countryResult; on a Retrofit error the content is shown and the
 * exception is posted to errorResult.
 */
package com.garlero.mydoc.features.common.country.select

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.countries.CountryItem

class CountryViewModel : ScreenViewModel() {

    val countryResult = MutableLiveData<ApiResponse>()
    val errorResult = MutableLiveData<RetrofitException>()

    private val updater = CountryUpdater()

    fun changeCountry(selectedCountry : CountryItem) {
        showLoadingState()

        // Needs account details with an id, and the country must have an ISO-3 code; otherwise a
        // !! throws before any request is sent.
        val accountId = MyDocApplication.appComponent.accountManager().getAccountDetails()?.accountInfo?.id!!

        updater.requestCountryChange(accountId,
                arrayOf(selectedCountry.iso31663!!),
                object : ApiStatusListener {
                    override fun onSuccess(response: ApiResponse?) {
                        showRenderState()
                        // postValue accepts a call from any thread, and observers receive the
                        // value on the main thread.
                        countryResult.postValue(response)
                    }

                    override fun onRetrofitError(retrofitException: RetrofitException?) {
                        showContent()
                        errorResult.postValue(retrofitException)
                    }

                })
    }
}
