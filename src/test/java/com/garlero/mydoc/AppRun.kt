package com.garlero.mydoc

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garlero.mydoc.common_views.MyDocsTextInputLayout
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.features.home.HomePagerAdapter
import com.garlero.mydoc.firebase.WebSocketChatManager
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.stubserver.StubServer
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs the app under Robolectric as Android runs it: the stand-in server on this machine, the
 * Application, the launcher activity, then each activity the app starts. It does nothing a user
 * would do; tests and the start command (AppStart) drive the screens it opens.
 */
object AppRun {
    /** The stand-in server of the test that runs: a fresh one for each test, started before its Application. */
    lateinit var server: StubServer
        private set

    /** Starts a fresh stand-in server (stopping the last one) and points the app's setting at it (AppTest calls it). */
    fun pointAppAtServer() {
        if (::server.isInitialized) server.stop()
        server = StubServer().start()
        System.setProperty("mydoc.api.url", server.baseUrl)
    }

    /** An activity on the stack, the request code it was started with (-1: not for a result) and who started it. */
    private class Screen(val controller: ActivityController<out Activity>, val requestCode: Int, val caller: Screen?) {
        val activity: Activity get() = controller.get()
        /** RESUMED, STARTED (paused) or CREATED (stopped), as Lifecycle names them. */
        var state = Lifecycle.State.RESUMED
    }

    private val screens = ArrayList<Screen>()

    /** The intents for other apps (browser, store, dialer, pickers) that the app started, oldest first. */
    val outside = ArrayList<Intent>()

    /** The activity on top, once the app has settled. */
    val current: Activity get() = screens.last().activity

