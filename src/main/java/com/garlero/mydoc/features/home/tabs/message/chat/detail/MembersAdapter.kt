/*
 * Binds a fixed list of chat members to rows showing a display name and an avatar, and reports row
 * taps through an optional listener. Each row stores its member in the container's tag, and the
 * click handler reads it back from the tapped view. Avatars load through the app's Picasso
 * instance. An icon chosen from the member's username and gender is shown when there is no url,
 * and also while an image loads.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.detail

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocCircleImageView
import com.garlero.mydoc.database.conversation.episode.table.Members
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso

internal class MembersAdapter(private val members: List<Members>) : RecyclerView.Adapter<MembersAdapter.MemberViewHolder>() {
    var itemClickListener: ItemClickListener? = null
        /**
         * Readable from outside, but assigned only through setItemClickListener.
         */
        private set
    interface ItemClickListener {
        fun onItemClick(members: Members)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_professional, parent, false)
        return MemberViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val members = members[position]
        holder.name?.text = members.displayName
        // The tag and listener are reset on every bind, so a recycled row always reports the
        // member it currently shows.
        holder.container?.tag = members
        holder.container?.setOnClickListener(View.OnClickListener { v: View? ->
            if (itemClickListener == null) {
                return@OnClickListener
            }
            itemClickListener?.onItemClick(v?.tag as Members)
        })
        if (TextUtils.isEmpty(members.avatarUrl)) {
            holder.avatar?.setImageResource(patientIconRes(members))
        } else {
            // fit() sizes the image to the avatar view.
            MyDocApplication.appComponent.picasso.load(members.avatarUrl)
                    .placeholder(patientIconRes(members))
                    .fit()
                    .priority(Picasso.Priority.HIGH)
                    .into(holder.avatar)
        }
    }

    @DrawableRes
    private fun patientIconRes(members: Members?): Int {
        var iconRes = R.drawable.ic_doctor_m
        // Example: username "patient_7" with gender "Female" gives patient_f, and "patient_7" with
        // any other or no gender gives patient_m. A null or non-patient username keeps
        // ic_doctor_m.
        if (members?.chatIdUsername != null) {
            if (members.chatIdUsername?.startsWith("patient", ignoreCase = true)!!) {
                iconRes = if (!TextUtils.isEmpty(members.gender) && members.gender.equals("female", ignoreCase = true)) {
                    R.drawable.patient_f
                } else R.drawable.patient_m
            }
        }
        return iconRes
    }

    override fun getItemCount(): Int {
        return members.size
    }

    /**
     * Views are looked up once per holder; a missing id leaves its field null, and binding then
     * skips that view through safe calls.
     */
    internal class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: MaterialTextView?
        val avatar: MyDocCircleImageView?
        val container: RelativeLayout?

        init {
            name = view.findViewById(R.id.professional_name)
            avatar = view.findViewById(R.id.professional_avatar)
            container = view.findViewById(R.id.main_lay)
        }
    }
}
