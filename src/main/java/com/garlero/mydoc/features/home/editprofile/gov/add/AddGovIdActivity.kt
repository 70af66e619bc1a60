/*
 * Hosts AddGovIdFragment in a blank container, passing on the launching intent's "fields_name"
 * Parcelable as its argument.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity

class AddGovIdActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_blank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a restored activity isn't given a second fragment; without
        // the extra nothing is added.
        if (savedInstanceState == null && intent.extras != null && intent.hasExtra("fields_name")) {
            val fragment = AddGovIdFragment()
            val bundle = Bundle()
            bundle.putParcelable("fields_name",intent.getParcelableExtra("fields_name"))
            fragment.arguments = bundle
            MyDocApplication.appComponent.fragmentNavigator().addFragment(this, fragment, R.id.container, true) }
    }

}
