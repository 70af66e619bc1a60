/*
 * Robolectric tests that drive the chat screen the way a user would, through the AppRun harness
 * and its scripted server. Each test seeds the server first (an episode, notes, links,
 * appointments), then signs in and walks from the consultations tab to the conversation. Every
 * click is followed by AppRun.settle(), which runs the app until it is idle and returns the
 * activities that opened, so the helpers hand that list back for assertions. The rows, subject and
 * openConversation helpers share one path: select tab 1, read its RecyclerView rows, match a row
 * on its subject text and click it.
 */
package com.garlero.mydoc.features.home.tabs.message.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.audiorecorder.AudioRecorderDialog
import com.garlero.mydoc.features.common.pdf.PdfViewActivity
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.features.home.HomePagerAdapter
import com.garlero.mydoc.features.home.tabs.carenetwork.group.details.GroupDetailsActivity
import com.garlero.mydoc.features.home.tabs.message.chat.detail.ConversationDetailFragment
import com.garlero.mydoc.features.home.tabs.video.videocall.VideoActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File
import java.time.Duration

/** The chat screen: reading, sending, a live reply and marking read; the buttons of the care team's messages. */
class ChatTest : AppTest() {
    /**
     * A getter, so each use asks the server again; the `!!` fails the test at once if the seeded
     * account is missing.
     */
    private val patient get() = AppRun.server.accountId("pat.tan@example.com")!!

    @Test
    fun aConversationIsReadSentRepliedToLiveAndMarkedRead() {
        // The episode id is kept so that the doctor's reply further down goes into this same
        // conversation.
        val episode = AppRun.server.startEpisode(patient, "Sore throat")
        val home = AppRun.signIn()
        val chat = openConversation(home, "Sore throat")
        // The greeting names the subject, which shows that the chat for the right episode opened.
        assertTrue(AppRun.texts(chat).any { "here about your Sore throat" in it })
        chat.findViewById<EditText>(R.id.edt_text).setText("It hurts to swallow")
        chat.findViewById<View>(R.id.btn_send).performClick()
        // Without settling, the send's round trip has not run and the text could only be the local
        // echo.
        AppRun.settle()
        assertTrue("sent, and back from the server", AppRun.texts(chat).any { "It hurts to swallow" in it })
        // The reply comes from the server with no user action, so seeing it after settle shows it
        // was pushed into the open chat.
        AppRun.server.doctorReply(episode, "Gargle with warm salt water")
        AppRun.settle()
        assertTrue("the live reply", AppRun.texts(chat).any { "Gargle with warm salt water" in it })
        // Compares whole texts, so one header for two messages from the same day passes and a
        // header per message fails.
        assertEquals("one date header over the day's messages", 1, AppRun.texts(chat).count { it == "Today" })
        // Goes back to home, so the list row is redrawn with the conversation's read state.
        chat.onBackPressed()
        AppRun.settle()
        val row = rows(home).first { subject(it) == "Sore throat" }
        // A read conversation hides its unread marker with INVISIBLE, not GONE, so the row keeps
        // its layout.
        assertEquals("read", View.INVISIBLE, row.findViewById<View>(R.id.unread_icon).visibility)
    }

