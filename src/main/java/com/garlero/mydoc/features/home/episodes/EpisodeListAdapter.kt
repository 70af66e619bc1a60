package com.garlero.mydoc.features.home.episodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocCircleImageView
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.message.MessageFormatter
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Rows are the same item when their episode ids match; contents use data-class equality, so any
 * change in message, group or members rebinds.
 */
class EpisodeListAdapter() : PagedListAdapter<EpisodeMessagesTransaction, EpisodeListAdapter.EpisodeViewHolder>(
        object : DiffUtil.ItemCallback<EpisodeMessagesTransaction>() {
            override fun areItemsTheSame(oldItem: EpisodeMessagesTransaction, newItem: EpisodeMessagesTransaction): Boolean {
                return oldItem.episodeItem.episode.id == newItem.episodeItem.episode.id
            }

            override fun areContentsTheSame(oldItem: EpisodeMessagesTransaction, newItem: EpisodeMessagesTransaction): Boolean {
                return oldItem == newItem
            }

        }) {
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }


    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episodeMessage = getItem(position)
        val item = episodeMessage?.episodeItem
        val targetParticipant = MessageFormatter.pickMember(item?.episode?.type, item?.members)
        holder.titleText.text = targetParticipant?.first
        val creator = MyDocApplication.appComponent.picasso().load(targetParticipant?.second)
        creator.placeholder(R.drawable.ic_doctor_m)
        creator.error(R.drawable.ic_doctor_m)
        creator.fit()
        creator.priority(Picasso.Priority.HIGH)
        creator.into(holder.avatar)

        // The click handlers read the item back from this tag instead of capturing the bound
        // position.
        holder.layout.tag = episodeMessage
        // A row shows as selected only when its episode id equals the stored selection; -1 means
        // nothing is selected.
        holder.layout.isSelected = selectedId != -1 && selectedId == episodeMessage?.episodeItem?.episode?.id
        holder.layout.setOnClickListener { v ->
            clearSelection()
            listener?.onItemClick(v.tag as EpisodeMessagesTransaction)
        }
        holder.layout.setOnLongClickListener { v ->
            if (listener == null) return@setOnLongClickListener false
            listener?.onItemLongClick(v)!!
        }

        holder.subtitleText.text = item?.episode?.subject
        holder.dateText.text = MyDocApplication.appComponent.dateFormatter().formatRelativeDate(episodeMessage?.episodeMessage?.updatedAt)
        holder.infoText.text = item?.group?.name

        updateHeaderVisibility(episodeMessage, holder)

        loadSubtitle(episodeMessage, holder.footerText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_episode, parent, false)
        return EpisodeViewHolder(v)
    }

    // Resets both the stored id and the highlighted view, so a later bind cannot reselect a row.
    fun clearSelection() {
        selectedId = -1
        selectedView?.isSelected = false
        selectedView = null
    }

    // -1 while no episode is selected
    private var selectedId: Int? = -1
    private var selectedView: View? = null
    fun selectView(view: View?) {
        // The view's tag must be the item set in onBindViewHolder; a null view or another tag type
        // throws on this cast.
        selectedId = (view?.tag as EpisodeMessagesTransaction).episodeItem.episode.id
        selectedView = view
        view?.isSelected = true
    }

    private fun loadSubtitle(message: EpisodeMessagesTransaction?, view: AppCompatTextView) {
        // The preview is built on the io thread and set on the main thread; a failure is only
        // logged and leaves the footer text as it was.
        Single.fromCallable(TextLoader(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TextSetter(view), ErrorLogger)
    }

    private class TextLoader(val item: EpisodeMessagesTransaction?) : Callable<String> {
        override fun call(): String {

            // A null item or sender id throws here, and that error goes to ErrorLogger.
            return MessageFormatter.buildPreview(
                    item?.chatMessage?.content, item?.chatMessage?.senderId!!, item.chatMessage.attachment,
                    item.episodeItem.members,
                    item.chatMessage.displayMap)
        }

    }

    private class TextSetter(val view: AppCompatTextView) : Consumer<String> {
        override fun accept(text: String?) {
            view.text = text
        }

    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Logger.logDebug("throwable.message", t?.message)
        }

    }

    private fun updateHeaderVisibility(message: EpisodeMessagesTransaction?, holder: EpisodeViewHolder) {
        val count = message?.episodeItem?.episode?.unreadCount
        // An empty badge string for this count hides the icon but keeps its space in the layout.
        if (ChatUtils.formatBadgeCount(count) == "") {
            holder.unreadIcon.visibility = View.INVISIBLE
        } else {
            holder.unreadIcon.visibility = View.VISIBLE
        }
    }

    class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: RelativeLayout = itemView.findViewById(R.id.main_lay)
        val avatar: MyDocCircleImageView = itemView.findViewById(R.id.md_cir_img_vw)
        val titleText: AppCompatTextView = itemView.findViewById(R.id.txt_header1)
        val dateText: AppCompatTextView = itemView.findViewById(R.id.date_time)
        val subtitleText: AppCompatTextView = itemView.findViewById(R.id.txt_header2)
        val infoText: AppCompatTextView = itemView.findViewById(R.id.txt_header3)
        private val attachmentClip: AppCompatImageView = itemView.findViewById(R.id.list_attachment_clip)
        val footerText: AppCompatTextView = itemView.findViewById(R.id.txt_header4)
        val unreadIcon: AppCompatTextView = itemView.findViewById(R.id.unread_icon)
    }

    interface Listener {
        fun onItemClick(item: EpisodeMessagesTransaction?)
        fun onItemLongClick(view: View): Boolean
    }
}
