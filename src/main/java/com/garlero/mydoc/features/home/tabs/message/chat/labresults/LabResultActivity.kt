/*
 * Shows the screening results flow: the "laboratory" extra becomes the argument of a
 * ScreeningResultFragment added to the container. Tapped results stack detail fragments above it.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.labresults

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity

class LabResultActivity : BaseActivity() {
    @LayoutRes
    override fun getLayoutId(): Int = R.layout.activity_blank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = ScreeningResultFragment()
        val bundle = Bundle()
        bundle.putSerializable("laboratory", intent.getSerializableExtra("laboratory"))

        fragment.arguments = bundle


        // Only on first creation; after recreation the fragment manager restores the list itself,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) MyDocApplication.getAppComponent().fragmentNavigator.addFragment(this, fragment, R.id.container, true)
    }

    override fun onBackPressed() {
        // Closes the activity only when the results list is the last fragment left.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
