/*
 * Binds one chat row that shows an attachment card. The section header is loaded through
 * ChatUtils, the time comes from the app's date utilities, and the thumbnail is chosen from the
 * attachment map's "type" entry. The attachment map is stored as the card's tag, and the click
 * listener reads it back from the view and hands it to the adapter's Listener. bindAttachment
 * needs a non-null list, because the list is dereferenced with `!!`.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.chatsocket.ChatPagedAdapter.Listener
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.google.android.material.textview.MaterialTextView
import com.google.gson.internal.LinkedTreeMap

internal class AttachmentHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val cardView: CardView =
        itemView.findViewById(R.id.cardView)
    private val headerText: MaterialTextView =
        itemView.findViewById(R.id.txtHeader)
    private val imageView: AppCompatImageView =
        itemView.findViewById(R.id.img_vw)
    private val timeText: TextView = itemView.findViewById(R.id.text_message_time)
    fun bindAttachment(
        position: Int, chatMessageTransactionPos: PagedList<ChatMessageTransaction>?,
        listener: Listener?
    ) {
        ChatUtils.loadHeaderAsync(position, chatMessageTransactionPos, headerText)
        // PagedList.get returns null for a placeholder that has not loaded yet. A null row falls
        // through to the else branch, so it shows the placeholder and carries no tag.
        val pair: ChatMessageTransaction? = chatMessageTransactionPos!!.get(position)
        val timeInfo = MyDocApplication.getAppComponent().getDateUtils()
        timeText.text = timeInfo.formatTime(pair?.chatMessages?.updatedAt)
        // Only a map-shaped attachment gets a typed thumbnail and a click listener. A missing or
        // differently typed attachment goes to the else branch.
        if (pair?.chatMessages?.attachment is LinkedTreeMap<*, *>) {
            val pair1 =
                pair.chatMessages?.attachment as LinkedTreeMap<String, String>
            // The listener reads the map from the tag when the card is clicked, not when it is
            // bound. A click therefore always sends the map of the row currently bound to this
            // recycled card.
            cardView.setTag(pair1)
            cardView.setOnClickListener { v ->
                val pairGet = v.tag
                if (pairGet is LinkedTreeMap<*, *>) {
                    listener?.onPairReceived(pairGet as LinkedTreeMap<String, String>)
                }
            }
            // These four type values set their own image; any other gets the placeholder. Only
            // "image" fetches its url; the others use fixed icons.
            when (pair1["type"]) {
                "audio" -> {
                    imageView.setImageResource(R.drawable.attachment_audio)
                }
                "document" -> {
                    imageView.setImageResource(R.drawable.attachment_pdf)
                }
                "video" -> {
                    imageView.setImageResource(R.drawable.attachment_video)
                }
                "image" -> {
                    // getValue throws when the map has no "url" key, unlike the [] lookup on
                    // "type" above.
                    ChatUtils.loadImage(
                        imageView,
                        R.drawable.attachment_image_placeholder,
                        pair1.getValue("url")
                    )
                }
                else -> {
                    imageView.setImageResource(R.drawable.attachment_image_placeholder)
                }
            }
        } else {
            // A listener set by an earlier bind stays on the card. Clearing the tag makes that
            // listener's type check fail, so a click here reaches no Listener.
            cardView.setTag(null)
            imageView.setImageResource(R.drawable.attachment_image_placeholder)
        }
    }
}
