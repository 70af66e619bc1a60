/*
 * Base activity that ties each screen into the BaseScreen contract. It sets the layout from
 * getLayoutId() in onCreate, starts observers right after, and releases them in onDestroy. Network
 * changes arrive through onNetworkChanged, which shows or dismisses an indefinite snackbar over
 * the content view and then notifies subclasses through onConnectionStateChanged. Back presses go
 * first to the last fragment in the manager's list. Subscription, locale and Lokalise callbacks
 * fall through to the interface's own implementations, and the activity itself serves as context,
 * lifecycle owner, view-model store owner and Lokalise callback.
 */
package com.garlero.mydoc.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.logging.ViewState
import com.garlero.mydoc.network.NetworkMonitor
import com.google.android.material.snackbar.Snackbar
import com.lokalise.sdk.LokaliseCallback
import com.lokalise.sdk.LokaliseUpdateError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseActivity : AppCompatActivity(),
    BaseScreen {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var isConnected: Boolean = false
    private var snackbar: Snackbar? = null
    open fun onConnectionStateChanged(isInternet: Boolean) {}

    override fun onLocaleChanged() {}

    override fun renderState(state: ViewState) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onRefresh(refreshType: Int) {}

    override fun getDisposables(): CompositeDisposable {
        return disposables
    }

    /**
     * Returns true when offline, after showing a message dialog, so a caller can stop before
     * starting a network action; when online it returns false and does nothing else.
     */
    fun showNoInternetIfOffline(): Boolean {
        if (!NetworkMonitor.accessor.isInternetAvailable()) {
            AlertDialogs.instance.showMessageDialog(
                asContext(),
                MyDocApplication.appComponent.translations()
                    .getString(R.string.internet_connection_loss_alert_message)
            )

            return true
        }
        return false
    }

    open fun showSnackbar(msg: String) {
        // LENGTH_INDEFINITE keeps the bar up until onNetworkChanged dismisses it on reconnect;
        // only the latest bar is kept in the field, so only that one is dismissed.
        snackbar = Snackbar.make(getContentView(), msg, Snackbar.LENGTH_INDEFINITE)
        snackbar?.let { it.show() }
    }

    private fun showConnectionLossMessage() {
        // If the translation source returns the key's own name, the text counts as missing and the
        // bundled no_internet_msg resource is shown instead; otherwise the translated text is
        // used.
        if (MyDocApplication.appComponent.translations()
                .getString(R.string.internet_connection_loss_alert_message) == "internet_connection_loss_alert_message"
        ) {
            val message = resources.getString(R.string.no_internet_msg)
            showSnackbar(message)
        } else {
            showSnackbar(
                MyDocApplication.appComponent.translations()
                    .getString(R.string.internet_connection_loss_alert_message)
            )
        }
    }

    override fun onNetworkChanged(isInternet: Boolean) {
        when {
            isInternet -> {
                snackbar?.dismiss()
            }
            else -> {
                showConnectionLossMessage()
            }
        }
        // Subclasses are told after the snackbar has been updated, so their overrides run with the
        // bar already shown or dismissed.
        isConnected = isInternet
        onConnectionStateChanged(isInternet)
    }

    override fun onBackPressed() {
        var handled = false
        // Only the last fragment in the manager's list is asked. If it is a BaseFragment and
        // returns true, the default back action is skipped; otherwise the default runs.
        supportFragmentManager.fragments.lastOrNull()?.let { fragment ->
            if (fragment is BaseFragment) {
                handled = fragment.onBackPressed()
            }
        }
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before initObservers runs, and releaseObservers in onDestroy
        // mirrors this call.
        setContentView(getLayoutId())
        initObservers()
    }


    override fun networkSubscription(): Disposable {
        return super.networkSubscription()
    }

    override fun localeSubscription(): Disposable {
        return super.localeSubscription()
    }

    override fun refreshSubscription(): Disposable {
        return super.refreshSubscription()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseObservers()
    }

    override fun getViewModel(): ScreenViewModel {
        // Scoped to asViewModelStoreOwner(), which is this activity by default, so repeated calls
        // return the same ScreenViewModel until the activity is finished.
        return ViewModelProvider(asViewModelStoreOwner()).get(ScreenViewModel::class.java)
    }

    /**
     * Lokalise text change callbacks
     */
    override fun onUpdated(updatedKeys: Long, deletedKeys: Long) {
        super.onUpdated(updatedKeys, deletedKeys)
    }

    override fun onUpdateNotNeeded() {
        super.onUpdateNotNeeded()
    }

    override fun onUpdateFailed(error: LokaliseUpdateError) {
        super.onUpdateFailed(error)
    }

    /**
     * The activity itself is the Lokalise callback, so the onUpdated, onUpdateNotNeeded and
     * onUpdateFailed overrides above receive the update results.
     */
    override fun getUpdateCallback(): LokaliseCallback {
        return this
    }

    override fun getScreenContext(): Context {
        return asContext()
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return asLifecycleOwner()
    }

    open fun asContext() = this

    open fun asLifecycleOwner() = this

    open fun asViewModelStoreOwner() = this

    open fun getContentView(): View {
        // android.R.id.content is the container that holds the layout set in onCreate; snackbars
        // are anchored to it.
        val resId = android.R.id.content
        return window.decorView.findViewById<View>(resId)
    }

}
