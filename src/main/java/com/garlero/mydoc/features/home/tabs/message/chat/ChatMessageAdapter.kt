/*
 * Shows chat messages from a paged list in a RecyclerView. getItemViewType asks ChatUtils for a
 * number per message, onCreateViewHolder turns that number into a layout and a holder class, and
 * onBindViewHolder picks the bind call by the holder's runtime class. Every bind receives the
 * position together with the whole current list rather than a single item. When the paged list is
 * swapped, the change is passed on to the listener.
 */
package com.garlero.mydoc.features.home.tabs.message.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.R
import com.garlero.mydoc.chatsocket.ChatPagedAdapter
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.garlero.mydoc.features.home.tabs.message.chat.holders.AttachmentHolder
import com.garlero.mydoc.features.home.tabs.message.chat.holders.ChatMessageViewHolder
import com.garlero.mydoc.features.home.tabs.message.chat.holders.ReferralResultViewHolder
import com.garlero.mydoc.features.home.tabs.message.chat.holders.DoctorMessageViewHolder
import com.garlero.mydoc.features.home.tabs.message.chat.holders.ReceivedMessageHolder
import com.garlero.mydoc.features.home.tabs.message.chat.holders.TextMessageHolder

/**
 * The view type is the number returned by ChatUtils.getMessageViewType. onCreateViewHolder
 * matches those numbers directly, so both sides must change together.
 */
class ChatMessageAdapter(listener: ChatPagedAdapter.Listener) : ChatPagedAdapter(listener) {

    /**
     * The number returned here is the viewType that onCreateViewHolder later receives for holders
     * at this position.
     */
    override fun getItemViewType(position: Int): Int {
        val chatMessageTransaction = getItem(position)

        return ChatUtils.getMessageViewType(chatMessageTransaction)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ChatMessageViewHolder and AttachmentHolder also get the listener, and
        // AttachmentHolder binds through bindAttachment; a holder of none of these classes is left
        // unbound.
        if (holder is DoctorMessageViewHolder) {
            holder.bind(position, currentList)
        } else if (holder is ReceivedMessageHolder) {
            holder.bind(position, currentList)
        } else if (holder is TextMessageHolder) {
            holder.bind(position, currentList)
        } else if (holder is ChatMessageViewHolder) {
            holder.bind(position, currentList, listener)
        } else if (holder is AttachmentHolder) {
            holder.bindAttachment(position, currentList, listener)
        } else if (holder is ReferralResultViewHolder) {
            holder.bind(position, currentList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val view: View?
        when (viewType) {
            2 //RECEIVED
            -> {
                // attachToRoot is false because RecyclerView adds the item view itself; the parent
                // only supplies layout params.
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_received, parent, false)
                viewHolder = DoctorMessageViewHolder(view)
            }
            // Widget types 13, 15 and 17 cast listener to ChatFragment. Any other listener makes
            // this throw a ClassCastException.
            13, 15, 17 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_widget_received, parent, false)
                viewHolder = ReferralResultViewHolder(listener as ChatFragment, parent.context, view!!)
            }
            7 //RECEIVED_TEXT_WIDGET
            -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_widget_received, parent, false)
                viewHolder = ReceivedMessageHolder(listener as ChatFragment, parent.context, view!!)
            }
            // Types 10, 8, 5 and 3 all share the sent image layout and one holder class.
            10, 8, 5, 3 //VIDEO/IMAGE SENT
            -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_sent, parent, false)
                viewHolder = AttachmentHolder(view!!)
            }

            // Types 11, 9, 6 and 4 all share the received image layout and ChatMessageViewHolder.
            11, 9, 6, 4 //VIDEO/IMAGE RECEIVED
            -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_received, parent, false)
                viewHolder = ChatMessageViewHolder(view!!)
            }

            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_sent, parent, false)
                viewHolder = TextMessageHolder(view!!)
            }
        }

        return viewHolder
    }

    override fun onCurrentListChanged(previousList: PagedList<ChatMessageTransaction>?,
                                      currentList: PagedList<ChatMessageTransaction>?) {
        // The listener comes from the base class and may be null; in that case the list change is
        // not reported.
        if (listener == null) {
            return
        }
        listener?.onDataChanged()
    }
}
