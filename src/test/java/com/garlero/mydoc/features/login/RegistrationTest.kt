/*
 * Robolectric tests of account creation, from the form to a working sign-in. register opens the
 * create-account form of a given type, types the values into its visible text fields that can take
 * focus, in layout order, and submits through the toolbar action. A successful submit leads to
 * OtpActivity, where enterCode types the code the server recorded. A raw OkHttp call to
 * oauth/access_token then checks that the chosen password signs in. register also stores the
 * server's request count just before submitting, for tests that check no request was sent.
 */
package com.garlero.mydoc.features.login

import android.view.View
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.common_views.MyDocsTextInputLayout
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.features.otp.OtpActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RegistrationTest : AppTest() {
    /**
     * Set by register right before the submit. Read only after register returns.
     */
    private var requestsBeforeSubmit = 0

    /** Fills the create-account form of this type (the fields in the order they show) and sends it. */
    private fun register(type: Int, vararg values: String): List<Class<*>> {
        AppRun.launch()
        AppRun.settle()
        val form = AppRun.loginForm(signIn = false, type = type) as android.view.ViewGroup
        val fields = ArrayList<MyDocsTextInputLayout>()
        fun walk(v: View) {
            // Only visible layouts whose edit text is focusable are collected. The walk is depth
            // first, so fields come in layout order and line up with the values.
            if (v is MyDocsTextInputLayout) { if (v.visibility == View.VISIBLE && v.getEditText().isFocusable) fields.add(v) }
            else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(form)
        // Fails at once if the form shows a different number of fields than values were given,
        // instead of filling the wrong fields.
        assertEquals(values.size, fields.size)
        fields.zip(values).forEach { (field, value) -> field.getEditText().append(value) }
        requestsBeforeSubmit = AppRun.server.requestCount
        // Submits through the action_click item of the toolbar menu of the single
        // RegistrationTabFragment, as a tap on it would.
        AppRun.fragments<RegistrationTabFragment>().single().requireView().findViewById<MyDocToolbar>(R.id.toolbar)
            .menu.performIdentifierAction(R.id.action_click, 0)
        return AppRun.settle().map { it.javaClass }
    }

    private fun enterCode(code: String): List<Class<*>> {
        (AppRun.current as OtpActivity).findViewById<android.widget.EditText>(R.id.otp_view).setText(code)
        return AppRun.settle().map { it.javaClass }
    }

    /**
     * Signs in over HTTP without the app and returns the status code. use closes the response.
     */
    private fun serverSignIn(user: String, password: String): Int =
        OkHttpClient().newCall(Request.Builder().url(AppRun.server.baseUrl + "oauth/access_token")
            .post(FormBody.Builder().add("username", user).add("password", password).build()).build()).execute().use { it.code }

    @Test
    fun registerByEmailWithTheTextedCodeThenTheTypedPasswordSignsIn() {
        // first name, last name, email, password, the number after the dial code
        assertEquals(listOf(OtpActivity::class.java), register(999, "Lee", "Wong", "lee.wong@example.com", "Secret123", "81234567"))
        // verificationCode gives the code the server stored for that address, and !! fails the
        // test if no code was sent.
        assertEquals(listOf(HomeActivity::class.java), enterCode(AppRun.server.verificationCode("lee.wong@example.com")!!))
        assertEquals(200, serverSignIn("lee.wong@example.com", "Secret123"))
    }

    @Test
    fun registerByPhoneStoresTheNumberOnce() {
        assertEquals(listOf(OtpActivity::class.java), register(888, "Ann", "Lim", "Secret123", "87654321"))
        // "Enter the code we sent to …" heads the code's boxes
        assertTrue(AppRun.current.findViewById<View>(R.id.btn_verify).bottom <= AppRun.current.findViewById<View>(R.id.otp_view).top)
        // Only 87654321 was typed, but the code is looked up under +6587654321, and the sign-in
        // below uses the same joined number.
        assertEquals(listOf(HomeActivity::class.java), enterCode(AppRun.server.verificationCode("+6587654321")!!))
        assertEquals(200, serverSignIn("+6587654321", "Secret123"))
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        register(999, "Lee", "Wong", "lee.wong@example.com", "Secret123", "81234567")
        val code = AppRun.server.verificationCode("lee.wong@example.com")!!
        // Each digit becomes 0, or 1 where it was 0, so the typed code differs from the real one
        // at every position: 102030 becomes 010101.
        assertEquals(emptyList<Class<*>>(), enterCode(code.map { if (it == '0') '1' else '0' }.joinToString("")))
        assertTrue(AppRun.dialogTexts().toString(), "The validation code is invalid." in AppRun.dialogTexts())
    }

    @Test
    fun aTakenEmailShowsTheServersMessage() {
        val errors = ArrayList<Throwable>()
        // Errors that RxJava cannot deliver go to this handler instead of the default one, so a
        // NullPointerException after the dialog can be checked below. The reset in finally
        // restores the default handler even when the assertion fails.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            // The address belongs to an account the server already holds, so no activity should
            // open.
            assertEquals(emptyList<Class<*>>(), register(999, "Pat", "Tan", "pat.tan@example.com", "Secret123", "81234567"))
        } finally {
            RxJavaPlugins.reset()
        }
        assertTrue(AppRun.dialogTexts().toString(), "The email has already been taken." in AppRun.dialogTexts())
        assertTrue("no crash after the message: $errors", errors.none { it is NullPointerException })
    }

    @Test
    fun aWeakPasswordIsRefusedWithNoRequest() {
        // The password "short" must be refused by the form itself, which the unchanged request
        // count checks.
        assertEquals(emptyList<Class<*>>(), register(999, "Lee", "Wong", "lee.wong@example.com", "short", "81234567"))
        assertEquals(requestsBeforeSubmit, AppRun.server.requestCount)
    }
}
