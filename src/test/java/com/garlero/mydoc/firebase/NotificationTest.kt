package com.garlero.mydoc.firebase

import android.app.NotificationManager
import android.content.Intent
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.features.home.tabs.message.chat.ChatScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class NotificationTest : AppTest() {
    @Test
    fun aDataMessageIsShownAsANotificationWhoseTapOpensThatConsultOnce() {
        val server = AppRun.server
        val patient = server.accountId("pat.tan@example.com")!!
        val episode = server.openConsult(patient, 2, 203)
        AppRun.signIn()
        server.doctorReply(episode, "Your results are in")
        val app = RuntimeEnvironment.getApplication()
        val message = Intent(app, MyDocFirebaseService::class.java)
        server.pushMessage(episode, patient).forEach { (key, value) -> message.putExtra(key, value) }
        Robolectric.buildService(MyDocFirebaseService::class.java, message).create().startCommand(0, 1)
        AppRun.settle()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Concierge chat", shadowOf(notification).contentTitle)
        assertEquals("Your results are in", shadowOf(notification).contentText)
        notification.contentIntent.send()
        val opened = AppRun.settle()
        assertEquals(1, opened.count { it is ChatScreenActivity })
        assertEquals(episode, (AppRun.current as ChatScreenActivity).intent.getIntExtra("my.doc.episode", 0))
    }
}
