/*
 * Drives the Me tab's toolbar menu and checks the outcome on the test server with plain OkHttp
 * calls that bypass the app. meMenu signs in, moves the home pager to page 3, fires a menu item
 * and returns the classes of the activities that settling started. The password and logout tests
 * end on the login screen. They then probe the server, either with a password sign-in or with an
 * account request carrying a second token issued before logout.
 */
package com.garlero.mydoc.features.home.profile

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.common_views.MyDocsTextInputLayout
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.features.login.LoginRegistrationActivity
import com.garlero.mydoc.features.setting.SettingActivity
import com.garlero.mydoc.features.setting.c.ChangePasswordFragment
import com.garlero.mydoc.logout.LogoutDialogFragment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

/** The Me tab's menu: settings (change password), the legal pages and logging out. */
class AccountMenuTest : AppTest() {
    /**
     * Page 3 is where ProfileTabFragment lives; the 500 ms settle gives it time to appear before
     * its toolbar is looked up.
     */
    private fun meMenu(item: Int): List<Class<*>> {
        AppRun.signIn().findViewById<ViewPager2>(R.id.viewPagerHome).currentItem = 3
        AppRun.settle(Duration.ofMillis(500))
        AppRun.fragments<ProfileTabFragment>().single().requireView().findViewById<Toolbar>(R.id.toolbar)
            .menu.performIdentifierAction(item, 0)
        return AppRun.settle().map { it.javaClass }
    }

    /**
     * use closes the response after taking its status code, the only thing the tests compare.
     */
    private fun http(request: Request.Builder): Int = OkHttpClient().newCall(request.build()).execute().use { it.code }

    private fun serverSignIn(password: String) = http(Request.Builder().url(AppRun.server.baseUrl + "oauth/access_token")
        .post(FormBody.Builder().add("username", "pat.tan@example.com").add("password", password).build()))

    /**
     * Sends the token as a bearer header. A 200 means the server still accepts it; a 401 means it
     * does not.
     */
    private fun accountWith(token: String) =
        http(Request.Builder().url(AppRun.server.baseUrl + "api/v2/accounts").header("Authorization", "Bearer $token"))

    @Test
    fun changePasswordThenSignedOut() {
        assertEquals(listOf(SettingActivity::class.java), meMenu(R.id.action_setting))
        AppRun.current.findViewById<View>(R.id.et_change_password).performClick()
        AppRun.settle(Duration.ofMillis(500))
        val form = AppRun.fragments<ChangePasswordFragment>().single().requireView()
        form.findViewById<MyDocsTextInputLayout>(R.id.new_password_layout).editTextValue = "Newpass123"
        form.findViewById<MyDocsTextInputLayout>(R.id.verify_password_layout).editTextValue = "Newpass123"
        // The current password not yet typed is refused with the form's message
        form.findViewById<MyDocToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_click, 0)
        AppRun.settle(Duration.ofMillis(500))
        // With the current password still empty, the save is refused with this dialog text, and
        // the form stays open for the retry below.
        assertTrue(AppRun.dialogTexts().toString(), "Current Password is invalid." in AppRun.dialogTexts())
        form.findViewById<MyDocsTextInputLayout>(R.id.current_password_layout).editTextValue = "Passw0rd!"
        form.findViewById<MyDocToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_click, 0)
        // Once the current password is filled, the change must sign the user out to the login
        // screen, and the server must then accept the new password.
        assertEquals(listOf(LoginRegistrationActivity::class.java), AppRun.settle().map { it.javaClass })
        assertEquals(200, serverSignIn("Newpass123"))
    }

    /** Logs out with the dialog's button; answers how the server then takes another sign-in's token. */
    private fun logOut(button: Int): Int {
        // This token comes from a separate sign-in, so it tells apart logging out this device from
        // logging out everywhere.
        val other = AppRun.server.issueToken("pat.tan@example.com")
        meMenu(R.id.action_logout)
        AppRun.fragments<LogoutDialogFragment>().single().requireView().findViewById<View>(button).performClick()
        assertEquals(listOf(LoginRegistrationActivity::class.java), AppRun.settle().map { it.javaClass })
        return accountWith(other)
    }

    /**
     * The left button logs out only this device, so the other token still gets 200.
     */
    @Test
    fun logOutOfThisDeviceOnly() = assertEquals(200, logOut(R.id.left_button))

    /**
     * The right button logs out all devices, so the other token gets 401.
     */
    @Test
    fun logOutOfAllDevices() = assertEquals(401, logOut(R.id.right_button))

    @Test
    fun legalPagesOpenInTheWebView() {
        assertEquals(listOf(WebViewActivity::class.java), meMenu(R.id.action_terms))
        // The web view receives its page through the url extra, which must equal the terms page
        // string resource.
        assertEquals(AppRun.current.getString(R.string.terms_and_conditions_webpage), AppRun.current.intent.getStringExtra("url"))
    }
}
