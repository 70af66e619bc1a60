/*
 * Shows a list of identity entries as RecyclerView rows. Each row is inflated from list_item_mcr
 * and shows the entry's name and value in two text views. The list is handed over at construction
 * and read directly by the count and bind calls, so it must be non-null by the time the
 * RecyclerView asks for its size.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.doctorprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.R
import com.garlero.mydoc.response.doctor_profile.IdentitiesItem
import com.google.android.material.textview.MaterialTextView

class IdentityAdapter(private val identities: List<IdentitiesItem?>?) :
        RecyclerView.Adapter<IdentityAdapter.IdentityViewHolder>() {

    override fun onBindViewHolder(holder: IdentityViewHolder, position: Int) {
        // Null entries are allowed: bind then sets both texts to null, which clears the recycled
        // row.
        holder.bind(identities!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdentityViewHolder {
        return IdentityViewHolder(parent.inflate2(R.layout.list_item_mcr))
    }

    override fun getItemCount(): Int {
        return identities!!.size
    }

    class IdentityViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bind(item: IdentitiesItem?) {
            itemView.findViewById<MaterialTextView>(R.id.txt_mcr_name).text = item?.name
            itemView.findViewById<MaterialTextView>(R.id.txt_mcr_value).text = item?.value
        }
    }

/**
 * attachToRoot defaults to false because RecyclerView adds the row itself; the parent is passed
 * only so the row's layout params are resolved.
 */
fun ViewGroup.inflate2(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this,attachToRoot)
}}
