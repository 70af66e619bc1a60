/*
 * Hosts one GroupFragment, passes on the integer "group.type" extra the activity was started with,
 * and closes itself on back.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group

import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity

class GroupActivity: BaseActivity() {
    override fun getLayoutId() = R.layout.activity_blank

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val groupFragment = GroupFragment()
        val args = Bundle()
        // Throws if the intent has no extras at all; a missing key instead gives 0.
        args.putInt("group.type", intent.extras?.getInt("group.type")!!)
        groupFragment.arguments = args
        MyDocApplication.instance.getFragmentNavigator().showFragment(this, groupFragment, R.id.container, true)
    }
}
