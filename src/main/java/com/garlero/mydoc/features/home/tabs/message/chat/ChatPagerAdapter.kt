/*
 * Supplies six pages to a ViewPager2, each an AllFilesFragment whose arguments carry one filter
 * type and the same chat id. The page count comes from the list built at construction, while each
 * page request builds a new list and takes one entry from it.
 */
package com.garlero.mydoc.features.home.tabs.message.chat

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.features.home.tabs.message.chat.attachment2.AllFilesFragment

class ChatPagerAdapter (fm: Fragment, private val chatId: Int) : FragmentStateAdapter(fm) {
    private val fragments: List<Fragment>
    /**
     * The filter type goes in as a Serializable enum under "file_type" and the chat id as an Int
     * under "chat_id".
     */
    private fun createArguments(fileType: ChatUtils.Companion.FilterType): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("file_type", fileType);
        bundle.putInt("chat_id", chatId)
        return bundle
    }

    // One page per file type, all of the same chat
    private fun createFragments(): List<Fragment> {
        val allFilesFragment = AllFilesFragment()
        allFilesFragment.arguments = createArguments(ChatUtils.Companion.FilterType.ALL)

        val imageFragment = AllFilesFragment()
        imageFragment.arguments = createArguments(ChatUtils.Companion.FilterType.IMAGE)

        val audioFragment = AllFilesFragment()
        audioFragment.arguments = createArguments(ChatUtils.Companion.FilterType.AUDIO)

        val videoFragment = AllFilesFragment()
        videoFragment.arguments = createArguments(ChatUtils.Companion.FilterType.VIDEO)

        val documentFragment = AllFilesFragment()
        documentFragment.arguments = createArguments(ChatUtils.Companion.FilterType.DOCUMENT)

        val consultationFormsFragment = AllFilesFragment()
        consultationFormsFragment.arguments = createArguments(ChatUtils.Companion.FilterType.EMC)

        // List order fixes page order: position 0 is ALL and position 5 is EMC.
        return listOf(allFilesFragment, imageFragment, audioFragment, videoFragment, documentFragment, consultationFormsFragment)
    }

    override fun createFragment(position: Int): Fragment {
        // Only positions 0 to 5 exist; any other index throws IndexOutOfBoundsException. The other
        // five fragments built in this call are discarded.
        return createFragments()[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * The fragments are built once at construction. createFragment builds a new instance for a
     * position each time it is asked.
     */
    init {
        this.fragments = createFragments()
    }
}
