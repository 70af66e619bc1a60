/*
 * Binds one chat row that may carry a referral, a laboratory result or a radiology result, with an
 * action button below the message. bind fills the header, time and avatar at once. bindMessage
 * then builds the preview off the main thread through ChatMessageLoader. Back on the main thread
 * it sets the sender name and inflates a fresh button into widgetLayout. It picks the body text
 * and click action from the first payload that is set. Laboratory results open LabResultActivity;
 * radiology results open PdfViewActivity with the link from the payload.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.message.MessageFormatter
import com.garlero.mydoc.common_views.MyDocCircleImageView
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import com.garlero.mydoc.features.common.pdf.PdfViewActivity
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.garlero.mydoc.features.home.tabs.message.chat.ChatFragment
import com.garlero.mydoc.features.home.tabs.message.chat.labresults.LabResultActivity
import com.garlero.mydoc.logging.CommonUtilityI
import com.garlero.mydoc.logging.Logger
import com.google.android.material.textview.MaterialTextView
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * chatFragment is used only for colours via requireContext, which throws if the fragment is
 * detached when the result arrives; that exception is then routed to ErrorLogger.
 */
class ReferralResultViewHolder(private val chatFragment: ChatFragment, val context: Context, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val headerText: MaterialTextView = itemView.findViewById(R.id.txtHeader)
    private val bodyText: MaterialTextView = itemView.findViewById(R.id.text_message_body)
    private val timeText: MaterialTextView = itemView.findViewById(R.id.text_message_time)
    private val nameText: MaterialTextView = itemView.findViewById(R.id.text_message_name)
    private val profileImage: MyDocCircleImageView = itemView.findViewById(R.id.image_message_profile)
    private val widgetLayout: LinearLayout = itemView.findViewById(R.id.widget_layout)
    private var messageDisposable: Disposable? = null

    fun bind(position: Int, list: PagedList<ChatMessageTransaction>?) {
        // Cleared here because each bindMessage result adds a new button; without this a recycled
        // row would stack buttons from earlier rows.
        widgetLayout.removeAllViews()
        ChatUtils.loadHeaderAsync(position, list, headerText)

        // list!! throws on a null list; a not-yet-loaded PagedList item is null and is handled by
        // the safe calls below.
        val chatMessage: ChatMessageTransaction? = list!![position]
        val episode: EpisodeItem? = chatMessage?.episodeItem?.episode
        val episodeType: String? = episode?.type
        val professional = MessageFormatter.pickMember(episodeType,
            chatMessage?.episodeItem?.members)

        val commonUtility: CommonUtilityI = MyDocApplication.appComponent.commonUtility()
        timeText.text = commonUtility.formatTime(chatMessage?.chatMessages?.updatedAt)

        ChatUtils.loadImage(profileImage, R.drawable.ic_doctor_m, professional?.second)
        bindMessage(chatMessage)
    }

    @SuppressLint("CheckResult")
    private fun bindMessage(d: ChatMessageTransaction?) {
        // The preview is built on the IO scheduler and applied on the main thread, because views
        // may only be touched there. The subscription is kept so that a rebind disposes the
        // previous one before it can write into this holder.
        messageDisposable?.dispose()
        // If ChatMessageLoader throws, only the header, time and avatar are updated, and
        // widgetLayout stays empty.
        messageDisposable = Observable.fromCallable(ChatMessageLoader(d))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ s: String? ->
                val pair = ChatUtils.splitColonPair(s)
                nameText.text = pair?.first
                // Inflated without a parent, so the root's layout attributes in the XML are not
                // applied and widgetLayout's defaults are used.
                val inflateView = LayoutInflater.from(context).inflate(R.layout.chat_widget_btn, null)

                val btn: AppCompatTextView = inflateView.findViewById(R.id.btn)
                // Unselected grey is the default look; only the laboratory and radiology branches
                // switch it to selected with white text.
                btn.isSelected = false
                btn.setTextColor(ContextCompat.getColor(chatFragment.requireContext(), R.color.color_text_input_grey))
                // The default click only logs the three payloads; the laboratory and radiology
                // branches replace this listener.
                btn.setOnClickListener {
                    Logger.logDebug("ReceivedGenericHolder",
                        d?.chatMessages?.referral.toString() + " || "
                                + d?.chatMessages?.laboratory
                                .toString() + " ||"
                                + d?.chatMessages?.radiology.toString() + " ||")

                }
                // Stays null when none of the three payloads is set, so bodyText ends up empty.
                var textResponse: String? = null

                // Checked in this order, so a message carrying both a referral and a laboratory
                // payload shows only the referral.
                if (d?.chatMessages?.referral != null) {
                    // Expects the referral to be a map. A missing "patient_name" key
                    // yields the text "null", not an exception.
                    val referral = d?.chatMessages?.referral!!
                    val patientName = referral["patient_name"].toString()
                    textResponse =
                        String.format("Requesting referral of %s.", patientName)
                    bodyText.text = textResponse
                    // A referral button stays unselected and grey and keeps the logging click
                    // listener.
                    btn.text = "View Referral"
                } else if (d?.chatMessages?.laboratory != null) {
                    val laboratory = d.chatMessages?.laboratory!!
                    // The unchecked cast needs "patient" to be a non-null LinkedTreeMap, as Gson
                    // builds for JSON objects; otherwise the exception goes to ErrorLogger and no
                    // button is added. A missing "first_name" gives the text "null".
                    val patient = laboratory["patient"] as LinkedTreeMap<String, String>
                    val firstName = patient["first_name"].toString()
                    // The patient-name keyword is replaced case-insensitively here, while the
                    // radiology branch below replaces it case-sensitively.
                    textResponse = MyDocApplication.appComponent.resourceManager().getString(R.string.health_screening_result_available_message).replace(context.resources.getString(R.string.replace_patientname_keyword),
                        firstName, ignoreCase = true)
                    btn.text = MyDocApplication.appComponent.resourceManager().getString(R.string.view_results_title)
                    btn.isSelected = true
                    btn.setTextColor(ContextCompat.getColor(chatFragment.requireContext(), R.color.color_white))
                    // Replaces the logging listener; LabResultActivity receives the laboratory
                    // payload under the extra key "laboratory".
                    btn.setOnClickListener {
                        val x = Intent(context,
                            LabResultActivity::class.java)
                        x.putExtra("laboratory", d.chatMessages?.laboratory)
                        context.startActivity(x)
                    }
                } else if (d?.chatMessages?.radiology != null) {
                    val radiology = d.chatMessages?.radiology!!
                    // Same requirement as the laboratory branch: "patient" must be a map, or the
                    // cast throws and the row gets no button.
                    val patient = radiology["patient"] as LinkedTreeMap<*, *>
                    val firstName = patient["first_name"].toString()
                    textResponse =  MyDocApplication.appComponent.resourceManager().getString(R.string.health_radiology_result_available_message).replace(context.resources.getString(R.string.replace_patientname_keyword),
                        firstName)

                    btn.text = MyDocApplication.appComponent.resourceManager().getString(R.string.view_results_title)
                    // The link is stored in the button tag. A missing "radiology" map makes the
                    // cast throw, while a missing "link" just leaves the tag null.
                    btn.tag = (radiology["radiology"] as LinkedTreeMap<*, *>)["link"]?.toString()

                    btn.isSelected = true
                    btn.setTextColor(ContextCompat.getColor(chatFragment.requireContext(), R.color.color_white))

                    btn.setOnClickListener { view ->
                        if(view.tag == null) return@setOnClickListener
                        openPdfViewer(view.tag.toString())
                    }
                }
                // Applies the chosen text. For a referral this sets the same value again, and with
                // no payload it clears the body.
                bodyText.text = textResponse

                // Added only after the button is fully configured; bind already emptied
                // widgetLayout.
                widgetLayout.addView(inflateView)

            }, ErrorLogger)
    }

    /**
     * Starts PdfViewActivity with the extras "url" and "title"; only the radiology button's click
     * listener calls it.
     */
    private fun openPdfViewer(url: String) {
        val intent = Intent(context,
            PdfViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title",MyDocApplication.appComponent.resourceManager().getString(R.string.radiology_results_title))
        context.startActivity(intent)
    }


}
