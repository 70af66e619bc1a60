/*
 * Wraps backend calls and republishes their outcomes through BehaviorProcessors that the caller
 * subscribes to. For each call, success goes to one processor and the error, cast to
 * RetrofitException, goes to the paired error processor. BehaviorProcessor keeps its latest item,
 * so a subscriber that joins after a call finished still gets the last result or error.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.ScheduleResponse
import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.util.HashMap

class ScheduleRepository : ApiStatusHandler() {

     /**
      * Each processor is created once with no initial item, so subscribers see nothing until the
      * first call completes.
      */
     val scheduleSubject: BehaviorProcessor<ScheduleResponse> = BehaviorProcessor.create()
     val scheduleErrorSubject: BehaviorProcessor<RetrofitException> = BehaviorProcessor.create()
     val cancelSubject: BehaviorProcessor<ApiResponse> = BehaviorProcessor.create()
     val cancelErrorSubject: BehaviorProcessor<RetrofitException> = BehaviorProcessor.create()
     val bookingSubject: BehaviorProcessor<ApiResponse> = BehaviorProcessor.create()
     val bookingErrorSubject: BehaviorProcessor<RetrofitException> = BehaviorProcessor.create()

    /**
     * Starts the request immediately on call. Each new response or error replaces the one a late
     * subscriber would receive.
     */
    fun fetchSchedule(docId: String, episodeId: Int, from: String, to: String) {
        MyDocApplication
                .getAppComponent()
                .getApiRepository()
                .fetchSchedules(docId, episodeId, from, to)
                .subscribe({ scheduleResponse ->
                    scheduleSubject.onNext(scheduleResponse)
                }, { throwable ->
                    scheduleErrorSubject.onNext(throwable as RetrofitException)
                })
    }


    /**
     * The map is sent as the booking request's parameters, alongside the doctor id.
     */
    fun bookAppointment(docId: String, map: HashMap<String, String>) {
        MyDocApplication
                .getAppComponent()
                .getApiService()
                .bookAppointment(docId, map)
                .subscribe({ bookingResult ->
                    EventBus.postEvent(
                        EventBus.RefreshVideoScreen("book_appointment"))
                    bookingSubject.onNext(bookingResult)
                }, { throwable ->
                    bookingErrorSubject.onNext(throwable as RetrofitException)
                })
    }

}
