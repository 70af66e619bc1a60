/*
 * Shows scheduled video consults in a RecyclerView, one row per consult with its date, doctor
 * avatar and name, time range and a colored status label. The owner replaces the whole list
 * through updateConsults, which copies the entries and triggers a full redraw. onCreateViewHolder
 * inflates a row and onBindViewHolder fills it through ConsultViewHolder.bind. bind stores the
 * consult in the row layout's tag, and the click handler reads it back from there, so a click
 * reports the consult bound to that row at the moment of the click rather than a captured
 * position.
 */
package com.garlero.mydoc.features.home.tabs.video

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.common_views.MyDocCircleImageView
import com.garlero.mydoc.response.video.VideoConsults
import com.google.android.material.textview.MaterialTextView

class VideoConsultsAdapter : RecyclerView.Adapter<VideoConsultsAdapter.ConsultViewHolder>() {

    /**
     * Owned by the adapter and changed only by updateConsults; getItemCount and onBindViewHolder
     * read it directly.
     */
    private val items = ArrayList<VideoConsults>()
    /**
     * Stays null until setOnConsultClickListener is called; row clicks do nothing while it is
     * null.
     */
    private var consultClickListener: OnConsultClickListener? = null

    fun setOnConsultClickListener(listener: OnConsultClickListener) {
        consultClickListener = listener
    }

    /**
     * The click handler is set again on every bind, so a recycled row never keeps a handler for
     * the consult it showed before.
     */
    override fun onBindViewHolder(holder: ConsultViewHolder, position: Int) {
        val videoConsult = items[position]
        holder.bind(videoConsult)
        holder.mainLayout.setOnClickListener { view ->
            if (consultClickListener == null) return@setOnClickListener
            // The tag was set by bind just before this handler was attached, so the cast finds the
            // consult shown in this row.
            consultClickListener?.let { it.onConsultClick(view.tag as VideoConsults) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ConsultViewHolder(
            layoutInflater.inflate(
                R.layout.list_item_scheduled_consult,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * Clears first, so a null or empty argument leaves the adapter empty. The entries are copied
     * into items, so later changes to the caller's list do not change the rows until this is
     * called again. notifyDataSetChanged runs on both paths so the view always redraws.
     */
    fun updateConsults(data: ArrayList<VideoConsults>?) {
        items.clear()
        if (data.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        items.addAll(data)
        notifyDataSetChanged()
    }

    interface OnConsultClickListener {
        fun onConsultClick(consult: VideoConsults)
    }

    class ConsultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.main_lay)
        val avatar: MyDocCircleImageView = itemView.findViewById(R.id.md_cir_img_vw)
        val dateText: MaterialTextView = itemView.findViewById(R.id.txt_date)
        val doctorNameText: MaterialTextView = itemView.findViewById(R.id.txt_doc_name)
        val timeText: MaterialTextView = itemView.findViewById(R.id.txt_time)
        val statusText: MaterialTextView = itemView.findViewById(R.id.txt_status)

        /**
         * Fills every view from one consult; the tag must be set before the click handler in
         * onBindViewHolder can read it.
         */
        fun bind(consults: VideoConsults) {
            mainLayout.tag = consults
            // Pattern with short weekday, two-digit day, short month name and four-digit year,
            // formatted for the current locale.
            dateText.text = MyDocApplication.appComponent.dateUtils.formatDateForLocale(mainLayout.context, consults.start_at, "EEE, dd MMM yyyy")
            // A missing doctor gives a null URL here, and ic_doctor_m is passed as the fallback
            // drawable.
            avatar.loadAvatar(consults.doctor?.image_url,R.drawable.ic_doctor_m)
            doctorNameText.text =
                ChatUtils.joinNames(
                    consults.doctor?.title,
                    consults.doctor?.first_name,
                    consults.doctor?.last_name
                )

            // Start time as hours:minutes, then " - ", then what formatDurationForLocale derives
            // from the same start and the consult's duration, with a trailing space.
            timeText.text =MyDocApplication.appComponent.dateUtils.formatDateForLocale(timeText.context, consults.start_at, "HH:mm")+" - "+MyDocApplication.appComponent.dateUtils.formatDurationForLocale(timeText.context, consults.start_at, "HH:mm", consults.duration)+" "
            // Status matching ignores case, so "PENDING" and "pending" both take the red pending
            // branch. Confirmed, unavailable and waiting statuses are shown in gray, and entering
            // a consult in blue.
            if (TextUtils.isEmpty(consults.status)) {
                statusText.text = ""

            } else if (consults.status.equals("Pending",true)) {
                statusText.text =MyDocApplication.appComponent.stringResolver.getString(R.string.pending_title)
                statusText.setTextColor(
                    ContextCompat.getColor(
                        statusText.context,
                        R.color.red_profile_status
                    )
                )

            } else if (consults.status.equals("Enter Video Consult",true)) {
                statusText.text =MyDocApplication.appComponent.stringResolver.getString(R.string.video_consults_enter_consult_button_title)
                statusText.setTextColor(ContextCompat.getColor(statusText.context, R.color.color_blue))

            } else if (consults.status.equals("Unavailable",true)) {
                statusText.text =MyDocApplication.appComponent.stringResolver.getString(R.string.unavailable_title)
                statusText.setTextColor(ContextCompat.getColor(statusText.context, R.color.color_gray))

            }  else if (consults.status.equals("confirmed",true)) {
                statusText.text =MyDocApplication.appComponent.stringResolver.getString(R.string.confirmed_title)
                statusText.setTextColor(ContextCompat.getColor(statusText.context, R.color.color_gray))

            }  else if (consults.status.equals("Waiting For Professional",true)) {
                statusText.text =MyDocApplication.appComponent.stringResolver.getString(R.string.waiting_for_professional_title)
                statusText.setTextColor(ContextCompat.getColor(statusText.context, R.color.color_gray))

            } else {
                statusText.text = ""
            }


        }
    }
}
