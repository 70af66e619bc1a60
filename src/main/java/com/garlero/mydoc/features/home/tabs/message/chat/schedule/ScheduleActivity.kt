/*
 * Hosts the schedule screen. On first creation, if the launching intent carries an episode extra,
 * it copies that integer into a new ScheduleFragment's arguments and adds the fragment to the
 * container in the blank layout.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity

class ScheduleActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_blank
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The null savedInstanceState check stops a second fragment being added after recreation,
        // when the fragment manager restores the existing one. Without the episode extra the
        // container stays empty.
        if (savedInstanceState == null && intent.extras != null && intent.extras?.containsKey("my.doc.episode")!!) {
            val fragment: Fragment = ScheduleFragment()
            val bundle = Bundle()
            bundle.putInt("my.doc.episode", intent.extras?.getInt("my.doc.episode")!!)
            fragment.arguments = bundle
            MyDocApplication.getAppComponent().getFragmentNavigator().addFragment(this, fragment, R.id.container, false)
        }
    }
}
