/*
 * Hosts a country-list screen in R.id.container and picks the fragment from the launch extras. If
 * the extras contain "country.list", the fragment imported as LegacyCountryFragment is shown;
 * otherwise CountryListFragment is shown. Either way the extras become the fragment's arguments,
 * and nothing is added when the container already holds that fragment type. A back press also
 * finishes the activity.
 */
package com.garlero.mydoc.features.common.country

import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.features.common.country.select.CountryListFragment as LegacyCountryFragment

class CountryListActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_blank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null extras take the CountryListFragment path.
        if (intent.extras != null && intent.extras!!.containsKey("country.list")) showLegacyCountryFragment()
        else showCountryListFragment()
    }

    private fun showLegacyCountryFragment() {
        val bundle = intent.extras
        val fragment = LegacyCountryFragment()
        fragment.arguments = bundle

        // A restored fragment of the same type in container means onCreate ran again after
        // recreation, so no second copy is added.
        if (supportFragmentManager.findFragmentById(R.id.container) is LegacyCountryFragment) {
            return
        }

        MyDocApplication.appComponent.navigator.replaceFragment(this, fragment, R.id.container, true)
    }

    private fun showCountryListFragment() {

        // Same guard as the legacy path: a restored fragment means a second one must not be added.
        if (supportFragmentManager.findFragmentById(R.id.container) is CountryListFragment) {
            return
        }

        val fragment =
            CountryListFragment()
        fragment.arguments = intent.extras
        MyDocApplication.appComponent.navigator.replaceFragment(this, fragment, R.id.container, true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish runs after the default handling, so a back press that only pops a fragment still
        // closes the screen.
        finish()
    }
}
