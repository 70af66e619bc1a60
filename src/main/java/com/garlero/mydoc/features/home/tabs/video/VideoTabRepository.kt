/*
 * Fetches all appointments for a URL and publishes the outcome on two BehaviorProcessors,
 * responses on one and errors on the other, so subscribers get the latest value even if they
 * subscribe after it arrives. Starting a new fetch clears the tracked subscriptions first.
 * Threading is whatever the apiService stream uses, since no scheduler is set here.
 */
package com.garlero.mydoc.features.home.tabs.video

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.response.video.VideoConsultResponse
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.processors.BehaviorProcessor

class VideoTabRepository : ApiStatusHandler() {
    val responseProcessor:BehaviorProcessor<VideoConsultResponse> = BehaviorProcessor.create()
    val errorProcessor:BehaviorProcessor<Throwable> = BehaviorProcessor.create()
    fun fetchAllAppointments(url: String) {

        // drop any request still running before starting a new one
        if (!disposables.isDisposed) disposables.clear()
        // A success and a failure go to different processors, so a listener on only one of them
        // never sees the other outcome.
        disposables.add(MyDocApplication.appComponent.apiService.getAllAppointments(url)
            .subscribe(Consumer<VideoConsultResponse> { response: VideoConsultResponse ->
                responseProcessor.onNext(response)

            },Consumer<Throwable> { throwable: Throwable ->
                errorProcessor.onNext(throwable)

        }))
    }
}