    @Test
    fun eachKindOfButtonInTheCareTeamsMessageDoesItsJob() {
        // This episode is only the target of the "Go to" button at the end of the test.
        val other = AppRun.server.startEpisode(patient, "Back pain")
        val episode = AppRun.server.startEpisode(patient, "Headache")
        AppRun.server.writeCaseNote(episode, "Tension headache", "Rest and fluids")
        AppRun.server.sendLinks(episode)
        // The appointment that the seeded links refer to; its id is checked against the video
        // screen's extra and the server's status.
        val appointment = AppRun.server.appointmentIds(patient).first()
        AppRun.server.confirmAppointment(appointment)
        val home = AppRun.signIn()
        // txt_header4 holds the row's preview of the last message.
        val preview = rows(home).first { subject(it) == "Headache" }.findViewById<TextView>(R.id.txt_header4).text.toString()
        // endsWith because the preview carries a prefix before the ": " and the keyed message's
        // text.
        assertTrue("a keyed message shows its text: $preview", preview.endsWith(": Dr Mei Ling Goh confirmed your video consult."))
        val chat = openConversation(home, "Headache")

        // single() also checks that the tap opened exactly one activity.
        val video = tap(chat, "Join the video consult").single() as VideoActivity
        assertEquals("$appointment", video.intent.getStringExtra("appointment"))
        // back() presses back on whatever is on top, so the chat is current again for the next
        // tap.
        back()
        // Cancelling opens nothing; its effect is only visible on the server.
        assertTrue(tap(chat, "Cancel the video consult").isEmpty())
        assertEquals("cancelled", AppRun.server.appointmentStatus(appointment))
        val group = tap(chat, "About Healthmate Clinic").single() as GroupDetailsActivity
        assertEquals(2, group.intent.getIntExtra("group.id", -1))
        back()
        val leaflet = tap(chat, "Read the leaflet").single() as PdfViewActivity
        assertTrue(leaflet.intent.getStringExtra("url")!!.endsWith("leaflet.pdf"))
        back()
        assertTrue(tap(chat, "See the clinic").single() is WebViewActivity)
        back()
        // An empty list: with no partner app stored, the button does nothing.
        assertTrue("no partner app stored: nothing opens", tap(chat, "Back to the partner app").isEmpty())
        tap(chat, "Read the case note")
        // The case note opens as a fragment inside the chat activity, not as a new activity.
        assertTrue((chat as ChatScreenActivity).supportFragmentManager.fragments.any { it is ConversationDetailFragment })
        // Back pops the detail fragment so the chat's message list is shown again.
        chat.onBackPressed()
        AppRun.settle()
        // last() takes the newest activity, the chat for the other episode.
        val next = tap(chat, "Go to Back pain").last()
        // The old chat finishes, so the new conversation replaces it instead of stacking on it.
        assertTrue(next is ChatScreenActivity && chat.isFinishing)
        assertEquals(other, next.intent.getIntExtra("my.doc.episode", -1))
    }

    @Test
    fun aBotsOptionIsAnsweredAndTheBotAsksItsNextQuestion() {
        // The episode is put in group 3; the assertion below expects a bot's options and its next
        // question there.
        AppRun.server.startEpisode(patient, "Wellness check", groupId = 3)
        val chat = openConversation(AppRun.signIn(), "Wellness check")
        // Tapping the option text answers the bot with it.
        tap(chat, "Well")
        assertTrue(AppRun.texts(chat).any { "Would you like a doctor to follow up?" in it })
    }

