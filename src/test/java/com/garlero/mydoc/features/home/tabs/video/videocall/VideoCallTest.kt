/*
 * A Robolectric test of a whole video call. A confirmed appointment is joined from the video tab
 * through the sheet's label, which opens VideoActivity with a VideoCallFragment. Private session
 * and subscriber fields are read by reflection to check the call connected and subscribed to the
 * doctor's stream. The test then leaves the app and sends the ongoing-call notification's intent,
 * which must bring back the same activity and fragment, and ending the call finishes it.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.google.android.material.tabs.TabLayout
import com.opentok.android.Session
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class VideoCallTest : AppTest() {
    @Test
    fun aConfirmedConsultIsJoinedFromTheVideoTabLeftForItsNotificationToBringBackAndHungUp() {
        val server = AppRun.server
        // Only a confirmed appointment can be joined, so the slot is booked and then confirmed.
        server.confirmAppointment(server.bookNextSlot(server.accountId("pat.tan@example.com")!!, 101))
        // The user has granted the call's permissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = AppRun.signIn()
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.view.performClick()
        AppRun.settle()
        AppRun.tap(home, "Mei Ling Goh")
        AppRun.settle()
        // The label in the sheet is the join action.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label).performClick()
        val video = AppRun.settle().single() as VideoActivity

        val call = video.supportFragmentManager.findFragmentById(R.id.container) as VideoCallFragment
        // session is private, so reflection is needed to check the call's connection.
        val session = VideoCallFragment::class.java.getDeclaredField("session").apply { isAccessible = true }.get(call) as Session
        // A non-null connection means the session connected.
        assertNotNull(session.connection)
        // Adds a remote stream as the doctor's, which should make the fragment subscribe to it.
        session.addStreamForTest("Dr Mei Ling Goh")
        AppRun.settle()
        // A subscriber now exists, created in answer to the new stream.
        assertNotNull(VideoCallFragment::class.java.getDeclaredField("subscriber").apply { isAccessible = true }.get(call))

        // The user leaves the running call; the ongoing-call notification's tap brings that call back
        AppRun.leave()
        AppRun.settle()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Fires the content intent of the notification the call posted under id 222.
        shadowOf(manager).getNotification(222).contentIntent.send()
        // assertSame: the notification brings back the running activity, not a new one.
        assertSame(video, AppRun.settle().single())
        // The same fragment, so the call's state was kept while the user was away.
        assertSame(call, video.supportFragmentManager.findFragmentById(R.id.container))

        video.findViewById<View>(R.id.endCall).performClick()
        AppRun.settle()
        // Ending the call closes the screen.
        assertTrue(video.isFinishing)
    }

}
