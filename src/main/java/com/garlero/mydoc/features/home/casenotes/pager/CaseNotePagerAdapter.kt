/*
 * Supplies three pages to a ViewPager2 from factories, in this order: profile tab, EMC and case
 * notes. Each createFragment call builds a fresh fragment, and the size of the factory list sets
 * the page count.
 */
package com.garlero.mydoc.features.home.casenotes.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garlero.mydoc.features.home.casenotes.list.CaseNoteFragment
import com.garlero.mydoc.features.home.casenotes.pager.emc.EmcFragment
import com.garlero.mydoc.features.home.profile.model.ProfileTabFragment

class CaseNotePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragments = listOf<() -> Fragment>(
        { ProfileTabFragment() },
        { EmcFragment() },
        { CaseNoteFragment() })

    override fun getItemCount() : Int =  fragments.size

    /**
     * Returns a new instance built by the factory held in fragments.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]()
}
