/*
 * Covers a group's detail screen in three tests: joining a featured group before its service is
 * allowed, starting a conversation by picking doctors and a subject, and the concierge chat. Every
 * step goes through tap. It searches the visible view tree, which shown flattens depth first, for
 * the first text matching a predicate, then clicks its nearest clickable ancestor and settles.
 * Results are read back from the test server as episode ids and members, so each test checks both
 * the screen now current and what the server stored.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group.details

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.features.home.tabs.message.chat.ChatScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class GroupDetailsTest : AppTest() {
    @Test
    fun aFeaturedGroupsServiceIsRefusedUntilIJoinTheGroupThenItIsOneOfMine() {
        AppRun.signIn()
        tap("Wellness Bot")
        assertTrue(AppRun.current is GroupDetailsActivity)
        // The first argument is only the failure message; the check is that no Open text shows.
        assertFalse("a group with no link shows no link's word", "Open" in AppRun.texts(AppRun.current))
        tap("Start a wellness check")
        // A service of a group not yet joined is refused in a dialog, and dismissing it leaves the
        // details screen current.
        assertTrue(AppRun.dialogTexts().toString(), "Join the group to use this service." in AppRun.dialogTexts())
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(AppRun.current is GroupDetailsActivity)

        tap("Join group")
        // After joining, the Join group button no longer shows.
        assertFalse("Join group" in AppRun.texts(AppRun.current))
        AppRun.current.onBackPressed()
        AppRun.settle()
        // The server put me in the group I joined: it is now among my groups, and no longer featured
        val texts = AppRun.texts(AppRun.current)
        assertEquals(texts.toString(), 1, texts.count { it == "Wellness Bot" })
        // My groups are listed above the Featured groups heading, so Wellness Bot's index must be
        // below the heading's.
        assertTrue(texts.indexOf("Wellness Bot") < texts.indexOf("Featured groups"))
    }

    @Test
    fun findADoctorTakesTwoDoctorsAndASubjectToANewConversation() {
        AppRun.signIn()
        val me = AppRun.server.accountId("pat.tan@example.com")!!
        tap("Healthmate Clinic")
        // A subject of three spaces goes through the same picking steps as a real one.
        pickDoctorsAndGiveSubject("   ")
        // A blank subject is refused: no conversation
        assertTrue(AppRun.current is GroupDetailsActivity)
        assertEquals(emptyList<Int>(), AppRun.server.episodeIds(me))

        pickDoctorsAndGiveSubject("Sore throat")
        val episode = AppRun.server.episodeIds(me).single()
        // Members are sorted before comparing, so only who is in the conversation counts: me and
        // the two picked doctors' accounts.
        assertEquals(listOf(me, 101, 102), AppRun.server.episodeMembers(episode).sorted())
        assertTrue(AppRun.current is ChatScreenActivity)
    }

    @Test
    fun theConciergeServiceOpensAConversationWithTheConcierge() {
        AppRun.signIn()
        val me = AppRun.server.accountId("pat.tan@example.com")!!
        tap("Healthmate Clinic")
        tap("Chat with our concierge")
        val episode = AppRun.server.episodeIds(me).single()
        assertTrue(201 in AppRun.server.episodeMembers(episode))
        assertTrue(AppRun.current is ChatScreenActivity)
    }

    /** On the clinic's page: Find a doctor, both of its doctors, Done, then this subject and OK. */
    private fun pickDoctorsAndGiveSubject(subject: String) {
        tap("Find a doctor")
        // The predicate form of tap matches any shown text that contains the name part, so each
        // doctor's row is found by one word.
        tap { it.contains("Goh") }
        tap { it.contains("Rao") }
        // The picker's Done is the action_click item of the last MyDocToolbar in tree order. The
        // subject dialog it opens is then the latest dialog.
        shown(AppRun.current.window.decorView).filterIsInstance<MyDocToolbar>().last()
            .menu.performIdentifierAction(R.id.action_click, 0)
        AppRun.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editText)!!.setText(subject)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
    }

    private fun tap(text: String) = tap { it == text }

    /** Taps the view that shows such a text (its nearest clickable view), as a user would, and lets the app run. */
    private fun tap(text: (String) -> Boolean) {
        // firstOrNull takes the first match in depth-first order, so of two shown texts that both
        // match, the earlier one in the tree is tapped.
        var view: View = shown(AppRun.current.window.decorView).firstOrNull { it is TextView && text(it.text.toString().trim()) }
            ?: throw AssertionError("not in ${AppRun.texts(AppRun.current)}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppRun.settle()
    }

    /**
     * A view that is not shown yields nothing, its children included; otherwise the view comes
     * before the lists of its children, in child order.
     */
    private fun shown(view: View): List<View> = if (!view.isShown) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()
}
