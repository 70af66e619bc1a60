package com.garlero.mydoc.features.home.tabs.video.videocall

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.response.joinvideo.JoinVideoConsultResponse
import k.c.x.d.e_2

/**
 * Calls joinVideoConsult for an appointment and hands the result to responseSubject or the failure
 * to errorSubject; JoinVideoViewModel subscribes to both.
 */
class JoinVideoRequest : ApiStatusHandler() {

    val responseSubject: k.c.x.i.a<JoinVideoConsultResponse> = k.c.x.i.a.Z()
    val errorSubject: k.c.x.i.a<Throwable> = k.c.x.i.a.Z()


    fun joinVideoConsult2(appointmentId: Int) {
        MyDocApplication.appComponent.getApiService().joinVideoConsult(appointmentId)
            .K(object : e_2<JoinVideoConsultResponse> {
                @Throws(Exception::class)
                override fun accept(response: JoinVideoConsultResponse) {
                    responseSubject.onNext(response)
                }
            }, object : e_2<Throwable> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable) {
                    errorSubject.onNext(throwable)
                }
            })
    }


}
