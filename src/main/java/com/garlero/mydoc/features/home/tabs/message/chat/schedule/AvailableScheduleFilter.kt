/*
 * Rx predicate that keeps a schedule time only when its display text is not "noSchedule", after
 * its current time is set and using the app context.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.response.ScheduleTime
import io.reactivex.rxjava3.functions.Predicate

object AvailableScheduleFilter : Predicate<ScheduleTime> {
    override fun test(t: ScheduleTime): Boolean {
        t.setCurrentTime()
        val scheduleDisplayText =
            t.getScheduleDisplayText(MyDocApplication.appComponent.getApplicationContext())
        return !scheduleDisplayText.equals("noSchedule")
    }
}
