/*
 * Shows each GroupFeature in a card with its label, care group name, group logo, icon and
 * consultation amount. Each row binds the item at its position and hides or blanks any view whose
 * data is absent, so a recycled row never keeps the previous item's values. The card's tag holds
 * the bound item, and a click hands that item to the listener set with
 * setOnGroupItemClickListener. Clicks do nothing until a listener is set.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.response.patientgroup.GroupFeature
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso

/**
 * Lists the features of a care group; a click on an item is passed to the registered listener.
 */
class GroupFeatureAdapter(context: Context, private val featureList: List<GroupFeature>) :
    RecyclerView.Adapter<GroupFeatureAdapter.GroupFeatureViewHolder>() {

    /**
     * Kept only to pass to formatConsultAmount while binding the amount.
     */
    private val context = context

    interface OnGroupItemClickListener {
        fun onItemClick(groupFeature: GroupFeature)
    }

    /**
     * Readable from outside but settable only through setOnGroupItemClickListener; while it is
     * null, card clicks return early.
     */
    var groupItemClickListener: OnGroupItemClickListener? = null
        private set

    fun setOnGroupItemClickListener(groupItemClickListener: OnGroupItemClickListener) {
        this.groupItemClickListener = groupItemClickListener
    }

    class GroupFeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
       /**
        * Each lookup uses a nullable cast, so a layout without one of these ids yields null and
        * the bind skips that view through safe calls.
        */
       val image: AppCompatImageView? = itemView.findViewById(R.id.ivImage) as AppCompatImageView?
       val groupLogo: AppCompatImageView? = itemView.findViewById(R.id.iv_grp_logo) as AppCompatImageView?
       val groupName: MaterialTextView? = itemView.findViewById(R.id.groupName) as MaterialTextView?
       val groupText: MaterialTextView? = itemView.findViewById(R.id.groupText) as MaterialTextView?
       val consultAmount: MaterialTextView? = itemView.findViewById(R.id.txt_consult_amt) as MaterialTextView?
       val mainLayout: CardView? = itemView.findViewById(R.id.main_lay) as CardView?
    }

    override fun onBindViewHolder(holder: GroupFeatureViewHolder, position: Int) {
        val data = featureList[position]
        holder.groupName?.text = data.settings?.label


        // The tag is overwritten on every bind, so the click handler reads the item the recycled
        // card currently shows, not the one captured when the listener was first made.
        holder.mainLayout?.tag = data
        holder.mainLayout?.setOnClickListener { view ->
            if (groupItemClickListener == null) return@setOnClickListener
            val selectedData = view?.tag as GroupFeature
            groupItemClickListener?.onItemClick(selectedData)
        }

        // With no group name the text is cleared and the view collapsed with GONE, so it takes no
        // space in the card.
        if (data.settings?.care_group?.group_name != null) {
            holder.groupText?.visibility = View.VISIBLE
            holder.groupText?.text = data.settings?.care_group?.group_name
        } else {
            holder.groupText?.text = ""
            holder.groupText?.visibility = View.GONE
        }

        if (data.settings?.care_group?.group_image_url != null) {
            holder.groupLogo?.visibility = View.VISIBLE
            MyDocApplication.getAppComponent().getPicasso()
                .load(data.settings?.care_group?.group_image_url!!)
                .priority(Picasso.Priority.HIGH)
                .into(holder.groupLogo)
        } else {
            // INVISIBLE rather than GONE, so the card keeps the logo's space whether or not a URL
            // exists.
            holder.groupLogo?.visibility = View.INVISIBLE
        }

        if (data.settings?.care_group?.image_name != null) {
            // The icon is set on every bind, with or without an image name, so a recycled row
            // always gets a fresh icon.
            holder.image?.setImageResource(MyDocApplication.getAppComponent().getViewHelper()
                .getIconRes(data.settings?.care_group?.image_name!!))
        } else {
            holder.image?.setImageResource(MyDocApplication.getAppComponent().getViewHelper()
                .getIconRes(""))
        }

        // Only the currency is checked; its format and the amount are asserted with !!, so a
        // currency without either throws here.
        if (data.settings?.payments?.currency != null) {
            holder.consultAmount?.visibility = View.VISIBLE
            holder.consultAmount?.text =
                MyDocApplication.getAppComponent().getDateUtils().formatConsultAmount(
                    context,
                    data.settings?.payments?.currency?.format!!,
                    data.settings?.payments?.currency?.symbol,
                    data.settings?.payments?.amount!!
                )
        } else {
            // Hidden but still taking space, and cleared so a later VISIBLE state cannot show an
            // old amount.
            holder.consultAmount?.visibility = View.INVISIBLE
            holder.consultAmount?.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupFeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_group_feature, parent, false)
        return GroupFeatureViewHolder(view)
    }

    override fun getItemCount(): Int {
        return featureList.size
    }
}
