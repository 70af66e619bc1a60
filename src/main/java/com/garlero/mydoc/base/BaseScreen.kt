/*
 * Lets a screen tie its ScreenViewModel's LiveData and app-wide EventBus events to its own UI
 * callbacks. initObservers puts the locale, refresh and network subscriptions into the screen's
 * CompositeDisposable, and observes state, progress, errorMessage and emptyMessage under the
 * screen's lifecycle owner. releaseObservers disposes those subscriptions and unregisters the
 * update callback. addLokaliseCallback and removeLokaliseCallback do their localization-manager
 * calls on the IO scheduler. initObservers needs getDisposables, getLifecycleOwner and
 * getScreenContext to be usable when it is called.
 */
package com.garlero.mydoc.base

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.network.NetworkConnection
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.ViewState
import com.lokalise.sdk.LokaliseCallback
import com.lokalise.sdk.LokaliseUpdateError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

interface BaseScreen : LokaliseCallback {
    fun getLayoutId(): Int
    fun getViewModel(): ScreenViewModel?

    fun initObservers() {
        // Clearing a CompositeDisposable keeps it reusable, so a screen that has called
        // releaseObservers can call initObservers again.
        with(getDisposables()) {
            add(localeSubscription())
            add(refreshSubscription())
            add(networkSubscription())
        }
        // With a null view model, none of the four LiveData observers are set, and only the
        // EventBus subscriptions stay active.
        getViewModel()?.state?.observe(
            getLifecycleOwner(),
            Observer { viewState ->
                renderState(viewState)
            }
        )
        getViewModel()?.progress?.observe(
            getLifecycleOwner(),
            Observer { progressModel ->
                progressModel.apply {
                    // Any other visibility, such as GONE or INVISIBLE, hides the loader.
                    if (visibility == View.VISIBLE) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        )
        // Each posted error opens a message dialog, while emptyMessage only shows a long toast.
        // Each is shown once: the value is then cleared, so a recreated view does not show it again.
        getViewModel()?.errorMessage?.observe(
            getLifecycleOwner(),
            Observer { errorMessage ->
                if (errorMessage == null) return@Observer
                AlertDialogs.showMessageDialog(getScreenContext(), errorMessage)
                getViewModel()?.errorMessage?.value = null
            }
        )
        getViewModel()?.emptyMessage?.observe(
            getLifecycleOwner(),
            Observer { emptyMessage ->
                if (emptyMessage == null) return@Observer
                AlertDialogs.showLongToast(getScreenContext(), emptyMessage)
                getViewModel()?.emptyMessage?.value = null
            }
        )
    }

    fun addLokaliseCallback() {
        if (getUpdateCallback() == null) return
        // The !! relies on getUpdateCallback returning the same non-null value as in the check
        // above, since it is called again on the IO thread.
        Completable.fromCallable { MyDocApplication.getInstance().getLocalizationManager().fetchTranslations(getUpdateCallback()!!) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun renderState(viewState: ViewState)
    fun getLifecycleOwner(): LifecycleOwner
    fun getScreenContext(): Context
    fun getDisposables(): CompositeDisposable
    /**
     * Events arrive on whatever thread posted them, so observeOn moves each handler to the main
     * thread where it may touch views.
     */
    fun localeSubscription(): Disposable = EventBus.subscribe<EventBus.LocaleChangeEvent>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onLocaleChanged() }
    fun networkSubscription(): Disposable = EventBus.subscribe<NetworkConnection.NetworkStatusEvent>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onNetworkChanged(it.isNetworkAvailable) }
    fun refreshSubscription(): Disposable = EventBus.subscribe<RefreshScreenEvent>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onRefresh(it.refreshType) }
    fun getUpdateCallback(): LokaliseCallback?
    fun onLocaleChanged()
    fun onRefresh(type: Int)
    fun onNetworkChanged(networkAvailable: Boolean)

    fun showLoading()
    fun hideLoading()

    /**
     * These empty bodies let a screen override only the Lokalise results it handles.
     */
    override fun onUpdateFailed(error: LokaliseUpdateError) {

    }

    override fun onUpdated(oldBundleId: Long, newBundleId: Long) {

    }

    override fun onUpdateNotNeeded() {

    }

    fun releaseObservers() {
        // Only the EventBus subscriptions are disposed here, since the LiveData observers end with
        // the lifecycle owner; the unregister call runs on the calling thread.
        getDisposables().clear()
        if (getUpdateCallback() == null) return
        MyDocApplication.getInstance().getLocalizationManager().unregisterCallback(getUpdateCallback()!!)
    }

    fun removeLokaliseCallback() {
        if (getUpdateCallback() == null) return
        Completable.fromCallable { MyDocApplication.getInstance().getLocalizationManager().unregisterCallback(getUpdateCallback()!!) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
