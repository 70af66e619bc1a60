package com.garlero.mydoc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlero.mydoc.stubserver.StubServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the app under Robolectric as Android runs it: the stand-in server on this machine, the
 * Application, the launcher activity, then each activity the app starts. It does nothing a user
 * would do; tests and the start command (AppStart) drive the screens it opens.
 */
object AppRun {
    /** The stand-in server the app talks to; the app's setting points at it before it starts. */
    val server: StubServer by lazy { StubServer().start() }

    /** Call before the Application starts (AppTest does). */
    fun pointAppAtServer() {
        System.setProperty("mydoc.api.url", server.baseUrl)
    }

    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** The activity on top, once the app has settled. */
    val current: Activity get() = controllers.last().get()

    /** Starts the launcher activity, as the home screen would. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        controllers.clear()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return current
    }

    /**
     * Lets the app run (its main looper, with the clock moving, and its background threads, in real
     * time) until it starts no further activity for [quiet]; each started activity is created and
     * resumed, and [onScreen] hears it once it has settled. Returns the activities opened.
     */
    fun settle(quiet: Duration = Duration.ofSeconds(3), onScreen: (Activity) -> Unit = {}): List<Activity> {
        val opened = ArrayList<Activity>()
        var idle = Duration.ZERO
        while (idle < quiet) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next == null) {
                idle += Duration.ofMillis(100)
                continue
            }
            controllers.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy() }
            controllers.removeAll { it.get().isDestroyed }
            if (controllers.isNotEmpty()) onScreen(current)
            start(next)
            opened.add(current)
            idle = Duration.ZERO
        }
        if (controllers.isNotEmpty()) onScreen(current)
        return opened
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        val started = Robolectric.buildActivity(type, intent).setup()
        // A new task, cleared first: the activities that it replaces are destroyed
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.onEach { it.destroy() }.clear()
        controllers.add(started)
    }

    /**
     * What the end of the app's process clears, for the next test's Application (AppTest calls it after each test):
     * Segment's process-wide client and its list of write keys in use.
     */
    fun endProcess() {
        val analytics = com.segment.analytics.Analytics::class.java
        (analytics.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        analytics.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** The texts the screen shows, top to bottom. */
    fun texts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().trim())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}

/**
 * The base of the tests that run the whole app: the app's setting points at the stand-in server
 * before its Application starts, and each test ends the app's process.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRun.pointAppAtServer()
    }

    @After
    fun endProcess() = AppRun.endProcess()
}
