/*
 * After a sign-in, checks that the app's remote-log tag received the chat socket's connected
 * status and that the server's analytics record holds both the login and care network screen
 * events.
 */
package com.garlero.mydoc.logging

import android.os.Looper
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.segment.analytics.Analytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class ReportingTest : AppTest() {
    @Test
    fun analyticsAndTheRemoteLogReceiveTheEventsOfALogin() {
        AppRun.signIn()
        val app = RuntimeEnvironment.getApplication()

        // The remote log hears the chat socket connect
        val logged = ShadowLog.getLogsForTag("Android-Pat-prod-revamp").map { it.msg }
        assertTrue(logged.toString(), logged.any { it.startsWith("rawlogmessage: Connection status: \uD83D\uDEEB Connected") })
        // Segment uploads its queue every 30 seconds; the test flushes it at once
        Analytics.with(app).flush()
        val expected = listOf(app.getString(R.string.seg_login_screen), app.getString(R.string.seg_carenetwork_screen))
        // Polls up to 100 times with 100 ms sleeps, about 10 seconds, and idles the main looper
        // each time so work posted to it can run. It stops as soon as both events have arrived.
        for (i in 0 until 100) {
            if (AppRun.server.analyticsEvents().containsAll(expected)) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(AppRun.server.analyticsEvents().toString(), AppRun.server.analyticsEvents().containsAll(expected))
    }
}
