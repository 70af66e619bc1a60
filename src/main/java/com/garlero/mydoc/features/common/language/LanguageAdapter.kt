/*
 * Lists languages in a RecyclerView, showing each entry's lokaliseKey as the row text, and
 * forwards a row tap to one OnLanguageClickListener. The list is fixed when the adapter is built,
 * and the listener can only be set through setOnLanguageClickListener.
 */
package com.garlero.mydoc.features.common.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.R

class LanguageAdapter(private val languages: List<LanguageUtils.Language>) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    var itemClickListener: OnLanguageClickListener? = null
        private set

    interface OnLanguageClickListener {
        fun onLanguageClick(language: LanguageUtils.Language)
    }

    class LanguageViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val rowView = v

        /**
         * After LanguageUtils.populateLocales runs, lokaliseKey holds the localized language name
         * rather than a key.
         */
        fun bind(langItem: LanguageUtils.Language) {
            rowView.findViewById<AppCompatTextView>(R.id.txt_ctry_name).let {
                it.text = langItem.lokaliseKey
            }
        }
    }


    /**
     * The view is inflated with the parent for layout params, and by default it is not attached,
     * as RecyclerView requires.
     */
    fun ViewGroup.inflateItem(@LayoutRes layoutId: Int, attachToRoot: Boolean = false) =
        LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)


    fun setOnLanguageClickListener(listener: OnLanguageClickListener) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: LanguageAdapter.LanguageViewHolder, position: Int) {
        holder.bind(languages[position])
        holder.itemView.setOnClickListener {
            // With no listener set, a tap does nothing. The language is looked up by the position
            // captured at bind time.
            itemClickListener?.onLanguageClick(languages[position]) ?: return@setOnClickListener
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageAdapter.LanguageViewHolder {
        val view = parent.inflateItem(R.layout.lang_list_item_row)
        return LanguageViewHolder(view)

    }

    override fun getItemCount(): Int {
        return languages.size
    }
}
