/*
 * Fetches a group's branding through the application's API repository and hands the outcome to two
 * BehaviorProcessors instead of returning it, so callers subscribe to brandingSubject or
 * errorSubject. Each processor keeps its latest item, so a subscriber that arrives after the fetch
 * completes still receives that result.
 */
package com.garlero.mydoc.features.splash

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.Disposer
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.GroupBrandingResponse
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.processors.BehaviorProcessor

class GroupBrandingRepository : Disposer() {

    val errorSubject = BehaviorProcessor.create<Throwable>()
    val brandingSubject = BehaviorProcessor.create<GroupBrandingResponse>()

    companion object {
        @JvmStatic
        private val TAG = "GroupBrandingViewModel"
    }

    /**
     * Each call starts a new request, and its success or failure is only published to the
     * processors. A failure is printed, logged to Logger and loggly, and then emitted on
     * errorSubject.
     */
    fun fetchGroupBranding(groupShortName: String) {
        MyDocApplication.instance.apiRepository.fetchGroupBranding(groupShortName)
            .subscribe(object : Consumer<GroupBrandingResponse> {
                override fun accept(response: GroupBrandingResponse) {
                    Logger.instance.logInfo(
                        TAG,
                        "getGroupBranding() " + response.data.isNullOrEmpty()
                    )
                    brandingSubject.onNext(response)
                }

            }, object : Consumer<Throwable> {
                override fun accept(error: Throwable) {

                    error.printStackTrace()
                    Logger.instance.logError(
                        TAG,
                        TAG + " : getGroupBranding() " + error.message
                    )
                    errorSubject.onNext(error)

                    MyDocApplication.instance.logglyLogger.logMessage("$TAG : getGroupBranding() ${error.message}")
                }
            })
    }
}
