/*
 * Sends a call's connection id for an appointment to the API and republishes the result: each
 * success goes to connectionSubject and each failure to errorSubject. Both are BehaviorProcessors,
 * so a subscriber added later still receives the latest value. VideoSessionViewModel subscribes to
 * them once, at construction.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.functions.Consumer

class VideoConnectionRepository: ApiStatusHandler() {
    val connectionSubject: BehaviorProcessor<ApiResponse> = BehaviorProcessor.create()
    val errorSubject: BehaviorProcessor<Throwable> = BehaviorProcessor.create()

    fun updateConnectionId(appointmentId: Int, connectionId: String){
        MyDocApplication.appComponent.getApiService().setConnectionId(appointmentId, connectionId).subscribe(object : Consumer<ApiResponse> {
            @Throws(Exception::class)
            override fun accept(apiResponse: ApiResponse) {
                connectionSubject.onNext(apiResponse)
            }
        }, object : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable) {
                errorSubject.onNext(throwable)
            }
        })
    }
}
