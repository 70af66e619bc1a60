/*
 * Binds one chat message row from a paged list, filling in the date header, send time and sender
 * avatar. For a message whose attachment is a Gson map, it also builds the sender name off the
 * main thread, tags the card with the map for clicks and picks an icon by attachment type.
 * textDisposable is the only state kept between binds. It is disposed at the start of each
 * attachment step, so a recycled holder never receives text computed for an earlier position.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.chatsocket.ChatPagedAdapter
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.message.MessageFormatter
import com.garlero.mydoc.common_views.MyDocCircleImageView
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.garlero.mydoc.logging.Logger
import com.google.android.material.textview.MaterialTextView
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

internal class ChatMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val headerText: MaterialTextView = itemView.findViewById(R.id.txtHeader)
    private val cardView: CardView = itemView.findViewById(R.id.cardView)
    private val imageView: AppCompatImageView = itemView.findViewById(R.id.img_vw)
    private val timeText: MaterialTextView = itemView.findViewById(R.id.text_message_time)
    private val nameText: MaterialTextView = itemView.findViewById(R.id.text_message_name)
    private val profileImage: MyDocCircleImageView = itemView.findViewById(R.id.image_message_profile)
    /**
     * Pending name-text job for the current bind; null when none is running.
     */
    private var textDisposable: Disposable? = null

    fun bind(position: Int, list: PagedList<ChatMessageTransaction>?,
             listener: ChatPagedAdapter.Listener?) {
        ChatUtils.loadHeaderAsync(position, list, headerText)
        // The list itself must be non-null, but PagedList returns null for an item that is not
        // loaded yet, so every later access to item is null-safe.
        val item = list!![position]
        val member = MessageFormatter.pickMember(item?.episodeItem?.episode?.type, item?.episodeItem?.members)

        val dateUtils = MyDocApplication.getAppComponent().dateUtils
        val timeData = item?.chatMessages?.updatedAt
        timeText.text = dateUtils.formatTime(timeData)

        // The second value of the picked member is used as the avatar source, with the doctor
        // drawable as the fallback.
        ChatUtils.loadImage(profileImage, R.drawable.ic_doctor_m, member?.second)

        // Cancel the previous job before starting a new one; otherwise its result could overwrite
        // this row's name.
        textDisposable?.dispose()
        textDisposable = null
        // Gson turns untyped JSON objects into LinkedTreeMap. Any other value, or null, gives null
        // here and takes the else branch.
        val attachment = item?.chatMessages?.attachment as? LinkedTreeMap<*, *>
        if (attachment != null) {
            loadMessageText(item)
            // Keep the attachment map on the card so the click listener can pass it on

            cardView.tag = attachment as LinkedTreeMap<String, String>
            cardView.setOnClickListener(WidgetClickListener(listener))

            // Types other than these four get the placeholder.
            val type = attachment["type"]
            // For example, type "video" shows the video drawable. An "image" attachment must carry
            // a "url" key, because getValue throws if the key is absent.
            when (type) {
                "image" -> ChatUtils.loadImage(imageView, R.drawable.attachment_image_placeholder, attachment.getValue("url"))
                "video" -> imageView.setImageResource(R.drawable.attachment_video)
                "audio" -> imageView.setImageResource(R.drawable.attachment_audio)
                "document" -> imageView.setImageResource(R.drawable.attachment_pdf)
                else -> imageView.setImageResource(R.drawable.attachment_image_placeholder)
            }
        } else {
            // Clear the tag and listener so a recycled card does not keep the previous message's
            // attachment or stay clickable.
            cardView.tag = null
            cardView.setOnClickListener(null)
            imageView.setImageResource(R.drawable.attachment_image_placeholder)
        }

    }

    private fun loadMessageText(transaction: ChatMessageTransaction?) {
        // The preview text is built on the computation scheduler and delivered on the main thread,
        // where the view may be touched. Errors go to ThrowableLogger and leave the name text
        // unchanged.
        textDisposable = Flowable.fromCallable(MessageTextCallable(transaction))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { text ->
                            val pair = ChatUtils.splitColonPair(text)
                            // Only the first element of the split pair is shown; a null pair
                            // clears the text.
                            nameText.text = pair?.first
                        },
                        ThrowableLogger
                )
    }

    private class WidgetClickListener(private val listener: ChatPagedAdapter.Listener?) : View.OnClickListener {
        override fun onClick(view: View) {
            // The tag is read at click time, so the map passed on is always the one set by the
            // latest bind.
            if (view.tag != null && view.tag is LinkedTreeMap<*, *>) {

                listener?.onPairReceived(view.tag as LinkedTreeMap<String, String>)
            }
        }
    }

    private class MessageTextCallable(private val transaction: ChatMessageTransaction?) : Callable<String> {
        override fun call(): String {
            // If senderId is null, the !! throws here inside the callable. The exception reaches
            // the subscriber's error consumer and is logged rather than thrown on the main thread.
            return MessageFormatter.buildPreview(
                    transaction?.chatMessages?.content,
                    transaction?.chatMessages?.senderId!!,
                    null,
                    transaction.episodeItem?.members,
                    transaction.chatMessages?.displayMap)
        }
    }

    private object ThrowableLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // Only the message is logged, under a fixed tag; the stack trace is dropped.
            Logger.logDebug("throwable.message", throwable.message)
        }
    }
}
