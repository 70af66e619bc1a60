/*
 * Binds a list of ProfileItemModel entries into non-editable rows showing title, description and a
 * verification status label. onCreateViewHolder inflates the row, and onBindViewHolder fills it
 * and wires a click that hands the bound item to the listener set through setItemClickListener.
 * The label text and its activated and selected flags come from the item's verified string, and
 * the label is hidden when hideStatus is true.
 */
package com.garlero.mydoc.features.home.profile.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.features.home.editprofile.ProfileItemAdapter.ItemActionListener
import com.google.android.material.textview.MaterialTextView

class ProfileItemAdapter(
    private val mProfileItemModelList: List<ProfileItemModel>,
    private val hideStatus: Boolean
) : RecyclerView.Adapter<ProfileItemAdapter.ViewHolder>() {

    /**
     * Null until setItemClickListener is called, so earlier clicks are ignored by the safe call.
     */
    private var itemClickListener: ItemActionListener? = null

    fun setItemClickListener(listener: ItemActionListener?) {
        itemClickListener = listener
    }

    inner class ViewHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.main_lay)
        val titleText: MaterialTextView = itemView.findViewById(R.id.txt_title)
        val descText: MaterialTextView = itemView.findViewById(R.id.txt_desc)
        val statusText: MaterialTextView = itemView.findViewById(R.id.txt_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contactView = inflater.inflate(R.layout.item_profile_non_editable, parent, false)
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mProfileItemModelList[position]
        holder.titleText.text = item.title
        holder.descText.text = item.description
        // The click handler reads the item back from this tag, so a click delivers whatever item
        // was last bound to this recycled holder.
        holder.mainLayout.tag = item
        holder.mainLayout.setOnClickListener {
            itemClickListener?.run { onItemClick(it.tag as ProfileItemModel) }
        }
        when {
            // Matched ignoring case: "TRUE" gives verified (selected, not activated), "false"
            // gives invalid (selected and activated), and null or any other text gives unverified
            // with both flags cleared.
            item.verified?.equals("true", true) == true -> {
                // The text comes from the language manager on every bind, so rebound rows follow
                // the current locale.
                holder.statusText.text = MyDocApplication.appComponent.getLanguageManager().getString(R.string.verified_title)
                holder.statusText.isActivated = false
                holder.statusText.isSelected = true
            }
            item.verified?.equals("false", true) == true -> {
                holder.statusText.text = MyDocApplication.appComponent.getLanguageManager().getString(R.string.invalid_title)
                holder.statusText.isActivated = true
                holder.statusText.isSelected = true
            }
            else -> {
                holder.statusText.text = MyDocApplication.appComponent.getLanguageManager().getString(R.string.unverified_title)
                holder.statusText.isActivated = false
                holder.statusText.isSelected = false
            }
        }
        // Visibility is only ever set to GONE here, but hideStatus is fixed per adapter, so all
        // rows of one adapter behave alike.
        if (hideStatus) holder.statusText.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return mProfileItemModelList.size
    }
}
