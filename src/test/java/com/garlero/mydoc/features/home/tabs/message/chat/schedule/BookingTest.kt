/*
 * A Robolectric test of booking a video consult from a chat's calendar. The server opens a
 * consult, the test opens it from tab 1, then the calendar button opens ScheduleActivity with the
 * doctor's slots. The first slot is chosen, Book is tapped and the confirmation dialog's positive
 * button sends the booking, after which the schedule closes and the server holds one appointment.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.features.home.tabs.message.chat.ChatScreenActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class BookingTest : AppTest() {
    @Test
    fun theCalendarOfAConsultListsTheDoctorsSlotsAndBooksTheOneChosen() {
        val server = AppRun.server
        val patient = server.accountId("pat.tan@example.com")!!
        // Group 2 with feature group 202 is the consult whose chat offers the calendar.
        server.openConsult(patient, 2, 202)
        val home = AppRun.signIn()
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        AppRun.settle()
        AppRun.tap(home, "Book a video consult")
        val chat = AppRun.settle().single() as ChatScreenActivity

        // calender is the button's id as spelled in the layout.
        chat.findViewById<View>(R.id.calender).performClick()
        // last() takes the newest activity opened, the schedule screen.
        val schedule = AppRun.settle().last() as ScheduleActivity
        val slots = schedule.findViewById<ListView>(R.id.results_list)
        // Asks the adapter to build row 0 itself, so the check does not depend on the list being
        // laid out.
        val first = slots.adapter.getView(0, null, slots).findViewById<TextView>(R.id.text).text.toString()
        // A three-letter day, two spaces, a month word, two-digit day and start time, then a dash
        // and the end time.
        assertTrue(first, Regex("\\w{3} {2}\\w+ \\d\\d \\d\\d:\\d\\d - \\d\\d:\\d\\d.*").matches(first))
        // The click reports position 0 with no view, which is enough to select the first slot.
        slots.performItemClick(null, 0, 0)
        AppRun.tap(schedule, "Book")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()

        assertTrue(schedule.isFinishing)
        // Exactly one appointment means the slot was booked once.
        assertEquals(1, server.appointmentIds(patient).size)
    }

}
