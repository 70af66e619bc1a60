package com.garlero.mydoc.features.idverification

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener

/**
 * Data loader for loading the data from network for this module
 */
class VerificationDataLoader : ApiStatusHandler() {

    /**
     * Loads a list of doctors
     */
    fun loadDoctors(page: Int, pageSize: Int, apiStatusListener: ApiStatusListener) {
        // Success goes to handleSuccess and errors to handleError, so the listener hears about
        // each result through ApiStatusHandler. page and pageSize are passed to getDoctors
        // unchanged.
        MyDocApplication.component.getApi().getDoctors(page, pageSize).subscribe({
            //Success
            handleSuccess(apiStatusListener, it)
        }, {
            //Error
            handleError(apiStatusListener, it)
        })
    }

    /**
     * Loads a list of requirements based on the group.
     */
    fun loadRequirements(groupId: Int, apiStatusListener: ApiStatusListener) {
        // Same success and error routing as loadDoctors, for the requirements of one group.
        MyDocApplication.component.getApi().getGroupRequirements(groupId).subscribe({
            //Success
            handleSuccess(apiStatusListener, it)
        }, {
            //Error
            handleError(apiStatusListener, it)
        })
    }

}
