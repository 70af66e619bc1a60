/*
 * Tests the consultations tab against the test server and the app's local database. Episodes are
 * started on the server before or after sign-in. messagesTab selects tab 1 and takes its fragment
 * from the pager's adapter, and list finds its RecyclerView. subject and episodeCount read the
 * rows. Arrivals after sign-in are checked by settling right after the server call, so pushed
 * updates land before the next read. The unread total behind the badge is read straight from the
 * database.
 */
package com.garlero.mydoc.features.home.episodes

import android.app.Activity
import android.content.DialogInterface
import android.view.ActionMode
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.HomePagerAdapter
import com.garlero.mydoc.features.home.tabs.carenetwork.group.GroupActivity
import com.garlero.mydoc.features.home.tabs.message.chat.ChatScreenActivity
import com.garlero.mydoc.features.home.tabs.video.VideoTabFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The consultations tab: the paged list with its unread marks and the tab's badge, and archiving. */
class MessageTabTest : AppTest() {
    /**
     * A getter, so the server is asked for the account id on every read.
     */
    private val patient get() = AppRun.server.accountId("pat.tan@example.com")!!

    @Test
    fun conversationsPageInAsTheListScrollsWithUnreadMarksAndTheTabBadge() {
        (1..17).forEach { AppRun.server.startEpisode(patient, "Follow-up $it") }
        val home = AppRun.signIn()
        val list = list(messagesTab(home))
        // The list pages in 15 at a time, newest first, so 17 episodes show 15 rows at first, with
        // Follow-up 17 on top.
        assertEquals("the first page", 15, episodeCount(list))
        assertEquals("Follow-up 17", subject(list.getChildAt(0)))
        // Scrolling to position 14, the last row of the first page, pages in the remaining two for
        // 17.
        list.scrollToPosition(14)
        AppRun.settle()
        assertEquals("the second page paged in", 17, episodeCount(list))
        list.scrollToPosition(16)
        AppRun.settle()
        assertTrue(list.children.any { subject(it) == "Follow-up 1" })
        // Each conversation has the doctor's unread greeting: a mark that shows, and the tab's badge
        list.children.filter { subject(it) != null }.forEach {
            // Rows with no subject are the loading row, so only conversation rows are checked. A
            // visible mark must be shown, have a laid-out width and carry a background.
            val mark = it.findViewById<View>(R.id.unread_icon)
            assertTrue(mark.isShown && mark.width > 0 && mark.background != null)
        }
        // Tab 1's badge must be visible while unread greetings exist.
        assertTrue(home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.badge!!.isVisible)

        AppRun.server.startEpisode(patient, "Arrived live")
        AppRun.settle()
        // The new conversation sits at position 0, which may lie above the rows in view, so the
        // list scrolls back before reading its first child.
        list.scrollToPosition(0)
        AppRun.settle()
        assertEquals("a conversation that arrives over the socket", "Arrived live", subject(list.getChildAt(0)))

        // Replies that arrive together each add one to the unread total behind the badge
        val before = unreadTotal()!!
        // Takes the first id the server lists for the patient, and the total before the burst, as
        // the baseline.
        val live = AppRun.server.episodeIds(patient).first()
        // Twelve replies sent in a row and settled once must raise the total by exactly twelve,
        // e.g. from 20 to 32.
        repeat(12) { AppRun.server.doctorReply(live, "Reply $it") }
        AppRun.settle()
        assertEquals(before + 12, unreadTotal())
    }

    @Test
    fun aLongPressedConversationIsArchivedAndLeavesTheList() {
        // Sore throat is started first, then 15 newer episodes follow. With pages of 15 it is the
        // 16th and lies past the first page, and its links give the video tab a consult.
        val older = AppRun.server.startEpisode(patient, "Sore throat")
        AppRun.server.sendLinks(older)
        (1..13).forEach { AppRun.server.startEpisode(patient, "Follow-up $it") }
        AppRun.server.startEpisode(patient, "Rash")
        AppRun.server.startEpisode(patient, "Cough")
        val home = AppRun.signIn()
        // The video tab's consult opens its conversation, which is past the first page and so not
        // yet stored, by its chat id; then back
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.view.performClick()
        AppRun.settle()
        // main_lay is the video tab's consult entry; its click shows a dialog whose hint view
        // opens the chat.
        AppRun.fragments<VideoTabFragment>().single().requireView().findViewById<View>(R.id.main_lay).performClick()
        AppRun.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.hint).performClick()
        // settle returns the activities it started, and there must be exactly one: the chat
        // screen.
        assertTrue(AppRun.settle().single() is ChatScreenActivity)
        AppRun.current.onBackPressed()
        AppRun.settle()
        val tab = messagesTab(home)
        val list = list(tab)
        list.children.first { subject(it) == "Cough" }.performLongClick()
        // actionMode is private to the fragment, so it is read by reflection. The long press on
        // the Cough row is what started it.
        val mode = MessageTabFragment::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(tab) as ActionMode
        // Archive asks for confirmation, and the dialog's positive button accepts.
        mode.menu.performIdentifierAction(R.id.action_archive, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        // Of Rash and Cough, only Rash is left among the rows in view.
        assertEquals(listOf("Rash"), list.children.mapNotNull { subject(it) }.filter { it == "Rash" || it == "Cough" }.toList())
    }

    @Test
    fun aTapOnTheEmptyListOpensTheGroupList() {
        val home = AppRun.signIn()
        messagesTab(home)
        // With no episodes the list shows No consults yet, and a tap on it must open
        // GroupActivity.
        AppRun.tap(home, "No consults yet")
        assertTrue(AppRun.settle().single() is GroupActivity)
    }

    private fun messagesTab(home: Activity): MessageTabFragment {
        // Selecting the tab and settling lets the pager create the page before its fragment is
        // fetched from the adapter.
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppRun.settle()
        return (home.findViewById<ViewPager2>(R.id.viewPagerHome).adapter as HomePagerAdapter).getFragment(1) as MessageTabFragment
    }

    /**
     * Runs the DAO count on a single-thread executor and blocks on get() for the result, so the
     * query runs off the test's own thread.
     */
    private fun unreadTotal() = Executors.newSingleThreadExecutor().submit(Callable {
        MyDocDataBase.getDatabase(RuntimeEnvironment.getApplication()).episodeDetailsDao.getUnreadObjCount()
    }).get()

    private fun list(tab: MessageTabFragment) = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /** The row's subject; null for the row that shows more loading. */
    private fun subject(row: View) = row.findViewById<TextView?>(R.id.txt_header2)?.text?.toString()

    /** The conversations listed, less the row that shows more loading. */
    private fun episodeCount(list: RecyclerView) = list.adapter!!.let { a -> (0 until a.itemCount).count { a.getItemViewType(it) == a.getItemViewType(0) } }
}
