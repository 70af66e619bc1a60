/*
 * Binds an incoming message row. The header, time and sender avatar are set synchronously, while
 * the sender name, body text and action widgets are worked out off the main thread and applied
 * when ready. MessageFormatter picks the sender from the episode type and member list, and the
 * pair's second value becomes the avatar source. Each rebind disposes the previous load, so a late
 * result from the old row is dropped instead of reaching the recycled views. Each widget becomes
 * an inflated button: inflateWidget resolves its label from the key value and localized strings,
 * and WidgetClickHandler binds it to the fragment.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.message.MessageFormatter
import com.garlero.mydoc.message.Widgets
import com.garlero.mydoc.common_views.MyDocCircleImageView
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.garlero.mydoc.features.home.tabs.message.chat.ChatFragment
import com.garlero.mydoc.features.home.tabs.message.chat.WidgetClickHandler
import com.garlero.mydoc.logging.Logger
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

internal class ReceivedMessageHolder(
    chatFragment: ChatFragment?,
    private val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val headerText: MaterialTextView = itemView.findViewById(R.id.txtHeader)
    private val bodyText: MaterialTextView = itemView.findViewById(R.id.text_message_body)
    private val timeText: MaterialTextView = itemView.findViewById(R.id.text_message_time)
    private val nameText: MaterialTextView = itemView.findViewById(R.id.text_message_name)
    private val profileImage: MyDocCircleImageView = itemView.findViewById(R.id.image_message_profile)
    private val widgetLayout: LinearLayout = itemView.findViewById(R.id.widget_layout)

    /**
     * One handler per holder, shared by every widget button this holder inflates.
     */
    private val widgetHandler = WidgetClickHandler(chatFragment)
    /**
     * Tracks the running detail load so the next bind can cancel it.
     */
    private var loadDisposable: Disposable? = null
    fun bind(position: Int, chatMessageTransactionPos: PagedList<ChatMessageTransaction>?) {
        // section header
        ChatUtils.loadHeaderAsync(position, chatMessageTransactionPos, headerText)

        // This is null for a paging placeholder. The null then reaches loadMessageDetails, where
        // the `!!` on senderId throws and only the error consumer runs.
        val pair: ChatMessageTransaction? = chatMessageTransactionPos!!.get(position)
        val members = pair?.episodeItem?.members

        val selectedMember =
            MessageFormatter.pickMember(pair?.episodeItem?.episode?.type, members)

        val container =
            MyDocApplication.getAppComponent()
                .getDateUtils()

        timeText.text = container
            .formatTime(pair?.chatMessages?.updatedAt)

        ChatUtils.loadImage(
            profileImage,
            R.drawable.ic_doctor_m,
            selectedMember?.second
        )

        loadMessageDetails(pair)
    }

    private fun loadMessageDetails(d: ChatMessageTransaction?) {
        // Formatting and the widget lookup run on the io scheduler. Any throw in this block,
        // including the `!!` on senderId, goes to ThrowableLogger, and none
        // of the views below are updated.
        loadDisposable?.dispose()
        // Clears the previous row's buttons at once, so they do not show while the new details
        // load.
        widgetLayout.removeAllViews()
        loadDisposable = Observable.fromCallable {
            val s =
                MessageFormatter.buildPreview(
                    d?.chatMessages?.content,
                    d?.chatMessages?.senderId!!,
                    null,
                    d.episodeItem?.members,
                    d.chatMessages?.displayMap
                )
            // The first part becomes the sender name and the second the body. A null part leaves
            // that view with whatever text it already had.
            val pair =
                ChatUtils.splitColonPair(s)
            // The patient key selects which displayMap entry supplies the widget list.
            val patientKeyFromDb =
                ChatUtils.findPatientKey(d)
            val widgetsList =
                d.chatMessages?.displayMap?.get(patientKeyFromDb)?.widgets
            // A null widget list at the patient key is passed on as null, so name and body are
            // still set.
            MessageWidgetModel(pair?.first, pair?.second, widgetsList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { messageWidgetModel ->
                    if (messageWidgetModel?.name != null) {
                        nameText.text = messageWidgetModel.name
                    }
                    if (messageWidgetModel?.message != null) {
                        bodyText.text = messageWidgetModel.message
                    }

                    if (messageWidgetModel?.widgets != null && messageWidgetModel.widgets.isNotEmpty()) {
                        // Clears again right before adding, so the layout holds only this result's
                        // buttons.
                        widgetLayout.removeAllViews()
                        // No scheduler is given, so the iteration runs synchronously on the main
                        // thread inside this callback. Its subscription ends before the callback
                        // returns.
                        Observable.fromIterable(messageWidgetModel.widgets)
                            .subscribe { h -> inflateWidget(h, d) }
                    }
                },
                ThrowableLogger
            )
    }

    private fun inflateWidget(
        h: Widgets,
        pair: ChatMessageTransaction?
    ) {
        val layoutInflater = LayoutInflater.from(context)
        // The button is inflated without a parent, so its root's layout attributes are not applied
        // when it is added below.
        val widgetLayout = layoutInflater.inflate(R.layout.chat_widget_btn, null)
        val keyLong = h.getKeyValue()
        val keyString = keyLong?.en
        val key = keyLong?.key
        val args = keyLong?.values
        // Label rules: the en text alone when there is no key; the localized string for a key
        // without values; that string with its %name placeholders filled from the values otherwise.
        var enKey: String = if (h.en != null) keyString ?: "" else ""
        if (keyString != null && key == null) {
            enKey = keyString
        } else if (key != null && args == null) {
            val localizedStrings = MyDocApplication.getAppComponent()
                .localizedStrings
            enKey = localizedStrings.getStringByKey(key)!!
        } else if (key != null && args != null) {
            val localizedStrings = MyDocApplication.getAppComponent()
                .localizedStrings
            val format = localizedStrings.getStringByKey(key)!!
            // Each placeholder is replaced in turn, and a missing value becomes an empty string.
            // For example, the format "%doctor at %starttime" with doctor "D" and starttime
            // "10:00" gives "D at 10:00".
            enKey = format.replace("%patient", args.patient ?: "").replace("%doctor", args.doctor ?: "")
                .replace("%starttime", args.starttime ?: "").replace("%endtime", args.endtime ?: "")
        }
        val btn = widgetLayout.findViewById<AppCompatTextView>(R.id.btn)
        // bindButton is called after this, so anything it sets on btn comes last.
        btn.setOnClickListener(
            widgetClickListener
        )
        btn.text = enKey
        Logger.logDebug(TAG, enKey)
        // The shared companion listener reads the widget back from this tag.
        btn.tag = h
        // The local widgetLayout shadows the field, so `this` is needed to reach the row's
        // container.
        this.widgetLayout.addView(widgetLayout)
        widgetHandler.bindButton(h, btn, pair)
    }

    companion object {
        private const val TAG = "ReceivedMessageWidgetHolder"

        /**
         * Shared by all holders. It expects the clicked view's tag to be a Widgets, as
         * inflateWidget sets it.
         */
        val widgetClickListener =
            View.OnClickListener { v ->
                val widgets =
                    v.tag as Widgets
                Logger.logDebug(TAG, widgets.toString())
            }
        /**
         * Logs only the throwable's message. On any failure in the detail load the views stay as
         * they were.
         */
        val ThrowableLogger =
            Consumer<Throwable> { throwable -> Logger.logDebug("throwable.message", throwable.message) }
    }
}
