/*
 * Requests the given url from the app's API service and passes the outcome to handleSuccess or
 * handleError for the listener, keeping the subscription in the inherited disposables.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.attachment2

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener

internal class AllFilesRequester : ApiStatusHandler() {
    fun loadFiles(url: String, apiStatusListener: ApiStatusListener) {
        disposables.add(MyDocApplication.appComponent.apiService.getAllFiles(url)
                .subscribe({ handleSuccess(apiStatusListener, it) }, { handleError(apiStatusListener, it) }))
    }
}
