/*
 * Sends the logout request through the API repository and pushes the result into one of two
 * processors. LogOutViewModel subscribes to both, and the request subscription is kept in the
 * inherited disposables.
 */
package com.garlero.mydoc.logout

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.network.error.RetrofitException
import io.reactivex.rxjava3.processors.BehaviorProcessor

class LogoutRequester : ApiStatusHandler() {

     /**
      * A BehaviorProcessor replays its latest value to late subscribers, so a result is not lost
      * if it arrives before someone subscribes.
      */
     val successSubject : BehaviorProcessor<ApiResponse> = BehaviorProcessor.create()
     val errorSubject : BehaviorProcessor<RetrofitException> = BehaviorProcessor.create()

    fun logout(logoutType: Int) {
        disposables.add(
            MyDocApplication.appComponent.apiRepository().logout(logoutType)
                .subscribe({ successSubject.onNext(it) }, { errorSubject.onNext(it as RetrofitException) })
        )
    }
}
