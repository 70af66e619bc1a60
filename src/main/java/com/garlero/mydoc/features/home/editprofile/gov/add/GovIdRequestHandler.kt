/*
 * Wraps two API calls, deleting a government ID by id and fetching a country's ID requirements.
 * Each call hands its success to handleSuccess and its error to handleError, both inherited from
 * ApiStatusHandler and given the caller's listener. No scheduler is set here, so the API service
 * observable decides which thread the callbacks run on.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.response.CountryRequirementResponse
import io.reactivex.rxjava3.functions.Consumer

class GovIdRequestHandler : ApiStatusHandler() {
    fun deleteGovId(id: Int, apiStatusListener: ApiStatusListener) {
        MyDocApplication.appComponent.getApiService().deleteGovId(id).subscribe(Consumer<ApiResponse> {
            handleSuccess(apiStatusListener, it)
        }, Consumer<Throwable> {
            handleError(apiStatusListener, it)
        })
    }

    /**
     * GovIdAddViewModel calls this from fetchCountryRequirements, and that listener casts the
     * success response to CountryRequirementResponse.
     */
    fun fetchCountryRequirement(id: Int, apiStatusListener: ApiStatusListener) {
        MyDocApplication.appComponent.getApiService().getCountryRequirements(id)
            .subscribe(Consumer<CountryRequirementResponse> {
                handleSuccess(apiStatusListener, it)
            }, Consumer<Throwable> {
                handleError(apiStatusListener, it)
            })
    }
}