    @Test
    fun anImageAVideoADocumentAndARecordingFromTheAttachmentMenuArriveAsMessagesOfTheirKind() {
        AppRun.server.startEpisode(patient, "Skin check")
        val chat = openConversation(AppRun.signIn(), "Skin check")
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so the attachment flows never stop at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Writes the bytes into the cache directory and returns a file Uri, as a picker would
        // return one.
        fun file(name: String, bytes: ByteArray) = Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(bytes) })
        // Each pair is a menu option and the Uri its picker sends back; the sizes differ only so
        // each file has content.
        val picks = listOf(R.id.choose_gallery_text to file("rash.png", ByteArray(64) { it.toByte() }),
            R.id.record_video_text to file("rash.mp4", ByteArray(256) { it.toByte() }),
            R.id.attach_file_text to file("notes.pdf", "%PDF-1.4\n%%EOF\n".toByteArray()))
        for ((option, uri) in picks) {
            // The menu closes after each pick, so it is opened again on every loop.
            chat.findViewById<View>(R.id.attachment).performClick()
            AppRun.settle(Duration.ofMillis(500))
            ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
            AppRun.settle(Duration.ofMillis(500))
            // Answers the last intent the chat launched outside the app with RESULT_OK and the
            // file, as if the user picked it.
            shadowOf(chat).receiveResult(AppRun.outside.last(), Activity.RESULT_OK, Intent().setData(uri))
            AppRun.settle()
        }
        chat.findViewById<View>(R.id.attachment).performClick()
        AppRun.settle(Duration.ofMillis(500))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.audio_recorder_text).performClick()
        AppRun.settle(Duration.ofMillis(500))
        // single() also fails if more than one recorder dialog is open.
        val recorder = AppRun.fragments<AudioRecorderDialog>().single().requireView()
        // The first click on imgRecord starts recording, the second (below) stops it.
        recorder.findViewById<View>(R.id.imgRecord).performClick()
        // No microphone here: the file that the recorder writes gets what it would have recorded
        val output = AudioRecorderDialog::class.java.getDeclaredField("outputPath").apply { isAccessible = true }
        // Reads the private outputPath by reflection, so the test writes 128 bytes to the exact
        // file that the dialog sends.
        File(output.get(AppRun.fragments<AudioRecorderDialog>().single()) as String).writeBytes(ByteArray(128) { it.toByte() })
        recorder.findViewById<View>(R.id.imgRecord).performClick()
        // imgFwd sends the finished recording into the chat.
        recorder.findViewById<View>(R.id.imgFwd).performClick()
        AppRun.settle()
        val messages = chat.findViewById<RecyclerView>(R.id.recycler_view).adapter!!
        // Maps every adapter position to its view type, so messages that are not laid out count
        // too.
        val kinds = (0 until messages.itemCount).map { messages.getItemViewType(it) }
        // containsAll ignores order and the other messages' types, such as the greeting's.
        assertTrue("own image, video, document and audio messages: $kinds", kinds.containsAll(listOf(3, 10, 5, 8)))

        // A recording cancelled while it runs lets go of the microphone
        chat.findViewById<View>(R.id.attachment).performClick()
        AppRun.settle(Duration.ofMillis(500))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.audio_recorder_text).performClick()
        AppRun.settle(Duration.ofMillis(500))
        val again = AppRun.fragments<AudioRecorderDialog>().single()
        again.requireView().findViewById<View>(R.id.imgRecord).performClick()
        // Read after recording starts and before cancelling, so the same MediaRecorder instance is
        // checked afterwards.
        val microphone = AudioRecorderDialog::class.java.getDeclaredField("recorder").apply { isAccessible = true }.get(again) as MediaRecorder
        again.requireView().findViewById<View>(R.id.imgCancel).performClick()
        AppRun.settle(Duration.ofMillis(500))
        // STATE_RELEASED is only reached when release() was called on that recorder.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(microphone).state)
    }

    /** Clicks the view that shows this text; returns the activities that opened. */
    private fun tap(activity: Activity, text: String): List<Activity> {
        // Exact match on the whole text; the `!!` fails the test when no view shows it, and the
        // click goes to the TextView itself.
        find(activity.window.decorView) { it is TextView && it.text.toString() == text }!!.performClick()
        return AppRun.settle()
    }

    private fun back() {
        // AppRun.current is the activity on top, whichever screen the last tap opened.
        AppRun.current.onBackPressed()
        AppRun.settle()
    }

    /**
     * Depth first, parent before children; returns the first view that matches, or null when none
     * does.
     */
    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it, match) }

    private fun rows(home: Activity): Sequence<View> {
        // Tab 1 is the consultations list; settling lets its fragment create its views before they
        // are read.
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppRun.settle()
        val tab = (home.findViewById<ViewPager2>(R.id.viewPagerHome).adapter as HomePagerAdapter).getFragment(1)
        // children holds only the rows laid out on screen, so a conversation far down the list is
        // not found.
        return tab.requireView().findViewById<RecyclerView>(R.id.recycler_view).children
    }

    /**
     * Nullable because some rows have no txt_header2; those give null and never match a subject.
     */
    private fun subject(row: View) = row.findViewById<TextView?>(R.id.txt_header2)?.text?.toString()

    /** Opens the conversation with this subject from the consultations list; returns the chat screen. */
    private fun openConversation(home: Activity, subject: String): Activity {
        // first throws when no row has this subject, failing the test with that error.
        rows(home).first { subject(it) == subject }.performClick()
        AppRun.settle()
        // Returns the top activity rather than settle's list, since the chat may be reached
        // without a new activity reported.
        return AppRun.current
    }
}
