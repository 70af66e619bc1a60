/*
 * Calls the join-consult API for one appointment and republishes the outcome, sending each success
 * to responseSubject and each failure to errorSubject. A listener such as JoinVideoViewModel
 * subscribes to both processors once, then triggers calls through joinVideoConsult.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.response.joinvideo.JoinVideoConsultResponse
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.functions.Consumer

class JoinVideoRequest : ApiStatusHandler() {

    /**
     * A BehaviorProcessor replays its latest item to a new subscriber, so a late subscriber still
     * receives the last response.
     */
    val responseSubject: BehaviorProcessor<JoinVideoConsultResponse> = BehaviorProcessor.create()
    val errorSubject: BehaviorProcessor<Throwable> = BehaviorProcessor.create()


    fun joinVideoConsult(appointmentId: Int) {
        MyDocApplication.appComponent.getApiService().joinVideoConsult(appointmentId)
            .subscribe(object : Consumer<JoinVideoConsultResponse> {
                @Throws(Exception::class)
                override fun accept(response: JoinVideoConsultResponse) {
                    responseSubject.onNext(response)
                }
            }, object : Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable) {
                    errorSubject.onNext(throwable)
                }
            })
    }


}
