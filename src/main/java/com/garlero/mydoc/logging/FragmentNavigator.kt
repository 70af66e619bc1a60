/*
 * Wraps FragmentManager transactions that add, replace or remove fragments in an activity's
 * container; each method builds and commits its transaction in one call. The aliases forward to
 * addFragment or the three-argument replaceFragment. Two more forward to a new ViewHelper for web
 * pages and the return to login. The core methods are open, so a subclass that overrides
 * addFragment also changes showFragment and openFragment, which call it.
 */
package com.garlero.mydoc.logging

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.garlero.mydoc.base.BaseActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class FragmentNavigator {

    open fun addFragment(activity: AppCompatActivity, fragment: Fragment, containerViewId: Int, addToBackStack: Boolean) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(containerViewId, fragment)
        if (addToBackStack) {
            // The back-stack entry has a null name. Pressing back pops this transaction, which
            // removes the added fragment again.
            transaction.addToBackStack(null)
        }
        // commit() schedules the transaction to run later rather than at once, and it throws
        // IllegalStateException if the activity has already saved its state.
        transaction.commit()
    }

    open fun removeFragment(activity: AppCompatActivity, fragment: Fragment) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.remove(fragment).commit()
    }

    /**
     * Accepts any FragmentManager, such as a fragment's childFragmentManager, instead of the
     * activity's support manager.
     */
    open fun removeFragmentFromManager(fragmentManager: FragmentManager, fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment).commit()
    }

    open fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, containerViewId: Int) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        // With no back-stack entry, back cannot bring back the fragments this replace removes.
        transaction.replace(containerViewId, fragment)
        transaction.commit()
    }

    // The replace that callers ask to put on the back stack, as addFragment does.
    fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, containerViewId: Int, addToBackStack: Boolean) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(containerViewId, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    // The same navigation under the names other classes call; web pages and the way back to
    // login are ViewHelper's.
    fun replace(activity: AppCompatActivity, fragment: Fragment, containerViewId: Int) =
        replaceFragment(activity, fragment, containerViewId)
    fun showFragment(activity: AppCompatActivity, fragment: Fragment, containerViewId: Int, addToBackStack: Boolean) =
        addFragment(activity, fragment, containerViewId, addToBackStack)
    fun openFragment(activity: AppCompatActivity, fragment: Fragment, containerViewId: Int, addToBackStack: Boolean) =
        addFragment(activity, fragment, containerViewId, addToBackStack)
    fun openWebView(context: Context, url: String, title: String) = ViewHelper().openWebView(context, url, title)
    fun restartLoginRegistration(activity: BaseActivity) = ViewHelper().restartToLogin(activity)
}
