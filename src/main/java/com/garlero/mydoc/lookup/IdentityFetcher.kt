/*
 * Sends the caller's identities map to the API's attachIdentities call. The outcome goes to
 * handleSuccess or handleError together with the caller's listener. The subscription is added to
 * the inherited disposables collection.
 */
package com.garlero.mydoc.lookup

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.features.common.model.Identities
import com.garlero.mydoc.response.identity.IdentityResponse

class IdentityFetcher : ApiStatusHandler() {
    fun fetchIdentities(identitiesMap: MutableMap<String, Array<Identities>>,
                        apiStatusListener: ApiStatusListener) {
        disposables.add(MyDocApplication.getAppComponent().getApiService().attachIdentities(identitiesMap)
            .subscribe({ response: IdentityResponse ->
                handleSuccess(apiStatusListener, response)
            }, { err ->
                run {
                    handleError(apiStatusListener, err)
                }
            }))
    }
}
