package com.garlero.mydoc.features.idverification

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.common_views.MyDocsTextInputLayout
import com.garlero.mydoc.features.common.country.CountryListActivity
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.features.home.MeTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class IdVerificationTest : AppTest() {
    @Test
    fun sayingItIsAnEmergencyOpensTheMapSearch() {
        openNutritionService()
        assertTrue(AppRun.texts(AppRun.current).toString(), "Is this an emergency?" in AppRun.texts(AppRun.current))
        tap("Yes")
        assertTrue(AppRun.current is WebViewActivity)
        assertTrue(AppRun.current.intent.getStringExtra("url")!!.contains("/maps/"))
    }

    @Test
    fun theIdTheServiceNeedsIsEnteredVerifiedWithAPhotoAndStoredOnTheServer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openNutritionService()
        tap("No")
        tap("Complete profile")
        // The rest of the profile is complete, so only the missing ID is asked for: no City with it
        assertTrue(AppRun.texts(AppRun.current).toString(), "MyKad" in AppRun.texts(AppRun.current) &&
            fields().none { it.getHint() == "City" })
        // Typed under its own hint: one of the wrong form is refused, the right one goes on
        val idNumber = field("ID number")
        idNumber.editTextValue = "90042310"
        pressContinue()
        assertTrue(AppRun.texts(AppRun.current).toString(), "Enter your identity number" in AppRun.texts(AppRun.current))
        idNumber.editTextValue = "900423101234"
        pressContinue()
        tap("Verify MyKad")
        AppRun.current.findViewById<View>(ViewIds.captureButton).performClick()
        AppRun.settle()
        val me = AppRun.server.accountId("pat.tan@example.com")!!
        assertEquals("900423101234", AppRun.server.identities(me)["MyKad"])
    }

    @Test
    fun withTheNamesMissingCountryOpensTheCountryListAndTheLastNameIsTypedAndReachesTheServer() {
        AppRun.server.updateMember(AppRun.server.accountId("pat.tan@example.com")!!, mapOf("first_name" to "", "last_name" to ""))
        openNutritionService()
        tap("No")
        tap("Complete profile")
        val form = AppRun.current
        // Under "Home address", the City shows with the name fields; the ID number under its type
        assertTrue(AppRun.texts(form).toString(), fields().any { it.getHint() == "City" } && field("ID number").top > form.findViewById<View>(R.id.second_form_field).top)
        field("Country").getEditText().performClick()
        AppRun.settle()
        assertTrue(AppRun.current is CountryListActivity)
        tap("Malaysia")
        assertEquals("Malaysia", field("Country").editTextValue.toString())
        // The first name is required: with it empty, Continue shows why and stays on the form
        pressContinue()
        assertTrue(AppRun.texts(form).toString(), AppRun.current === form && "Enter your first name" in AppRun.texts(form))
        field("First name").editTextValue = "Pat"
        field("Last name").getEditText().performClick()
        AppRun.settle()
        assertTrue("the last name is typed, not picked", AppRun.current === form)
        field("Last name").editTextValue = "Lim"
        pressContinue()
        assertEquals("Lim", MeTab.api("api/v2/accounts").getAsJsonObject("data")["last_name"].asString)
    }

    /** The text fields the screen shows; the one under its hint [hint]. */
    private fun fields() = shown(AppRun.current.window.decorView).filterIsInstance<MyDocsTextInputLayout>()
    private fun field(hint: String) = fields().single { it.getHint() == hint }

    /** Signs in, joins the featured nutritionists' group and asks for its service. */
    private fun openNutritionService() {
        AppRun.signIn()
        tap("Nutrition Partners")
        tap("Join group")
        tap("Talk to a nutritionist")
    }

    private fun pressContinue() {
        shown(AppRun.current.window.decorView).filterIsInstance<MyDocToolbar>().last()
            .menu.performIdentifierAction(R.id.action_click, 0)
        AppRun.settle()
    }

    /** Taps the view that shows this text (its nearest clickable view), as a user would, and lets the app run. */
    private fun tap(text: String) {
        var view: View = shown(AppRun.current.window.decorView).firstOrNull { it is TextView && it.text.toString().trim() == text }
            ?: throw AssertionError("no \"$text\" in ${AppRun.texts(AppRun.current)}")
        while (!view.hasOnClickListeners()) view = view.parent as? View ?: throw AssertionError("\"$text\" does nothing")
        view.performClick()
        AppRun.settle()
    }

    private fun shown(view: View): List<View> = if (!view.isShown) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()
}
