package com.garlero.mydoc.features.home.editprofile.contact

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener

class MobileNumberUpdater : ApiStatusHandler() {

    /**
     * Sends the mobile update through the API repository and hands the Rx success or error to
     * ApiStatusHandler's handlers, which report to the given listener.
     */
    fun updateMobile(id: Int, mobileNo: String, apiStatusListener: ApiStatusListener) {
        MyDocApplication.appComponent
            .apiRepository()
            .updateMobileNumber(id, mobileNo)
            .subscribe({
                handleSuccess(apiStatusListener, it)
            }, {
                handleError(apiStatusListener, it)
            })
    }
}
