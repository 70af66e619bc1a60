/*
 * Robolectric tests that drive the sign-in form through the whole app and the test server. Each
 * test launches the app, lets it settle, takes the sign-in form from AppRun.loginForm and acts on
 * it, then checks three things: the activities that settling returns, the texts of the dialogs
 * shown, and what the server recorded. AppRun.launch and AppRun.settle must run before loginForm.
 * The update test must set the server flag before launch.
 */
package com.garlero.mydoc.features.login

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocsTextInputLayout
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.firebase.WebSocketChatManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class LoginTest : AppTest() {
    /**
     * Sets each (view id, text) pair on the MyDocsTextInputLayout with that id inside form, then
     * clicks btn_request. It returns the classes that AppRun.settle returns, so the tests expect
     * an empty list where no activity should open. Fields that are not passed are left as they
     * are, which is how the empty-password test sends no password.
     */
    private fun submit(form: View, vararg fields: Pair<Int, String>): List<Class<*>> {
        fields.forEach { (id, text) -> form.findViewById<MyDocsTextInputLayout>(id).editTextValue = text }
        form.findViewById<View>(R.id.btn_request).performClick()
        return AppRun.settle().map { it.javaClass }
    }

    @Test
    fun signInByEmailReachesOneHomeWithTheChatClient() {
        AppRun.launch()
        AppRun.settle()
        val form = AppRun.loginForm(signIn = true, type = 999)
        // The address is typed with capital letters while the other tests use lower case, and home
        // is still expected.
        assertEquals(listOf(HomeActivity::class.java),
            submit(form, R.id.et_input to "Pat.Tan@example.com", R.id.et_input3 to "Passw0rd!"))
        // Reaching home must also leave the chat room client of WebSocketChatManager set.
        assertNotNull(WebSocketChatManager.chatRoomClient)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        AppRun.launch()
        AppRun.settle()
        val form = AppRun.loginForm(signIn = true, type = 999)
        assertEquals(emptyList<Class<*>>(), submit(form, R.id.et_input to "pat.tan@example.com", R.id.et_input3 to "wrong-1"))
        // The dialog must carry the exact wording that the server's login route uses to refuse.
        // The first argument prints every dialog text if the check fails.
        assertTrue(AppRun.dialogTexts().toString(), "These credentials do not match our records." in AppRun.dialogTexts())
    }

    @Test
    fun signInByPhoneWithTheDefaultDialCode() {
        AppRun.launch()
        AppRun.settle()
        // In this form variant only the number without a dial code is typed, into et_input2, and
        // the sign-in is still expected to reach home.
        val form = AppRun.loginForm(signIn = true, type = 888)
        assertEquals(listOf(HomeActivity::class.java), submit(form, R.id.et_input2 to "91234567", R.id.et_input3 to "Passw0rd!"))
    }

    @Test
    fun anEmptyPasswordIsRefusedWithNoRequest() {
        AppRun.launch()
        AppRun.settle()
        val form = AppRun.loginForm(signIn = true, type = 999)
        // The server's request count is read before the click and compared after it, so the
        // refusal must happen in the form without any network call.
        val before = AppRun.server.requestCount
        assertEquals(emptyList<Class<*>>(), submit(form, R.id.et_input to "pat.tan@example.com"))
        assertTrue(form.findViewById<MyDocsTextInputLayout>(R.id.et_input3).hasError())
        assertEquals(before, AppRun.server.requestCount)
    }

    @Test
    fun resetPasswordTextsATemporaryOne() {
        AppRun.launch()
        AppRun.settle()
        val form = AppRun.loginForm(signIn = true, type = 999)
        // The link sits by the password field, under it
        assertTrue(form.findViewById<View>(R.id.txtHeader).top > form.findViewById<View>(R.id.et_input3).top)
        // Clicking txtHeader opens an AlertDialog, which ShadowDialog.getLatestDialog returns as
        // the newest dialog.
        form.findViewById<View>(R.id.txtHeader).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editText)!!.setText("pat.tan@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        assertTrue(AppRun.dialogTexts().any { it.endsWith("pat.tan@example.com") })
        // single() requires exactly one message sent to that address, and it must be the
        // temporary-password text that the server's reset route writes.
        assertTrue(AppRun.server.sentTo("pat.tan@example.com").single().startsWith("Your temporary password is "))
    }

    @Test
    fun aResetForAnUnknownEmailShowsTheServersMessageOnce() {
        AppRun.launch()
        AppRun.settle()
        AppRun.loginForm(signIn = true, type = 999).findViewById<View>(R.id.txtHeader).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editText)!!.setText("nobody@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        assertTrue(AppRun.dialogTexts().toString(), "We can't find a user with that email address or phone number." in AppRun.dialogTexts())
        // Read and closed, it does not come back when the screen is made again (the phone turned)
        ShadowDialog.getLatestDialog().dismiss()
        // recreate rebuilds the activity as a configuration change does, and the empty list
        // afterwards shows the dismissed error is not shown again.
        AppRun.current.recreate()
        AppRun.settle()
        assertEquals(emptyList<String>(), AppRun.dialogTexts())
    }

    @Test
    fun theServersUpdateAnswerOpensTheStorePage() {
        // With this flag set, the server's login answers 501 with the update message after reading
        // the username and before any password check, so no sign-in can succeed.
        AppRun.server.requireAppUpdate = true
        AppRun.launch()
        AppRun.settle()
        val form = AppRun.loginForm(signIn = true, type = 999)
        submit(form, R.id.et_input to "pat.tan@example.com", R.id.et_input3 to "Passw0rd!")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        // single() requires exactly one intent in AppRun.outside after the update dialog's
        // positive button, and its action must be ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, AppRun.outside.single().action)
    }
}
