package com.garlero.mydoc.features.home.editprofile

import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity

/**
 * Hosts EditProfileFragment, which the Me tab's edit menu opens.
 */
class EditProfileActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_blank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            MyDocApplication.appComponent.fragmentNavigator().addFragment(this, EditProfileFragment(), R.id.container, false)
        }
    }
}
