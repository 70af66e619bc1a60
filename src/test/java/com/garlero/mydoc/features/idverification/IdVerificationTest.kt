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
import com.garlero.mydoc.features.common.web.WebViewActivity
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
        // The rest of the profile is complete, so only the missing ID is asked for
        assertTrue(AppRun.texts(AppRun.current).toString(), "MyKad" in AppRun.texts(AppRun.current))
        // Typed under its own hint: one of the wrong form is refused, the right one goes on
        val idNumber = shown(AppRun.current.window.decorView).filterIsInstance<MyDocsTextInputLayout>().single { it.getHint() == "ID number" }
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
