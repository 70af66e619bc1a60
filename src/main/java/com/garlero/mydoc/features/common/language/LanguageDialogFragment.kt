/*
 * Bottom sheet that lists the supported languages and applies the one the user taps. onViewCreated
 * builds the adapter from LanguageUtils, attaches it to the RecyclerView and only then binds the
 * click listener. A tap saves the language and closes the sheet.
 */
package com.garlero.mydoc.features.common.language

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseBottomSheetFragment

class LanguageDialogFragment : BaseBottomSheetFragment() {


    private var adapter: LanguageAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_language_list
    }


    fun bindListener() {
        // This does nothing until onViewCreated has created the adapter, so it must run after that
        // assignment.
        val adapter = adapter ?: return
        adapter.setOnLanguageClickListener(object :
            LanguageAdapter.OnLanguageClickListener {
            override fun onLanguageClick(language: LanguageUtils.Language) {
                // setLanguage saves the choice to the language store and to preferences before the
                // sheet is dismissed.
                MyDocApplication.appComponent.languageUtils().setLanguage(language)
                dismiss()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadLanguages returns the cached list when one is already loaded, so the sheet and
        // LanguageUtils share the same Language objects.
        adapter =
            LanguageAdapter(MyDocApplication.appComponent.languageUtils().loadLanguages())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        bindListener()
    }
}
