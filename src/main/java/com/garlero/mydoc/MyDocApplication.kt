/*
 * Sets up the process-wide dependency component and tracks the lifecycle of the chat and home
 * screens. onCreate runs in a fixed order: both screen states start at DESTROYED, lifecycle
 * callbacks are registered, the security provider is installed, and the component is built and
 * injected before anything reads it. Only after that do services start from it. Each lifecycle
 * callback records the new state of whichever of the two screen classes it received, so other code
 * can read chatActivityState and homeActivityState to see how far that screen has got.
 */
package com.garlero.mydoc

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDex
import com.garlero.mydoc.di.AppComponent
import com.garlero.mydoc.di.DaggerAppComponent
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.features.home.tabs.message.chat.ChatScreenActivity
import com.garlero.mydoc.logging.IntercomHelper
import com.garlero.mydoc.logging.Logger
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lokalise.sdk.Lokalise
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class MyDocApplication : Application(), HasAndroidInjector, Application.ActivityLifecycleCallbacks {

    /**
     * Only the lifecycle callbacks here write this field. One field covers every instance of the
     * chat screen, so the latest callback from any of them wins.
     */
    var chatActivityState: ActivityState? = null
        private set

    var homeActivityState: ActivityState? = null
        private set


    /**
     * Returns the field that appComponent.inject fills in. Because that field is lateinit, calling
     * this before initAppComponent has run throws.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        // Until the first callback fires, DESTROYED also stands for "never created".
        chatActivityState = ActivityState.DESTROYED
        homeActivityState = ActivityState.DESTROYED
        registerActivityLifecycleCallbacks(this)
        initPlayServices()
        initAppComponent()
        // These reads need appComponent, so initAppComponent must run first. Reading the lateinit
        // property earlier throws.
        appComponent.httpClientFactory.initialize()
        // The value is discarded; the read only makes the component provide the localizer now.
        appComponent.stringLocalizer
        initServices()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An activity is one class or the other, so this else-if behaves like the separate ifs in
        // the other callbacks.
        if (activity is ChatScreenActivity) {
            chatActivityState = ActivityState.CREATED
        } else if (activity is HomeActivity) {
            homeActivityState = ActivityState.CREATED
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is ChatScreenActivity) {
            chatActivityState = ActivityState.STARTED
        }
        if (activity is HomeActivity) {
            homeActivityState = ActivityState.STARTED
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is ChatScreenActivity) {
            chatActivityState = ActivityState.RESUMED
        }
        if (activity is HomeActivity) {
            homeActivityState = ActivityState.RESUMED
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is ChatScreenActivity) {
            chatActivityState = ActivityState.PAUSED
        }
        if (activity is HomeActivity) {
            homeActivityState = ActivityState.PAUSED
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is ChatScreenActivity) {
            chatActivityState = ActivityState.STOPPED
        }
        if (activity is HomeActivity) {
            homeActivityState = ActivityState.STOPPED
        }
    }

    /**
     * The interface requires this method, and saving instance state changes no screen state.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is ChatScreenActivity) {
            chatActivityState = ActivityState.DESTROYED
        }
        if (activity is HomeActivity) {
            homeActivityState = ActivityState.DESTROYED
        }
    }

    private fun initAppComponent() {
        appComponent = DaggerAppComponent.builder().setApplication(this).setContext(this).build()
        appComponent.inject(this)
    }

    private fun initServices() {
        Lokalise.updateTranslations()
        // The results are discarded; these calls only make the component provide the logger and
        // analytics wrapper at startup.
        appComponent.getLogglyLogger()
        appComponent.getAnalyticsWrapper()
        IntercomHelper.initialize()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after super so the base context exists before the extra dex files are installed.
        MultiDex.install(this)
    }

    private fun initPlayServices() {
        try {
            // Both caught failures are logged and startup goes on, so the app keeps running
            // without an updated provider.
            ProviderInstaller.installIfNeeded(applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {

            Logger.logThrowable(e)
        } catch (e: GooglePlayServicesNotAvailableException) {

            Logger.logThrowable(e)
        }

    }

    companion object {
        /**
         * Set once in initAppComponent, and private set stops other classes from replacing it.
         * Every alias below returns this same object.
         */
        lateinit var appComponent: AppComponent private set

        // The other names through which the app's classes read the component
        @JvmName("appComponentOf") fun getAppComponent() = appComponent
        fun appComponent() = appComponent
        fun provideComponent() = appComponent
        val component get() = appComponent
        val instance get() = appComponent
        fun instance() = appComponent
        @JvmName("instanceOf") fun getInstance() = appComponent

        /**
         * The order follows the lifecycle callbacks from creation to destruction, so DESTROYED is
         * both the final state and the starting value.
         */
        enum class ActivityState {
            CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
        }
    }
}
