/*
 * Hosts HomeFragment and listens on the event bus for logout events that send the user back to
 * login and registration. onCreate tells the startup manager that home has started, posts a
 * HomeScreenEvent, subscribes to the bus and then shows the fragment. The subscription is kept in
 * eventSubscription and disposed on destroy or when a matching logout arrives.
 */
package com.garlero.mydoc.features.home

import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class HomeActivity : BaseActivity() {

    var eventSubscription: Disposable? = null
        private set

    /**
     * finishAffinity closes every activity in this task's affinity, so going back from Home does
     * not reveal earlier screens.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    override fun getLayoutId(): Int =
        R.layout.activity_blank


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyDocApplication.appComponent.startupManager().onHomeStarted()
        EventBus.postEvent(EventBus.HomeScreenEvent(true))
        eventSubscription = subscribeToEvents()
        MyDocApplication.appComponent.fragmentNavigator().showFragment(this, HomeFragment(), R.id.container, true)
    }

    override fun onDestroy() {
        // A Home that is gone no longer answers a logout
        eventSubscription?.dispose()
        super.onDestroy()
    }

    private fun subscribeToEvents(): Disposable {
        // The filter runs before the cast, so EventCastMapper sees only LogoutEvent values;
        // observeOn moves handling to the main thread, where navigation happens.
        return EventBus.eventSubject
            .filter(EventTypeFilter)
            .map(EventCastMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                // 900 marks the logout type that sends the user back to login/registration
                if (event.logoutType == 900) {
                    Logger.logDebug("HomeActivity", "restartLoginRegistrationActivity")
                    // Disposing before navigating stops a later logout event from starting the
                    // restart a second time.
                    eventSubscription?.dispose()
                    MyDocApplication.appComponent.navigator().restartLoginRegistration(this)
                }
            }
    }


    private object EventTypeFilter : Predicate<Any> {
        override fun test(x: Any): Boolean {
            return x is EventBus.LogoutEvent
        }
    }

    private object EventCastMapper : Function<Any, EventBus.LogoutEvent> {
        override fun apply(t: Any): EventBus.LogoutEvent {
            return t as EventBus.LogoutEvent
        }
    }
}
