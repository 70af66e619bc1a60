/*
 * Checks that the home entries Consult a doctor and Ask a health question each open the group
 * list, filtered to the groups that offer that service. The private tap helper finds a shown
 * TextView whose trimmed text equals the given one, climbs to the nearest ancestor with a click
 * listener, clicks it and settles. Each later read of AppRun.current therefore sees the screen the
 * app has moved on to.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GroupListTest : AppTest() {
    @Test
    fun consultADoctorAndAskAQuestionListTheGroupsThatOfferEach() {
        AppRun.signIn()
        tap("Consult a doctor")
        assertTrue(AppRun.current is GroupActivity)
        var texts = AppRun.texts(AppRun.current)
        // My clinic and the featured nutritionists consult; the wellness bot does not
        assertEquals(texts.toString(), listOf("Healthmate Clinic", "Nutrition Partners"),
            texts.filter { it in listOf("Healthmate Clinic", "Nutrition Partners", "Wellness Bot") })
        // The empty-state line must not appear when groups are listed.
        assertFalse(texts.toString(), "You have not joined any group yet." in texts)

        AppRun.current.onBackPressed()
        AppRun.settle()
        tap("Ask a health question")
        // Back on the home screen after the settle above, the second entry lists a different set:
        // the clinic and the wellness bot, without the nutritionists.
        texts = AppRun.texts(AppRun.current)
        assertEquals(texts.toString(), listOf("Healthmate Clinic", "Wellness Bot"),
            texts.filter { it in listOf("Healthmate Clinic", "Nutrition Partners", "Wellness Bot") })
    }

    /** Taps the view that shows this text (its nearest clickable view), as a user would, and lets the app run. */
    private fun tap(text: String) {
        fun find(v: View): View? {
            // A hidden view is skipped with its whole subtree, so text on a screen behind or in a
            // collapsed view is never matched.
            if (!v.isShown) return null
            if (v is TextView && v.text.toString().trim() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var view = find(AppRun.current.window.decorView) ?: throw AssertionError("no \"$text\" in ${AppRun.texts(AppRun.current)}")
        // The matched text view itself may have no listener, so the search climbs through parents
        // to the first one that has one.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppRun.settle()
    }
}
