/*
 * Sends a care-network country update for an account through the app's API repository and passes
 * the outcome to a listener. A successful ApiResponse goes through handleSuccess, and any
 * Throwable goes through handleError, both inherited from ApiStatusHandler, which decides what the
 * ApiStatusListener receives.
 */
package com.garlero.mydoc.features.common.country.select

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import io.reactivex.rxjava3.functions.Consumer

class CountryUpdater : ApiStatusHandler() {
    fun requestCountryChange(
            accountId: Int,
            country : Array<String>,
            apiStatusListener: ApiStatusListener) {
        MyDocApplication.appComponent.apiRepository()
                .updateCareNetworkCountry(accountId, country)
                .subscribe(
                        object : Consumer<ApiResponse> {
                            override fun accept(apiResponse: ApiResponse) {
                                handleSuccess(apiStatusListener, apiResponse)
                            }
                        },
                        object : Consumer<Throwable> {
                            override fun accept(error: Throwable) {
                                handleError(apiStatusListener, error)
                            }
                        })
    }
}
