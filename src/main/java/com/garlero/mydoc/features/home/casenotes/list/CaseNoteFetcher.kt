/*
 * Requests case notes from the app component's implementation and sends each result or error to
 * the given listener through the inherited success and error handlers, keeping the subscription in
 * the inherited disposables.
 */
package com.garlero.mydoc.features.home.casenotes.list

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.response.casenote.CaseNoteResponse
import io.reactivex.rxjava3.functions.Consumer

internal class CaseNoteFetcher : ApiStatusHandler() {

    fun fetchCaseNotes(apiStatusListener: ApiStatusListener) {
        disposables.add(MyDocApplication.appComponent.getImplementation().getCaseNotes()
                .subscribe(Consumer { response: CaseNoteResponse -> handleSuccess(apiStatusListener, response) }, Consumer { e: Throwable -> handleError(apiStatusListener, e) }))

    }

}
