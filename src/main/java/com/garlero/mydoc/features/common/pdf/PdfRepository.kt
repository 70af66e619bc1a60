/*
 * Downloads a file from a URL through the application's shared file API and routes the outcome to
 * the caller's listener. The response goes through handleResponse and any error through
 * handleError, both inherited from ApiStatusHandler.
 */
package com.garlero.mydoc.features.common.pdf

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import io.reactivex.rxjava3.functions.Consumer

class PdfRepository : ApiStatusHandler() {

    fun downloadPdf(fileUrl: String, apiStatusListener: ApiStatusListener) {
        with(MyDocApplication.appComponent.fileApi) {
            downloadFile(fileUrl)
                    .subscribe(
                            Consumer { handleResponse(apiStatusListener, it) },
                            Consumer { handleError(apiStatusListener, it) }
                    )
        }
    }

}
