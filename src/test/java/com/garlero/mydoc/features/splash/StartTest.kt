/*
 * Robolectric tests of how the app starts: from the launcher, while signed in, after choosing a
 * language, and from a sign-in link. Each launches SplashActivity through AppRun and checks which
 * activity settling leads to. language reads the stored language from the app's preference
 * utilities. openLink has the server issue a token for an existing account, puts a link carrying
 * that token in FirebaseDynamicLinks.pendingLinkForTest, and starts the splash with a VIEW intent.
 */
package com.garlero.mydoc.features.splash

import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.features.common.language.LanguageDialogFragment
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.features.login.LoginRegistrationActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

class StartTest : AppTest() {
    private fun language() = MyDocApplication.appComponent.preferenceUtils().getString("mydoc.app_language")

    @Test
    fun freshInstallStartedFromTheLauncherReachesTheLoginScreenInTheDefaultLanguage() {
        assertTrue(AppRun.launch() is SplashActivity)
        assertEquals(listOf(LoginRegistrationActivity::class.java), AppRun.settle().map { it.javaClass })
        assertEquals("en", language())
    }

    @Test
    fun aSecondStartWhileSignedInReachesAWorkingHome() {
        AppRun.signIn()
        AppRun.launch()
        assertEquals(listOf(HomeActivity::class.java), AppRun.settle().map { it.javaClass })
        // Moves the home pager to page 3. The extra second of settling lets it fill before its
        // texts are searched for the signed-in patient's first name.
        AppRun.current.findViewById<ViewPager2>(R.id.viewPagerHome).currentItem = 3
        AppRun.settle(Duration.ofSeconds(1))
        assertTrue(AppRun.texts(AppRun.current).toString(), AppRun.texts(AppRun.current).any { it.contains("Pat") })
    }

    @Test
    fun choosingALanguageStoresIt() {
        AppRun.launch()
        AppRun.settle()
        AppRun.loginForm(signIn = true, type = 999)
        AppRun.current.findViewById<android.view.View>(R.id.compLanguageSelector).performClick()
        AppRun.settle(Duration.ofMillis(500))
        val list = AppRun.fragments<LanguageDialogFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Measures and lays out the list by hand, so the view holder at position 1 exists before
        // it is looked up.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // Position 1 is expected to store "vi". The dialog must then be gone.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.settle(Duration.ofMillis(500))
        assertEquals("vi", language())
        assertTrue(AppRun.fragments<LanguageDialogFragment>().isEmpty())
    }

    /** The branded path goes on after a two-second timer in real time: [quiet] waits it out. */
    private fun openLink(query: String, quiet: Duration = Duration.ofSeconds(3)): List<Class<*>> {
        val token = AppRun.server.issueToken("pat.tan@example.com")
        FirebaseDynamicLinks.pendingLinkForTest = Uri.parse("https://links.example/signin?access_token=$token&$query")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // setClass sends the VIEW intent straight to SplashActivity.
        AppRun.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/abc")).setClass(app, SplashActivity::class.java))
        return AppRun.settle(quiet).map { it.javaClass }
    }

    @Test
    fun aSignInLinkOpensHome() {
        assertEquals(listOf(HomeActivity::class.java), openLink("url_scheme=partner"))
    }

    @Test
    fun aGroupsLinkBrandsTheAppThenOpensHome() {
        // The group link waits 8 seconds instead of the default 3.
        assertEquals(listOf(HomeActivity::class.java), openLink("type=group&group_shortname=healthmate", Duration.ofSeconds(8)))
        val prefs = MyDocApplication.appComponent.preferenceStore
        // containsEncodedKey is given the value of the key's string resource.
        assertTrue(prefs.containsEncodedKey(AppRun.current.getString(R.string.key_branding_available)))
        assertTrue(prefs.containsEncodedKey(AppRun.current.getString(R.string.key_landing_background_image)))
    }
}
