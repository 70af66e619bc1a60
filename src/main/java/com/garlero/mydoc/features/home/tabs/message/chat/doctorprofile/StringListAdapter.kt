/*
 * Shows a list of strings as rows. Each row is inflated from list_item_language_speciality, and
 * its item_label text is set to the string. Count and positions come straight from the list given
 * at construction, so showing a new list needs a new adapter.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.doctorprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.R

class StringListAdapter(private val items: List<String>) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>(){

    class StringViewHolder(private var rootView: View): RecyclerView.ViewHolder(rootView) {

        fun bindLabel(label :String) {

            // The label view is looked up on every bind rather than cached in the holder.
            rootView.findViewById<AppCompatTextView>(R.id.item_label).text = label
        }
    }

    fun inflateView(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToRoot : Boolean): View {
        return LayoutInflater.from(parent.context).inflate(layoutRes, parent, attachToRoot)
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        holder.bindLabel(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        // The parent is passed so the row gets its layout params. attachToRoot stays false because
        // RecyclerView attaches rows itself.
        return StringViewHolder(inflateView(parent, R.layout.list_item_language_speciality, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
