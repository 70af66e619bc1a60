/*
 * Binds one chat message row in a paged list: the header, the message time, the professional's
 * avatar, and a sender name and body taken from a preview string. bind reads the transaction at
 * the given position and starts loadSummary. loadSummary formats the preview on the IO scheduler
 * through DoctorMessageLoader and writes the views on the main thread. The only state kept between
 * binds is the pending subscription, which each new call disposes before starting another, so a
 * recycled holder does not receive text meant for an earlier row.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import android.view.View
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.message.MessageFormatter
import com.garlero.mydoc.common_views.MyDocCircleImageView
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.garlero.mydoc.logging.CommonUtilityI
import com.garlero.mydoc.logging.Logger
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class DoctorMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val headerText: MaterialTextView = itemView.findViewById(R.id.txtHeader)
    private val bodyText: MaterialTextView = itemView.findViewById(R.id.text_message_body)
    private val timeText: MaterialTextView = itemView.findViewById(R.id.text_message_time)
    private val nameText: MaterialTextView = itemView.findViewById(R.id.text_message_name)
    private val profileImage: MyDocCircleImageView = itemView.findViewById(R.id.image_message_profile)
    /**
     * Pending preview subscription for the row currently bound; replaced on every bind.
     */
    private var summaryDisposable: Disposable? = null

    fun bind(position: Int, list: PagedList<ChatMessageTransaction>?) {
        ChatUtils.loadHeaderAsync(position, list, headerText)

        // list!! throws if the list is null; the item itself may be a null placeholder in a
        // PagedList, which the safe calls below tolerate.
        val chatMessage: ChatMessageTransaction? = list!![position]
        val episode: EpisodeItem? = chatMessage?.episodeItem?.episode
        val episodeType: String? = episode?.type

        // Only the second value of the chosen member is used, as the avatar source passed to
        // loadImage.
        val professional = MessageFormatter.pickMember(episodeType,
            chatMessage?.episodeItem?.members)
        loadSummary(chatMessage)

        val commonUtility: CommonUtilityI = MyDocApplication.appComponent.commonUtility()
        timeText.text = commonUtility.formatTime(chatMessage?.chatMessages?.updatedAt)

        // ic_doctor_m is passed alongside the avatar source, which is null when no member was
        // picked.
        ChatUtils.loadImage(profileImage, R.drawable.ic_doctor_m, professional?.second)
    }

    private fun loadSummary(b: ChatMessageTransaction?) {

        Logger.logDebug("pair?.second", b?.chatMessages?.content)

            summaryDisposable?.dispose()
            // A failure in DoctorMessageLoader leaves the name and body views as they were and is
            // only logged.
            summaryDisposable = Observable.fromCallable(DoctorMessageLoader(b))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s: String? ->
                    val pair = ChatUtils.splitColonPair(s)
                    // The first part of the split preview becomes the sender name; the second is
                    // rendered into the body through textRenderer.
                    nameText.text = pair?.first
                    MyDocApplication.appComponent.textRenderer().render(bodyText, pair?.second)

                    Logger.logDebug("pair?.second", pair?.second)

                }, DoctorErrorLogger)


    }
}
