/*
 * Base paging adapter for chat rows. Its DiffUtil callback tells PagedListAdapter when two
 * ChatMessageTransaction items are the same row and when a row needs rebinding. Subclasses supply
 * the view holders, and the Listener passes data changes and received key-value pairs back to the
 * host.
 */
package com.garlero.mydoc.chatsocket

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.google.gson.internal.LinkedTreeMap

abstract class ChatPagedAdapter(val listener: Listener) : PagedListAdapter<ChatMessageTransaction, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ChatMessageTransaction>() {
    override fun areItemsTheSame(oldItem: ChatMessageTransaction, newItem: ChatMessageTransaction): Boolean {
        // Items match by message id; every row of the list shares one episode.
        return oldItem.chatMessages?.id == newItem.chatMessages?.id
    }

    override fun areContentsTheSame(oldItem: ChatMessageTransaction, newItem: ChatMessageTransaction): Boolean {
        // Relies on ChatMessageTransaction's equals. Items with the same id that are not equal are
        // rebound in place instead of being moved.
        return oldItem == newItem
    }
}) {

    interface Listener {
        fun onDataChanged()
        fun onPairReceived(pair: LinkedTreeMap<String,String>)
    }

}
