/*
 * Binds a plain text message row. The header and time are set at once, while the body is built by
 * MessageFormatter.buildPreview on the computation scheduler. The result is split by
 * ChatUtils.splitColonPair, and only its second part is rendered into the body through the app's
 * text renderer on the main thread. Each rebind disposes the previous body load, so an older
 * result is dropped instead of rendered into a recycled row.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import android.view.View
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.message.MessageFormatter
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.garlero.mydoc.logging.Logger
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

internal class TextMessageHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val headerText: MaterialTextView = itemView.findViewById(R.id.txtHeader)
    private val bodyText: TextView = itemView.findViewById(R.id.text_message_body)
    private val timeText: TextView = itemView.findViewById(R.id.text_message_time)
    private var bodyDisposable: Disposable? = null

    fun bind(
        i: Int,
        chatMessageTransactionPos: PagedList<ChatMessageTransaction>?
    ) {
        ChatUtils.loadHeaderAsync(i, chatMessageTransactionPos, headerText)
        // A null paging placeholder is still passed on. loadBody's `!!` on senderId then throws
        // inside the callable, and only ThrowableLogger runs.
        val pair: ChatMessageTransaction? = chatMessageTransactionPos!!.get(i)
        loadBody(pair)
        val timeConversion =
            MyDocApplication.getAppComponent().getDateUtils()
        timeText.text = timeConversion.formatTime(pair?.chatMessages?.updatedAt)
    }

    private fun loadBody(pair: ChatMessageTransaction?) {
        Logger.logDebug("pair?.second", pair?.chatMessages?.content)
        // Cancels the earlier row's pending body before starting a new one.
        bodyDisposable?.dispose()
        // Any throw in the callable, including the `!!` on senderId, goes to ThrowableLogger and
        // leaves the body text unchanged.
        bodyDisposable = Observable.fromCallable<String> {
            MessageFormatter.buildPreview(
                pair?.chatMessages?.content,
                pair?.chatMessages?.senderId!!,
                null,
                pair.episodeItem?.members,
                pair.chatMessages?.displayMap
            )
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { s ->
                    val pPair =
                        ChatUtils.splitColonPair(s)
                    // Only the part after the split is shown. The first part, which the
                    // received-message row uses as the sender name, is dropped here.
                    MyDocApplication.getAppComponent()
                        .getTextRenderer()
                        .render(bodyText, pPair?.second)
                    Logger.logDebug("pair?.second", pPair?.second)
                },
                ThrowableLogger
            )
    }

    /**
     * A single shared error consumer that logs only the throwable's message.
     */
    private object ThrowableLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.logDebug("throwable.message", throwable.message)
        }
    }
}
