package com.garlero.mydoc.features.home.tabs.video

import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoTabTest : AppTest() {
    @Test
    fun theVideoTabListsThePatientsAppointments() {
        AppRun.server.bookNextSlot(AppRun.server.accountId("pat.tan@example.com")!!, 101)
        val home = AppRun.signIn()
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.view.performClick()
        AppRun.settle()

        val texts = AppRun.texts(home)
        assertTrue(texts.toString(), texts.any { it.contains("Mei Ling Goh") })
        assertTrue(texts.toString(), home.getString(R.string.pending_title) in texts)
    }
}
