/*
 * Represents one appointment slot and formats it for display. setCurrentTime parses startAt into
 * scheduleDate, which every formatting method then reads, so it must be called first. The display
 * methods add duration minutes to the start to get an end time. Two of them return a placeholder
 * when the slot is not in the future.
 */
package com.garlero.mydoc.response

import android.content.Context
import android.text.format.DateFormat
import com.garlero.mydoc.logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class ScheduleTime (var startAt:String? = null, var duration:Int? = 0, var scheduleDate: Date? = null){

    fun getScheduleDisplayDate():String{
        var finalDate = ""
        val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        val today = Date()
        // Only slots strictly later than now get a date; past or current slots yield an empty
        // string.
        if (today.compareTo(scheduleDate)<0){
            finalDate = dateFormat.format(scheduleDate)
        }
        return finalDate
    }

    fun getScheduleDisplayText(context: Context): String {
        // EEE is the short weekday name, giving e.g. "Mon  March 05 14:30" in 24-hour mode.
        var text = "EEE  MMMM dd "
        text+=  if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm"

        val dateFormat = SimpleDateFormat(text, Locale.getDefault())
        // In 12-hour mode only the end time carries the AM/PM marker. For example, a 14:30 start
        // with duration 45 ends as "02:30 - 03:15 PM".
        val timeFormat = SimpleDateFormat(if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm aa", Locale.getDefault())

        val cal = Calendar.getInstance()
        val today = Date()
        cal.time = scheduleDate
        today.compareTo(cal.time)
        if (today.compareTo(cal.time)<0){
            // duration must be non-null here; a zero duration makes the end time equal the start.
            cal.add(Calendar.MINUTE,duration!!)
            try{
                return dateFormat.format(scheduleDate) + " - " +  timeFormat.format(cal.time)
            }catch (e: Exception){
                Logger.logDebug("ScheduleTime",e.message)
            }
        }
        // past or unformattable schedules
        return "noSchedule"
    }

    fun getScheduleDisplayTime(context: Context): String {
        val timeFormat = SimpleDateFormat(if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm", Locale.getDefault())
        val timeNewFormat = SimpleDateFormat(if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm aa", Locale.getDefault())

        val cal = Calendar.getInstance()
        cal.time = scheduleDate
        cal.add(Calendar.MINUTE,duration!!)
        return  timeFormat.format(scheduleDate) + " - " +  timeNewFormat.format(cal.time)
    }

    fun getStartString(): String {
        // Locale.ENGLISH keeps the digits Latin whatever the device language.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        return format.format(scheduleDate)
    }

    @Throws(ParseException::class)
    fun setCurrentTime(){
        // The Z pattern expects a numeric offset such as +0800, which fixes the instant; a string
        // in another shape throws ParseException.
        val simpleFormat =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH)
        simpleFormat.timeZone = TimeZone.getDefault()
        scheduleDate = simpleFormat.parse(startAt)
    }
}
