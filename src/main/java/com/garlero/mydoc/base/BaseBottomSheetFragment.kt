/*
 * Bottom-sheet counterpart of the base screen. It inflates getLayoutId() into the sheet, starts
 * observers once the view exists and releases them when the view is destroyed, so observation
 * follows the view lifecycle rather than the fragment's. When the connection drops it shows a long
 * snackbar over the sheet's root view, dismisses it when the connection returns, and then informs
 * subclasses through onConnectionStateChanged. Subscription and Lokalise callbacks fall through to
 * the interface's implementations. The fragment serves as Lokalise callback and view-model store
 * owner, and its view lifecycle owner is reported as the lifecycle owner.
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.lokalise.sdk.LokaliseCallback
import com.lokalise.sdk.LokaliseUpdateError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(),
    BaseScreen {

    private val disposables: CompositeDisposable = CompositeDisposable()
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

    /**
     * Returns true after showing the offline dialog so callers can abort; it needs an attached
     * context, because getScreenContext asserts non-null.
     */
    fun showNoInternetIfOffline(): Boolean {
        if (!NetworkMonitor.accessor.isInternetAvailable()) {
            AlertDialogs.instance.showMessageDialog(
                getScreenContext(),
                MyDocApplication.appComponent.translations()
                    .getString(R.string.internet_connection_loss_alert_message)
            )

            return true
        }
        return false
    }

    open fun showSnackbar(msg: String) {
        // LENGTH_LONG lets the bar time out on its own; a reconnect dismisses it early if it is
        // still the latest one.
        snackbar = Snackbar.make(getRootView(), msg, Snackbar.LENGTH_LONG)
        snackbar?.let { it.show() }
    }

    private fun showConnectionLossMessage() {
        // A translation equal to the key's own name counts as missing, so the bundled
        // no_internet_msg is used instead.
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
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseObservers()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers start only once the view exists and are released in onDestroyView, which
        // matches getLifecycleOwner's use of viewLifecycleOwner.
        initObservers()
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
        // Scoped to this sheet by default, so it gets its own ScreenViewModel rather than the host
        // activity's.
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
        // viewLifecycleOwner is available only between onCreateView and onDestroyView; reading it
        // outside that window throws.
        return viewLifecycleOwner
    }

    override fun getUpdateCallback(): LokaliseCallback {
        // Routes through asLifecycleOwner, so an override of that method also changes which object
        // receives Lokalise updates.
        return asLifecycleOwner()
    }

    open fun asLifecycleOwner() = this

    open fun asViewModelStoreOwner() = this

    override fun getScreenContext(): Context {
        // Throws a NullPointerException if the sheet is not attached to a context.
        return context!!
    }

    /**
     * Throws if called before onCreateView has returned a view or after the view is destroyed.
     */
    open fun getRootView(): View = view!!

}
