/*
 * Robolectric tests of the home screen's video tab, tab 2. One books a slot on the server and
 * checks that the tab lists the doctor with the pending heading. The other seeds a conversation's
 * links, clicks the consult's row in the tab, then the sheet's hint, which must open the chat.
 */
package com.garlero.mydoc.features.home.tabs.video

import android.view.View
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.features.home.tabs.message.chat.ChatScreenActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class VideoTabTest : AppTest() {
    @Test
    fun theVideoTabListsThePatientsAppointments() {
        // Books the next free slot with the doctor seeded under 101, so the tab has one
        // appointment.
        AppRun.server.bookNextSlot(AppRun.server.accountId("pat.tan@example.com")!!, 101)
        val home = AppRun.signIn()
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.view.performClick()
        AppRun.settle()

        val texts = AppRun.texts(home)
        assertTrue(texts.toString(), texts.any { it.contains("Mei Ling Goh") })
        // A booked but unconfirmed appointment is listed under the pending heading.
        assertTrue(texts.toString(), home.getString(R.string.pending_title) in texts)
    }

    @Test
    fun theSheetOfAConsultBookedInAConversationOpensThatConversation() {
        // Sending links in the conversation gives it a consult that the video tab lists.
        AppRun.server.sendLinks(AppRun.server.startEpisode(AppRun.server.accountId("pat.tan@example.com")!!, "Sore throat"))
        val home = AppRun.signIn()
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.view.performClick()
        AppRun.settle()
        // The consult's row in this tab, not the conversation's in the consultations tab
        AppRun.fragments<VideoTabFragment>().single().requireView().findViewById<View>(R.id.main_lay).performClick()
        AppRun.settle()
        // The hint in the sheet is what leads back to the conversation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.hint).performClick()
        // single() checks that exactly the chat opened.
        assertTrue(AppRun.settle().single() is ChatScreenActivity)
    }
}
