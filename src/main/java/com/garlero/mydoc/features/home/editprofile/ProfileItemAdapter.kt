/*
 * Binds a fixed list of profile items into rows showing title, description and a formatted
 * verification status, and forwards row and options-icon taps to an optional listener. Each bind
 * stores the item as the tag of the row layout and of the options icon, so the click handlers read
 * the item from the view instead of from a captured position.
 */
package com.garlero.mydoc.features.home.editprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.features.home.profile.model.ProfileItemModel
import com.google.android.material.textview.MaterialTextView

class ProfileItemAdapter(
    private val items: List<ProfileItemModel>
) : RecyclerView.Adapter<ProfileItemAdapter.ItemViewHolder>() {

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat the view
     * searches.
     */
    inner class ItemViewHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.main_lay)
        val titleText: MaterialTextView = itemView.findViewById(R.id.txt_title)
        val descriptionText: MaterialTextView = itemView.findViewById(R.id.txt_desc)
        val statusText: MaterialTextView = itemView.findViewById(R.id.txt_status)
        val optionsIcon: AppCompatImageView = itemView.findViewById(R.id.ivOptions)
    }

    /**
     * onItemClick receives the bound item; onOptionsClick receives the tapped icon, whose tag
     * holds that same item.
     */
    interface ItemActionListener {
        fun onItemClick(item: ProfileItemModel)
        fun onOptionsClick(view: View)
    }

    /**
     * Can be set at any time; while it is null, taps on rows and icons do nothing.
     */
    var listener: ItemActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_govt_id_editable, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        
        holder.titleText.text = item.title
        holder.descriptionText.text = item.description
        
        // Set tag for the options icon
        holder.optionsIcon.tag = item

        // Re-tagging on every bind makes a recycled row report the item it now shows, not the one
        // it first held.
        holder.mainLayout.tag = item

        // Show the item's status in the status view
        MyDocApplication.appComponent.statusFormatter()
            .formatStatus(item.verified, holder.statusText)
        
        holder.mainLayout.setOnClickListener { v ->
            listener?.let { 
                // The cast relies on the tag set during bind always being a ProfileItemModel.
                val clickedItem = v.tag as ProfileItemModel
                it.onItemClick(clickedItem)
            }
        }
        
        // Set up click listener for options icon
        holder.optionsIcon.setOnClickListener { view ->
            listener?.onOptionsClick(view)
        }
    }

    /**
     * The count follows the list passed in; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
