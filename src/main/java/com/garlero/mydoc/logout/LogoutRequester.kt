package com.garlero.mydoc.logout

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.network.error.RetrofitException

class LogoutRequester : ApiStatusHandler() {

     val successSubject : k.c.x.i.a<ApiResponse> = k.c.x.i.a.Z()
     val errorSubject : k.c.x.i.a<RetrofitException> = k.c.x.i.a.Z()

    /**
     * Nothing is returned. Success goes to successSubject, and failures, cast to
     * RetrofitException, go to errorSubject.
     */
    fun logout(logoutType: Int) {
        // Added to disposables so it is released together with them.
        disposables.b(
            MyDocApplication.appComponent.apiRepository().logout(logoutType)
                .K({ successSubject.onNext(it) }, { errorSubject.onNext(it as RetrofitException) })
        )
    }
}
