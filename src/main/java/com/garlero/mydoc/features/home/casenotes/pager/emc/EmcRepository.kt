/*
 * Requests one page of EMC entries from the API service and passes the outcome to the listener
 * through ApiStatusHandler's success and error handlers, keeping each subscription in its
 * disposables.
 */
package com.garlero.mydoc.features.home.casenotes.pager.emc

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener

class EmcRepository : ApiStatusHandler() {
    fun fetchPage(pageNo: Int, apiStatusListener: ApiStatusListener) {
        disposables.add(
                MyDocApplication.getAppComponent()
                        .apiService()
                        .getEMC(pageNo)
                        .subscribe({ response -> handleSuccess(apiStatusListener, response) }) { e -> handleError(apiStatusListener, e) })
    }
}
