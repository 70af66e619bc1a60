/*
 * Requests the country list from the app's API repository and hands the result or error to the
 * inherited handlers, which report it to the given listener.
 */
package com.garlero.mydoc.features.setting

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener

class CountryFetcher : ApiStatusHandler() {
    fun fetchCountries(apiStatusListener: ApiStatusListener){
        MyDocApplication.appComponent.apiRepository().fetchNetworkCountries().subscribe({
            handleSuccess(apiStatusListener,it)
        },{
            handleError(apiStatusListener,it)
        })
    }
}
