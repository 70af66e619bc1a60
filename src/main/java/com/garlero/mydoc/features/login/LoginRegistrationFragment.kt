/*
 * Hosts either the login tab screen or the registration tab screen in its child container, chosen
 * from the "screen" argument, and records a screen-view event when created. It binds the shared
 * language selector to the current locale and rebinds it whenever onLocaleChanged is called.
 * Tapping the selector opens LanguageDialogFragment. Its loading spinner also serves a nested
 * LoginTabFragment, which forwards its showLoading and hideLoading calls here.
 */
package com.garlero.mydoc.features.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocLanguageSelectorView
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.features.common.language.LanguageDialogFragment

class LoginRegistrationFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is tracked in onCreate rather than onViewCreated, so it fires once per
        // fragment instance and not again when the view is recreated.
        MyDocApplication.appComponent.analytics.trackScreen(getString(R.string.seg_login_screen))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_registration
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "screen" picks the login tabs (true) or the registration tabs (false)
        val loginScreen = arguments?.getBoolean("screen", true)!!
        // An argument bundle without the key gives true, so the login tabs are the default.
        val targetFragment = if (loginScreen) {
            LoginTabFragment()
        } else RegistrationTabFragment()
        replaceChildFragment(targetFragment)

        // Called once here so the selector shows the current language before any locale change
        // arrives.
        onLocaleChanged()
        setupLanguageSelectorListener()
    }

    override fun onLocaleChanged() {
        val appComponent = MyDocApplication.appComponent
        val languageUtils = appComponent.languageUtils
        val comp = view!!.findViewById<MyDocLanguageSelectorView>(ViewIds.compLanguageSelector)
        languageUtils.bindSelector(comp)
    }

    private fun setupLanguageSelectorListener() {
        val comp = view!!.findViewById<MyDocLanguageSelectorView>(ViewIds.compLanguageSelector)
        comp.setOnClickListener {
            LanguageDialogFragment().show(activity?.supportFragmentManager!!, "")
        }
    }

    private fun replaceChildFragment(fragment: Fragment) {
        childFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Nested LoginTabFragment calls this and hideLoading, so its loading state appears on this
     * fragment's spinner.
     */
    override fun showLoading() {
        view!!.findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).show()
    }

    override fun hideLoading() {
        view!!.findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).release()
    }
}
