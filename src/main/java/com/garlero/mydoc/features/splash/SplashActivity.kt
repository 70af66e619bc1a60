/*
 * Splash screen that waits for a connection, then attaches to SplashViewModel's LiveData and
 * routes to Home or Login. onCreate gets the view model and passes the current NetworkMonitor
 * state to onNetworkChanged. On a connected event, onConnectionStateChanged attaches the
 * observers, but only if none are attached yet. From then on the view model drives the screen:
 * branding images and text fill in as they arrive, the first settled branding value hands the
 * launch intent to handleIntent, and the loading result picks the next activity. Both launches
 * clear the task.
 */
package com.garlero.mydoc.features.splash

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.base.ProgressModel
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.features.login.LoginRegistrationActivity
import com.garlero.mydoc.network.NetworkMonitor
import com.lokalise.sdk.LokaliseCallback

class SplashActivity : BaseActivity() {

    /**
     * Assigned only in onCreate; getUpdateCallback asserts it is non-null, so that callback must
     * not be requested before onCreate has run.
     */
    var splashViewModel: SplashViewModel? = null
        private set

    override fun getLayoutId() = R.layout.activity_splash
    override fun getUpdateCallback(): LokaliseCallback {
        return splashViewModel?.createLokaliseCallback()!!
    }

    private fun launchHome() {
        var homeIntent = Intent(this, HomeActivity::class.java)
        // Only Home receives the notification payload that opened the splash; launchLogin copies
        // nothing.
        copyNotificationExtra(homeIntent)
        // CLEAR_TASK together with NEW_TASK drops the splash and everything else in the task, so
        // Back from Home does not return here.
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(homeIntent)
    }

    private fun launchLogin() {
        val loginIntent = Intent(this, LoginRegistrationActivity::class.java)
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(loginIntent)
    }

    // Forwards the notification payload that opened the splash screen
    private fun copyNotificationExtra(loginIntent: Intent) {
        if (intent != null) {
            // The extra is copied only when present, so a normal launch puts no "key.notification"
            // entry on the Home intent.
            if (intent!!.extras != null && intent!!.hasExtra("key.notification"))
                loginIntent.putExtra(
                    "key.notification",
                    intent!!.getParcelableExtra<Parcelable>("key.notification")
                )
        }
    }

    private fun observeViewModel() {

        MyDocApplication.instance.localeManager.languageLiveData

        // True launches Home and false launches Login; the spinner is released before either
        // launch.
        splashViewModel?.liveDataLoading?.observe(this, {
            hideLoading()
            if (it)
                launchHome()
            else
                launchLogin()
        })

        // Every value posted here shows the same toast, whatever its content.
        splashViewModel?.liveDataLokaliseError?.observe(this, {
            AlertDialogs.instance.showLongToast(
                baseContext,
                "OOPS something went wrong"
            )
        })

        splashViewModel?.liveDataShowBranding?.observe(this, {
            if (it != null) {
                // The launch intent is handed to the view model once, when branding is first settled,
                // shown or not (a link's branding settles it again, then goes on by itself).
                splashViewModel?.liveDataShowBranding?.removeObservers(this)
                splashViewModel?.handleIntent(intent)
            }
        })

        splashViewModel?.liveDataBrandBg?.observe(this, {
            // A null bitmap is skipped, leaving the image the layout already shows.
            it?.let { findViewById<AppCompatImageView>(ViewIds.imgBrandBackground).setImageBitmap(it) }
        })

        splashViewModel?.liveDataBrandLogo?.observe(this, {
            it?.let { findViewById<AppCompatImageView>(ViewIds.imgBrandLogo).setImageBitmap(it) }
        })

        splashViewModel?.liveDataLokaliseDone?.observe(this, {
            // Only an explicit false is ignored; true and null both reveal the brand group.
            if (it == false)
                return@observe
            findViewById<Group>(ViewIds.group_brand).visibility = View.VISIBLE
        })

        splashViewModel?.liveDataLanguageReady?.observe(this, {
            if (it == false)
                return@observe
            with(findViewById<AppCompatTextView>(ViewIds.txtPoweredBy)) {
                // The text is read when language readiness is signalled, so it comes from the
                // string provider in the loaded language.
                text = MyDocApplication.instance.stringProvider.getString(com.garlero.mydoc.R.string.powered_mydoc_text)
            }
        })

        addLokaliseCallback()
    }

    override fun onConnectionStateChanged(isConnected: Boolean) {
        if (isConnected) {
            // Once only: a later connection event (Home posts one as it starts) must not add
            // observers that launch Home again from the state already posted.
            if (splashViewModel?.liveDataLoading?.hasObservers() == true) return
            // The loading state is set before the observers attach.
            splashViewModel?.showLoadingState()
            observeViewModel()
        } else {
            // Losing the connection only switches back to content; observers already attached stay
            // in place.
            splashViewModel?.showContent()
        }
    }

    override fun getViewModel(): ScreenViewModel {
        // ViewModelProvider returns the same SplashViewModel for the same owner, so later calls
        // such as the one in onBackPressed reach the instance held in splashViewModel.
        return ViewModelProvider(asLifecycleOwner()).get(SplashViewModel::class.java)
    }

    override fun showLoading() {
        findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).show()
    }

    override fun hideLoading() {
        findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).release()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // postValue delivers asynchronously on the main thread, so the GONE progress state arrives
        // after this method returns.
        getViewModel().progress.postValue(ProgressModel(View.GONE))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashViewModel = getViewModel() as SplashViewModel
        // Passing the current state lets an already connected start attach the observers without
        // waiting for a change event.
        onNetworkChanged(NetworkMonitor.net)
    }
}
