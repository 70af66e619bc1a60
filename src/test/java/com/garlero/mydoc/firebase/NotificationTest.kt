/*
 * Opens two consults on the server for an existing patient and signs in. For each consult it has
 * the doctor reply, then delivers the server's push data as extras of an intent started on a newly
 * built MyDocFirebaseService. It expects two notifications, picks the one titled "Concierge chat",
 * sends its content intent, and checks that exactly one ChatScreenActivity opens with the first
 * consult's id in "my.doc.episode".
 */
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
    fun eachDataMessageIsShownAsANotificationWhoseTapOpensItsOwnConsultOnce() {
        val server = AppRun.server
        val patient = server.accountId("pat.tan@example.com")!!
        val episode = server.openConsult(patient, 2, 203)
        val newer = server.openConsult(patient, 5, 501)
        AppRun.signIn()
        val app = RuntimeEnvironment.getApplication()
        for ((replied, text) in listOf(episode to "Your results are in", newer to "Your skin review is booked")) {
            server.doctorReply(replied, text)
            val message = Intent(app, MyDocFirebaseService::class.java)
            server.pushMessage(replied, patient).forEach { (key, value) -> message.putExtra(key, value) }
            // startCommand passes flags 0 and start id 1, as the Service API orders them.
            Robolectric.buildService(MyDocFirebaseService::class.java, message).create().startCommand(0, 1)
            AppRun.settle()
        }

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(2, notifications.size)
        val notification = notifications.single { shadowOf(it).contentTitle == "Concierge chat" }
        assertEquals("Your results are in", shadowOf(notification).contentText)
        notification.contentIntent.send()
        val opened = AppRun.settle()
        assertEquals(1, opened.count { it is ChatScreenActivity })
        assertEquals(episode, (AppRun.current as ChatScreenActivity).intent.getIntExtra("my.doc.episode", 0))
    }
}
