/*
 * Hosts the case note detail screen in a blank layout, and only when the launching intent carries
 * an episode id. On first creation it passes that id on to a new CaseNoteDetailFragment and adds
 * the fragment to the container.
 */
package com.garlero.mydoc.features.home.tabs.me.profiletab.casenotes.details

import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity

class CaseNoteDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_blank
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // The check on a null saved state runs this only on first creation. After recreation the
        // restored fragment already exists, and adding another would duplicate it.
        if(extras != null && savedInstanceState == null){
            if (extras.containsKey("my.doc.episode")) {
                val caseNoteDetailFragment = CaseNoteDetailFragment()
                // Read only after containsKey, so this is the value the caller put in, not
                // getInt's default of 0.
                val episodeId = extras.getInt("my.doc.episode")

                val bundle = Bundle().apply {
                    putInt("my.doc.episode", episodeId)
                }
                caseNoteDetailFragment.arguments = bundle
                MyDocApplication.getAppComponent()
                    .getFragmentNavigator().addFragment(this, caseNoteDetailFragment,
                        R.id.container, false)
            }

        }

    }
}
