/*
 * Robolectric tests of a conversation's detail fragment, reached from the chat's toolbar
 * information action. Each test seeds an episode on the scripted server, opens the conversation
 * through AppRun, then openDetails triggers the menu item and picks the single
 * ConversationDetailFragment. The profile test reads texts in view order and checks each heading
 * against the text right after it; the files test selects tabs by position and finds each tab's
 * page by its ViewPager2 tag.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.features.common.pdf.PdfViewActivity
import com.garlero.mydoc.features.home.HomePagerAdapter
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A conversation's details: its subject, participants and a doctor's profile; its files by kind, opened. */
class ConversationDetailTest : AppTest() {
    /**
     * A getter that asks the server on every use; `!!` fails fast when the account is not seeded.
     */
    private val patient get() = AppRun.server.accountId("pat.tan@example.com")!!

    @Test
    fun theSubjectAndParticipantsShowAndTheDoctorsProfileOpens() {
        AppRun.server.startEpisode(patient, "Knee pain")
        val chat = AppRun.openConversation(AppRun.signIn(), "Knee pain")
        val details = openDetails(chat)
        // Texts in view order, so a heading and its value sit at neighbouring indexes.
        val texts = AppRun.texts(details.requireView())
        // indexOf > 0 guarantees there is an element before the subject, and that element has to
        // be the heading.
        assertTrue("the subject under its heading, with no consult yet: $texts", texts.indexOf("Knee pain") > 0 && texts[texts.indexOf("Knee pain") - 1] == "Consulted for")
        // With no case note, no part of the consult's notes shows
        assertTrue(texts.toString(), texts.none { it in listOf("Notes from your consult", "Follow-up", "GP visit advised", "MC issued", "Post-consult notes") })
        // The first row of the participants list.
        val doctor = details.requireView().findViewById<RecyclerView>(R.id.recycler_professional).getChildAt(0)
        doctor.performClick()
        AppRun.settle()
        // The profile opens over the chat, so its texts are read from the chat activity.
        val profile = AppRun.texts(chat)
        // Each heading over its own rows: the languages, then the address
        assertTrue(profile.toString(), profile[profile.indexOf("Languages") + 1] == "English" &&
            "079903  Healthmate Clinic, 10 Anson Road" in profile[profile.indexOf("Place of practice") + 1])
        assertTrue(profile.contains("I look after families of all ages."))
        // An absent part of the address must be left out, not rendered as the text "null".
        assertTrue("a part of the address that the doctor left out: $profile", profile.none { "null" in it })
    }

    @Test
    fun theFilesAreListedByKindAndAMedicalCertificateOpens() {
        val episode = AppRun.server.startEpisode(patient, "Fever")
        // Attaches a PDF certificate to the episode, built from the companion's one-page PDF.
        AppRun.server.issueEmc(episode, "certificate.pdf", PDF.toByteArray())
        val details = openDetails(AppRun.openConversation(AppRun.signIn(), "Fever"))
        val tabs = details.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Tab 0 lists the one file, tab 1 none; the certificate is found under tab 5.
        assertEquals(1, files(details, tabs, 0).childCount)
        assertEquals(0, files(details, tabs, 1).childCount)
        val certificates = files(details, tabs, 5)
        certificates.getChildAt(0).findViewById<View>(R.id.main_layout).performClick()
        val pdf = AppRun.settle().single() as PdfViewActivity
        assertTrue(pdf.intent.getStringExtra("url")!!.endsWith("certificate.pdf"))
        // A page count of 1 shows the bytes were parsed and drawn, not just downloaded.
        assertEquals("drawn by the renderer", 1, pdf.findViewById<PDFView>(R.id.pdfView).pageCount)
    }

    /** The list of the files tab at this position, selected. */
    private fun files(details: ConversationDetailFragment, tabs: TabLayout, position: Int): RecyclerView {
        tabs.getTabAt(position)!!.select()
        AppRun.settle()
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id; with default ids
        // the id equals the position.
        return details.childFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById(R.id.rv)
    }

    private fun openDetails(chat: Activity): ConversationDetailFragment {
        // Runs the information menu item as a tap on it would.
        chat.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_information, 0)
        AppRun.settle()
        // single() fails if the details fragment opened twice or not at all.
        return (chat as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<ConversationDetailFragment>().single()
    }


    companion object {
        /** A one-page PDF. */
        const val PDF = "%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R] /Count 1 >> endobj\n" +
            "2 0 obj << /Type /Page /Parent 1 0 R /MediaBox [0 0 595 842] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n"
    }
}
