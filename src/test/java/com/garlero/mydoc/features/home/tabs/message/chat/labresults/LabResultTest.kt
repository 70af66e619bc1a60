/*
 * A Robolectric test of result messages in a conversation. The server seeds the episode's results,
 * and the test finds each result message by its template text, then clicks the button inside that
 * message's widget layout. The screening button opens LabResultActivity with a list; an item opens
 * LabResultDetailsFragment on top of it, and back is pressed twice, first to the list, then out of
 * the activity. The radiology button opens the PDF viewer.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.labresults

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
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

/** Results in a conversation: a laboratory screening and one result's details, a radiology report's PDF. */
class LabResultTest : AppTest() {
    @Test
    fun aScreeningsResultsOpenWithTheirDetailsAndARadiologyReportOpensAsAPdf() {
        val patient = AppRun.server.accountId("pat.tan@example.com")!!
        // Seeds the episode with the referral text and the screening and radiology result messages
        // that the test looks for.
        AppRun.server.sendResults(AppRun.server.startEpisode(patient, "Annual screening"))
        val chat = AppRun.openConversation(AppRun.signIn(), "Annual screening")
        assertTrue(AppRun.texts(chat).contains("Requesting referral of Pat Tan."))

        val button = buttonOf(chat, R.string.health_screening_result_available_message) as TextView
        assertEquals("View results", button.text.toString())
        // let clicks, then returns settle's list of opened activities; single() checks exactly one
        // opened.
        val results = button.let { it.performClick(); AppRun.settle() }.single()
        assertTrue(results is LabResultActivity)
        val list = results.findViewById<ListView>(R.id.lv_screening_results)
        // Three screening results are seeded on the server.
        assertEquals(3, list.adapter.count)
        // Clicks the first item as the list would report it, at position 0.
        list.performItemClick(list.getChildAt(0), 0, 0)
        AppRun.settle()
        val details = (results as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<LabResultDetailsFragment>().single().requireView()
        assertEquals("Fasting glucose", details.findViewById<Toolbar>(R.id.toolbar).title)
        val rows = texts(details)
        // The value must be the text right after the Result heading, so it sits in that row.
        assertEquals("the value in the Result row", rows.indexOf(results.getString(R.string.health_screening_result_title)) + 1, rows.indexOf("6.4 mmol/L"))
        results.onBackPressed()
        AppRun.settle()
        // The first back only removes the details fragment, leaving the activity open with its
        // list shown.
        assertTrue("back from the details shows the list again", !results.isFinishing && results.findViewById<ListView>(R.id.lv_screening_results).isShown)
        // The second back leaves the results screen, so the chat is on top for the radiology
        // button.
        results.onBackPressed()
        AppRun.settle()

        val report = buttonOf(chat, R.string.health_radiology_result_available_message).let { it.performClick(); AppRun.settle() }.single()
        assertTrue(report is PdfViewActivity)
        // A page count of 1 shows the report was opened as a PDF and rendered.
        assertEquals(1, report.findViewById<PDFView>(R.id.pdfView).pageCount)
    }

    /** The button of the chat message whose text is this template's. */
    private fun buttonOf(chat: Activity, template: Int): View {
        // The template holds a placeholder keyword; replacing it with the first name gives the
        // text the chat shows.
        val text = chat.getString(template).replace(chat.getString(R.string.replace_patientname_keyword), "Pat")
        // Only rows laid out on screen are searched; first fails the test when no row carries the
        // text.
        val message = chat.findViewById<RecyclerView>(R.id.recycler_view).children.first { row -> texts(row).contains(text) }
        // Looks inside widget_layout first, so another view with the btn id elsewhere in the row
        // is not taken.
        return message.findViewById<ViewGroup>(R.id.widget_layout).findViewById(R.id.btn)
    }

    /**
     * Depth first, in view order; a TextView subclass such as a button counts as text, and other
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

}
