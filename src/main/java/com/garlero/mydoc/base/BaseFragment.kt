/*
 * Base for full-screen fragments, mirroring the bottom-sheet base. The layout from getLayoutId()
 * is inflated in onCreateView, observers start in onViewCreated and are released in onDestroyView,
 * and the view lifecycle owner is reported as the screen's lifecycle owner. Network changes
 * dismiss or show a long snackbar on the root view, then notify subclasses through
 * onConnectionStateChanged. A hosting BaseActivity consults onBackPressed before its own back
 * handling. Extra properties and accessors give subclasses the lifecycle owner, layout id,
 * subscriptions and view-model store owner.
 */
package com.garlero.mydoc.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseFragment : Fragment(),
    BaseScreen {

    /**
     * Protected JvmField, so subclasses, Java ones included, reach the container directly;
     * getDisposables and getSubscriptions both return this same instance.
     */
    @JvmField protected val disposables: CompositeDisposable = CompositeDisposable()
    private var isConnected = false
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

    fun getSubscriptions(): CompositeDisposable {
        return disposables
    }

    /**
     * Returning true tells BaseActivity the press was consumed, which skips the activity's default
     * back handling; the default of false lets the press through.
     */
    open fun onBackPressed(): Boolean = false


    /**
     * True means the device is offline and the dialog has been shown; this requires an attached
     * context, because getScreenContext uses requireContext.
     */
    fun showNoInternetIfOffline(): Boolean {
        if (!NetworkMonitor.accessor.isInternetAvailable()) {
            AlertDialogs.instance.showMessageDialog(
                this.getScreenContext(),
                MyDocApplication.appComponent.translations()
                    .getString(R.string.internet_connection_loss_alert_message)
            )

            return true
        }
        return false
    }

    open fun showSnackbar(msg: String) {
        // The bar is anchored to requireView, so this must run while the fragment has a view.
        snackbar = Snackbar.make(getRootView(), msg, Snackbar.LENGTH_LONG)
        snackbar?.let { it.show() }
    }

    private fun showConnectionLossMessage() {
        // If translation returns the key name unchanged, the bundled no_internet_msg resource is
        // shown instead.
        if (MyDocApplication.appComponent.translations()
                .getString(R.string.internet_connection_loss_alert_message) == "internet_connection_loss_alert_message"
        ) {
            val message = resources.getString(R.string.no_internet_msg)
            showSnackbar(message)
        } else {
            showSnackbar(MyDocApplication.appComponent.translations()
                .getString(R.string.internet_connection_loss_alert_message))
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
        isConnected = isInternet
        onConnectionStateChanged(isInternet)
    }

    /**
     * =================== Lifecycle methods ===================
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here; the fragment manager adds the returned
        // view.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are started here and released in onDestroyView, so a fragment whose view is
        // recreated from the back stack starts them again with a fresh view lifecycle owner.
        initObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseObservers()
    }

    // =================== Network/Lokalise callbacks ===================

    override fun networkSubscription(): Disposable {
        return super.networkSubscription()
    }

    override fun localeSubscription(): Disposable {
        return super.localeSubscription()
    }

    override fun refreshSubscription(): Disposable {
        return super.refreshSubscription()
    }

    override fun getViewModel(): ScreenViewModel {
        // Scoped to this fragment by default; subclasses can override asViewModelStoreOwner to
        // share a ScreenViewModel with another owner.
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

    override fun getLifecycleOwner(): LifecycleOwner {
        // Valid only while the view exists; access before onCreateView or after onDestroyView
        // throws.
        return viewLifecycleOwner
    }

    override fun getUpdateCallback(): LokaliseCallback {
        // Goes through asLifecycleOwner, so overriding that method also moves the Lokalise
        // callback.
        return asLifecycleOwner()
    }

    override fun getScreenContext(): Context {
        // Throws IllegalStateException when the fragment is not attached.
        return requireContext()
    }

    open fun getRootView(): View = requireView()

    // Screens that keep looked-up views override this to drop them.
    open fun clearViewCache() {}

    // getLifecycleOwner() and getLayoutId() as the properties that screens read.
    val lifecycleOwner: LifecycleOwner @JvmName("lifecycleOwnerValue") get() = getLifecycleOwner()
    /**
     * JvmName renames the generated getters, which would otherwise clash on the JVM with the
     * getLifecycleOwner() and getLayoutId() functions.
     */
    val layoutId: Int @JvmName("layoutIdValue") get() = getLayoutId()


    open fun asLifecycleOwner() = this

    open fun asViewModelStoreOwner() = this

    /**
     * Returns the same owner that getViewModel scopes its ScreenViewModel to.
     */
    fun getViewModelStoreOwner() = asViewModelStoreOwner()

}
