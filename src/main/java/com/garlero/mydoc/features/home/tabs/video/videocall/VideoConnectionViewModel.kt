package com.garlero.mydoc.features.home.tabs.video.videocall

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import k.c.x.d.e_2

/**
 * Sends an appointment's connection id to the API; the response goes to connectionSubject and any
 * failure to errorSubject, so callers must watch both.
 */
class VideoConnectionViewModel: ApiStatusHandler() {
    val connectionSubject: k.c.x.i.a<ApiResponse> = k.c.x.i.a.Z()
    val errorSubject: k.c.x.i.a<Throwable> = k.c.x.i.a.Z()

    fun updateConnectionId(appointmentId: Int, connectionId: String){
        MyDocApplication.appComponent.getApiService().setConnectionId(appointmentId, connectionId).K(object : e_2<ApiResponse> {
            @Throws(Exception::class)
            override fun accept(apiResponse: ApiResponse) {
                connectionSubject.onNext(apiResponse)
            }
        }, object : e_2<Throwable> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable) {
                errorSubject.onNext(throwable)
            }
        })
    }
}
