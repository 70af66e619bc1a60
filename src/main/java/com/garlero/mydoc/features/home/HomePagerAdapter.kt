/*
 * Supplies the home screen's tabs to a ViewPager2 and keeps a list of the fragment instances so
 * other code can fetch a tab by position. The item count is the list size, four.
 */
package com.garlero.mydoc.features.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garlero.mydoc.features.home.carenetwork.groups.CareNetworkTabFragment
import com.garlero.mydoc.features.home.episodes.MessageTabFragment
import com.garlero.mydoc.features.home.profile.ProfileTabFragment
import com.garlero.mydoc.features.home.tabs.video.VideoTabFragment

class HomePagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

    /**
     * Eager instances only fill the slots: until createFragment runs for a position, getFragment
     * returns the instance built here, not the one the pager shows.
     */
    private val fragments = mutableListOf<Fragment>(
        CareNetworkTabFragment(), MessageTabFragment(),
        VideoTabFragment(),
        ProfileTabFragment()
    )

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> CareNetworkTabFragment()
            1 -> MessageTabFragment()
            2 -> VideoTabFragment()
            else -> ProfileTabFragment()
        }
        // Replaces the slot with the instance the pager actually hosts, so later getFragment calls
        // return it.
        fragments[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getFragment(position : Int): Fragment{
        return fragments[position]
    }

}
