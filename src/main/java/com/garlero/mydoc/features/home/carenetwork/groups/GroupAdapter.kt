/*
 * Shows a list of group records as rows, filling each row's title, category, short description and
 * logo from the record at that position. When a row is tapped, its group id is read back from the
 * tag on the row's main layout and passed to a listener set through setOnGroupItemClickListener.
 * If the record has a logo URL, Picasso loads it with the default organization drawable as
 * placeholder; if not, that drawable is set directly.
 */
package com.garlero.mydoc.features.home.carenetwork.groups

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.response.mygroup.Data
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso

/**
 * The list is only read by position when rows are bound; the adapter never changes it.
 */
class GroupAdapter(private var patientGroupList: List<Data>) : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

    /**
     * Each view is looked up as nullable, so a layout without one of these ids just skips that
     * field when binding.
     */
    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logoView: AppCompatImageView? = view.findViewById(R.id.iv_groupLogo)
        val titleView: MaterialTextView? = view.findViewById(R.id.tv_groupTitle)
        val subtitleView: MaterialTextView? = view.findViewById(R.id.tv_groupSubtitle)
        val descView: MaterialTextView? = view.findViewById(R.id.tv_groupDesc)
        val mainLayout: ConstraintLayout? = view.findViewById(R.id.main_lay)
    }

    /**
     * Can be read from outside but only set through setOnGroupItemClickListener; while it is null,
     * taps do nothing.
     */
    var onGroupItemClickListener: OnGroupItemClickListener? = null
        private set

    fun setOnGroupItemClickListener(groupItemClickListener: OnGroupItemClickListener) {
        this.onGroupItemClickListener = groupItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.list_item_group_item, parent, false)
        return GroupViewHolder(view)
    }

    override fun getItemCount(): Int {
        return patientGroupList.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val data = patientGroupList[position]

        holder.titleView?.text = data.name
        holder.subtitleView?.text = data.category
        holder.descView?.text = data.short_description

        // assign the id of organization as tag
        holder.mainLayout?.tag = data.id
        // The id is read from the tapped view's tag at click time, so it reflects whichever record
        // was last bound to this recycled row.
        holder.mainLayout?.setOnClickListener {
            if (onGroupItemClickListener == null) return@setOnClickListener
            onGroupItemClickListener?.onGroupItemClick(it?.tag as Int)
        }

        // A null or empty logo shows the default drawable at once. Otherwise the same drawable is
        // shown as placeholder while Picasso loads, with no fade-in and high request priority.
        if (TextUtils.isEmpty(data.logo)) {
            holder.logoView?.setImageResource(R.drawable.organization_group_default_logo)
        } else {
            MyDocApplication.getAppComponent()
                    .getPicasso()
                    .load(data.logo)
                    .placeholder(R.drawable.organization_group_default_logo)
                    .noFade()
                    .priority(Picasso.Priority.HIGH)
                    .into(holder.logoView)
        }
    }

    /**
     * Gets the id of the tapped group.
     */
    interface OnGroupItemClickListener {
        fun onGroupItemClick(groupId: Int)
    }


}