    /**
     * What Android does for every app and Robolectric only when told (AppTest calls it as each test
     * starts): it creates the manifest's content providers as the app starts (Picasso's gives
     * Picasso.get() its context), and its spinners report a selection after a layout, and only when
     * it changed (Robolectric's report it at once, and the edit screen's gender observer then sets
     * the same selection again without end).
     */
    fun startAsAndroid() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority)!!.close()
        }
    }

    /** Starts the launcher activity, as the home screen would (or the activity that [intent] opens, as a link would). */
    fun launch(intent: Intent? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        screens.reversed().forEach { close(it) }
        screens.clear()
        outside.clear()
        start(intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        return current
    }

    /**
     * Lets the app run (its main looper, with the clock moving, and its background threads, in real
     * time, at half the clock's pace) until it starts or closes no activity for [quiet]. Each started activity is created and
     * resumed; the one below is paused, and stopped once the new one stays (not under one that
     * finishes at once). When the top activity finishes, its result goes back to the activity that
     * started it for one, and the one below resumes. [onScreen] hears each screen once it has
     * settled. Returns the activities opened.
     */
    fun settle(quiet: Duration = Duration.ofSeconds(3), onScreen: (Activity) -> Unit = {}): List<Activity> {
        val opened = ArrayList<Activity>()
        var idle = Duration.ZERO
        while (idle < quiet) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = screens.firstOrNull()?.let { shadowOf(it.activity).nextStartedActivityForResult }
            if (next != null) {
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                if (next.intent.component?.packageName != RuntimeEnvironment.getApplication().packageName) {
                    outside.add(next.intent)
                } else {
                    if (screens.isNotEmpty()) onScreen(current)
                    start(next.intent, next.requestCode)
                    opened.add(current)
                }
                idle = Duration.ZERO
            } else if (closeFinished()) idle = Duration.ZERO
            else idle += Duration.ofMillis(100)
        }
        if (screens.isNotEmpty()) onScreen(current)
        return opened
    }

    private fun start(intent: Intent, requestCode: Int) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val caller = screens.lastOrNull()
        // A singleTop activity on top takes the intent in onNewIntent instead of a second one starting
        if (caller?.activity?.javaClass == type && caller.activity.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            if (caller.state == Lifecycle.State.RESUMED) pause(caller)
            if (caller.state == Lifecycle.State.CREATED) caller.controller.restart()
            caller.controller.newIntent(intent).resume()
            caller.state = Lifecycle.State.RESUMED
            return
        }
        val below = screens.lastOrNull { !it.activity.isFinishing }
        if (below?.state == Lifecycle.State.RESUMED) pause(below)
        val started = Screen(Robolectric.buildActivity(type, intent).setup(), requestCode, caller)
        // A new task, cleared first: the activities that it replaces are destroyed
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            screens.forEach { close(it) }
            screens.clear()
        } else if (below != null && !started.activity.isFinishing) stop(below)
        screens.add(started)
    }

    /** Closes the finished activities; a finished top hands its result back and resumes the one below. */
    private fun closeFinished(): Boolean {
        val finished = screens.filter { it.activity.isFinishing }
        if (finished.isEmpty()) return false
        val top = screens.last()
        finished.forEach { close(it) }
        screens.removeAll(finished)
        val below = screens.lastOrNull()
        if (top in finished && below != null) {
            if (top.requestCode >= 0 && top.caller === below) {
                val result = shadowOf(top.activity)
                shadowOf(below.activity).callOnActivityResult(top.requestCode, result.resultCode, result.resultIntent)
            }
            if (below.state == Lifecycle.State.CREATED) below.controller.restart()
            if (below.state != Lifecycle.State.RESUMED) below.controller.resume()
            below.state = Lifecycle.State.RESUMED
        }
        return true
    }

    /** The user leaves the app (the home button): the activity on top pauses and stops. */
    fun leave() = stop(screens.last())

    private fun pause(screen: Screen) {
        screen.controller.pause()
        screen.state = Lifecycle.State.STARTED
    }

    private fun stop(screen: Screen) {
        if (screen.state == Lifecycle.State.RESUMED) pause(screen)
        if (screen.state == Lifecycle.State.STARTED) screen.controller.stop()
        screen.state = Lifecycle.State.CREATED
    }

    private fun close(screen: Screen) {
        if (screen.activity.isDestroyed) return
        stop(screen)
        screen.controller.destroy()
    }

    /**
     * What the end of the app's process clears, for the next test's Application (AppTest calls it after each test):
     * its activities, Segment's process-wide client and its list of write keys in use, the database,
     * the event bus's subscribers and the chat client held process-wide; the next test gets a fresh stand-in server.
     */
    fun endProcess() {
        screens.reversed().forEach { close(it) }
        screens.clear()
        val analytics = com.segment.analytics.Analytics::class.java
        (analytics.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        analytics.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        dropDatabase()
        // The app's event bus: the ended process's subscribers go with it
        val subscribers = PublishSubject::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
        val bus = EventBus.eventSubject.let { it.javaClass.getDeclaredField("actual").apply { isAccessible = true }.get(it) }
        (subscribers.get(bus) as AtomicReference<Any?>)
            .set(PublishSubject::class.java.getDeclaredField("EMPTY").apply { isAccessible = true }.get(null))
        WebSocketChatManager::class.java.getDeclaredField("chatRoomClient").apply { isAccessible = true }.set(null, null)
        pointAppAtServer()
    }

    /**
     * Signs in as a user would on a fresh install: from the launcher, the login screen's sign-in
     * button, the email tab's form, then the one HomeActivity, settled.
     */
    fun signIn(email: String = "pat.tan@example.com", password: String = "Passw0rd!"): HomeActivity {
        launch()
        settle()
        val form = loginForm(signIn = true, type = 999)
        form.findViewById<MyDocsTextInputLayout>(R.id.et_input).editTextValue = email
        form.findViewById<MyDocsTextInputLayout>(R.id.et_input3).editTextValue = password
        form.findViewById<View>(R.id.btn_request).performClick()
        settle()
        return current as HomeActivity
    }

    /**
     * The login screen's sign-in ([signIn] true) or create-account form of the given type (999
     * email, 888 phone), opened with its button from the landing page on top and shown in its tab.
     */
    fun loginForm(signIn: Boolean, type: Int): View {
        current.findViewById<View>(if (signIn) R.id.sign_in_button else R.id.create_account_button).performClick()
        settle(Duration.ofMillis(500))
        val form = fragments<Fragment>().first { it.arguments?.getInt("type") == type && it.view != null }
        val pager = fragments<Fragment>().first { it.childFragmentManager.fragments.contains(form) }
        pager.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = if (type == 999) 0 else 1
        settle(Duration.ofMillis(500))
        return form.requireView()
    }

    /** Taps the shown text, through the nearest view that takes clicks, as a finger would. */
    fun tap(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.contains(text) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: throw AssertionError("\"$text\" is not in ${texts(activity)}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Opens the conversation with this subject from Home's consultations tab; answers the chat screen. */
    fun openConversation(home: Activity, subject: String): Activity {
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle()
        val tab = (home.findViewById<ViewPager2>(R.id.viewPagerHome).adapter as HomePagerAdapter).getFragment(1)
        tab.requireView().findViewById<RecyclerView>(R.id.recycler_view).children
            .first { it.findViewById<TextView>(R.id.txt_header2).text == subject }.performClick()
        settle()
        return current
    }

    /** The fragments of the activity on top, nested ones included, outer ones first. */
    inline fun <reified T : Fragment> fragments(): List<T> = allFragments().filterIsInstance<T>()

    fun allFragments(): List<Fragment> {
        val all = ArrayList<Fragment>()
        fun walk(fragment: Fragment) {
            all.add(fragment)
            fragment.childFragmentManager.fragments.forEach { walk(it) }
        }
        (current as FragmentActivity).supportFragmentManager.fragments.forEach { walk(it) }
        return all
    }

    /**
     * Closes the database held process-wide, so that the next screen opens the test's own: at the
     * process's end, and again as a test starts, since work left over from the last test may have
     * opened that one's again.
     */
    fun dropDatabase() {
        val database = MyDocDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (database.get(null) as MyDocDataBase?)?.close()
        database.set(null, null)
    }

    /** The texts the screen shows, top to bottom. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts of the dialog shown last, or none when it is closed. */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) } ?: emptyList()

    fun texts(root: View): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().trim())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }
}

/**
 * The base of the tests that run the whole app: the app's setting points at a fresh stand-in
 * server before its Application starts, and each test ends the app's process.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRun.pointAppAtServer()
    }

    @Before
    fun startAsAndroid() {
        AppRun.dropDatabase()
        AppRun.startAsAndroid()
    }

    @After
    fun endProcess() = AppRun.endProcess()
}
