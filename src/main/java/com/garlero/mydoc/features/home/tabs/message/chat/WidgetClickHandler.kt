/*
 * Turns a chat widget's onclick data into a button's look and click behaviour. bindButton runs
 * once per button and greys out widgets without an onclick. Otherwise it picks at most one private
 * handler by category, link type or url prefix and installs it as the click listener. Each
 * listener reads the Widgets object back from the button's tag at click time, checks the fragment
 * for connectivity, and forwards the widget to payment, partner-app launch, bot socket, web or PDF
 * viewer, API call, in-app link routing or participants. The optional ChatFragment supplies the
 * context, view model and activity that every action needs.
 */
package com.garlero.mydoc.features.home.tabs.message.chat

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.chatsocket.ChatMessageSender
import com.garlero.mydoc.message.Widgets
import com.garlero.mydoc.chat.request.BotSendRequest
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.features.common.pdf.PdfViewActivity
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.garlero.mydoc.features.home.tabs.carenetwork.group.details.GroupDetailsActivity
import com.garlero.mydoc.features.home.tabs.message.chat.payment.PaymentActivity
import com.garlero.mydoc.features.home.tabs.video.videocall.VideoActivity
import com.garlero.mydoc.firebase.WebSocketChatManager
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger

/**
 * chatFragment may be null. Listeners then return without acting, and colour changes are skipped
 * when the fragment has no context.
 */
class WidgetClickHandler(private val chatFragment: ChatFragment?) {
    companion object {
        /**
         * Log tag, used only by openPartnerApp's failure log.
         */
        private val TAG: String? = "g"
    }

    fun bindButton(widget: Widgets, button: AppCompatTextView, transaction: ChatMessageTransaction?) {
        if (widget.onclick == null) {
            button.isSelected = false
            if (chatFragment?.context != null)
                button.setTextColor(ContextCompat.getColor(chatFragment.requireContext(), R.color.color_text_input_grey))
            return
        }
        button.isSelected = true
        if (chatFragment?.context != null)
            button.setTextColor(ContextCompat.getColor(chatFragment.requireContext(), R.color.color_blue))
        // Categories here are compared case-insensitively. "payment_command" and
        // "redirect_external" have their own handlers, and any other non-empty category is sent to
        // the bot.
        if (TextUtils.isEmpty(widget.onclick?.url) && TextUtils.isEmpty(widget.onclick?.casenoteId)) {
            if (!TextUtils.isEmpty(widget.onclick?.category) && widget.onclick?.category.equals("payment_command", true)) {
                // The episode id is written on the widget passed in, while the listener forwards
                // the tag's widget. PaymentActivity sees this id only when the tag holds this same
                // instance.
                widget.episodeId = transaction?.episodeItem?.episode?.id
                button.setOnClickListener {
                    // A true result from showNoInternetIfOffline stops the click before any
                    // handler runs.
                    if (chatFragment == null || chatFragment.showNoInternetIfOffline()) return@setOnClickListener
                    // bindButton never sets the tag itself. The caller must store the Widgets on
                    // the button, or every click is ignored.
                    val tag = it.tag
                    if (tag is Widgets) {
                        startPaymentActivity(tag)
                    }
                }
                return
            }
            if (!TextUtils.isEmpty(widget.onclick?.category) && widget.onclick?.category.equals("redirect_external", true)) {
                button.setOnClickListener {
                    if (chatFragment == null || chatFragment.showNoInternetIfOffline()) return@setOnClickListener
                    val tag = it.tag
                    if (tag is Widgets) {
                        onRedirectExternalClick(tag)
                    }
                }
                return
            }
            if (!TextUtils.isEmpty(widget.onclick?.category)) {
                button.setOnClickListener {
                    if (chatFragment == null || chatFragment.showNoInternetIfOffline()) return@setOnClickListener
                    val tag = it.tag
                    if (tag is Widgets) {
                        trackWidgetEvent(tag)
                    }
                }
                return
            }
            // Reached when url, casenoteId and category are all empty. The button is left selected
            // but grey, with no listener.
            if (chatFragment?.context != null)
                button.setTextColor(ContextCompat.getColor(chatFragment.requireContext(), R.color.color_text_input_grey))
            return
        }
        val url = if (!TextUtils.isEmpty(widget.onclick?.url)) {
            widget.onclick?.url
        } else if (!TextUtils.isEmpty(widget.onclick?.casenoteId)) {
            widget.onclick?.casenoteId
        } else {
            ""
        }!!
        if (url!!.startsWith("my-doc://")) {
            button.setOnClickListener {
                if (chatFragment == null || chatFragment.showNoInternetIfOffline()) return@setOnClickListener
                val tag = it.tag
                if (tag is Widgets) {
                    routeMyDocLink(tag)
                }
            }
            return
        }
        if (!TextUtils.isEmpty(widget.onclick?.category) && widget.onclick?.category.equals("web", true)) {
            button.setOnClickListener {
                if (chatFragment?.showNoInternetIfOffline()!!) return@setOnClickListener
                val tag = it.tag
                if (tag is Widgets) {
                    openWebOrPdf(tag)
                }
            }
            return
        }
        if (!TextUtils.isEmpty(widget.onclick?.category) && widget.onclick?.category.equals("web", true)) {
            button.setOnClickListener {
                if (chatFragment == null || chatFragment.showNoInternetIfOffline()) return@setOnClickListener
                val tag = it.tag
                if (tag is Widgets) {
                    openWebOrPdf(tag)
                }
            }
            return
        }
        if (!TextUtils.isEmpty(widget.onclick?.category) && widget.onclick?.category.equals("api", true)) {
            button.setOnClickListener {
                if (chatFragment == null || chatFragment.showNoInternetIfOffline()) return@setOnClickListener
                val tag = it.tag
                if (tag is Widgets) {
                    handleApiRequest(tag)
                }
            }
            return
        }
        if (!TextUtils.isEmpty(widget.onclick?.linkType) && widget.onclick?.linkType.equals("casenote", true)) {
            button.setOnClickListener {
                if (chatFragment == null || chatFragment.showNoInternetIfOffline()) return@setOnClickListener
                val tag = it.tag
                if (tag is Widgets) {
                    openCasenote(tag)
                }
            }
            return
        }

    }

    /**
     * Does nothing when there is no chat room client or no socket client. Otherwise it sends the
     * bot request built from the widget's params.
     */
    private fun trackWidgetEvent(widget: Widgets) {
        if (WebSocketChatManager.chatRoomClient == null) return
        val socketEvents: ChatMessageSender? = WebSocketChatManager.chatRoomClient?.socketClient
        socketEvents?.sendBotRequest(buildBotSendRequest(widget))

    }

    /**
     * The recipient is params.botId, so a widget without params or botId throws at the non-null
     * assertion. The same botId also goes into the payload as "bot_id" when it is non-empty.
     */
    private fun buildBotSendRequest(widget: Widgets): BotSendRequest {
        val data = buildPayload(widget)
        val request = BotSendRequest().apply {
            object_type = widget.onclick?.category
            payload = data
            to = widget.onclick?.params?.botId!!
        }
        return request
    }

    /**
     * Each of the five params is optional; null or empty strings are left out of the
     * map. Null params give an empty map.
     */
    private fun buildPayload(widget: Widgets): HashMap<String, String> {
        val data: HashMap<String, String> = hashMapOf()
        widget.onclick?.params?.let {
            if (!TextUtils.isEmpty(it.source))
                data["source"] = it.source!!
            if (!TextUtils.isEmpty(it.sourceQuestion))
                data["source_question"] = it.sourceQuestion!!
            if (!TextUtils.isEmpty(it.target))
                data["target"] = it.target!!
            if (!TextUtils.isEmpty(it.botId))
                data["bot_id"] = it.botId!!
            if (!TextUtils.isEmpty(it.command))
                data["command"] = it.command!!
        }
        return data
    }

    /**
     * Acts only when a url exists and a method other than "get" (any case) is given. The when
     * below compares case-sensitively, so only lowercase "put" reaches putAppointment.
     */
    private fun handleApiRequest(widget: Widgets) {
        if (!TextUtils.isEmpty(widget.onclick?.url)) {
            if (!TextUtils.isEmpty(widget.onclick?.method) && !widget.onclick?.method.equals("get", true)) {
                val data: HashMap<String, String> = hashMapOf()
                data.putAll(buildPayload(widget))
                when (widget.onclick?.method) {
                    "put" -> {
                        // Only urls containing "bot/guardian" also carry their own url inside the
                        // request body.
                        if (widget.onclick?.url?.contains("bot/guardian")!!) {
                            data["url"] = widget.onclick?.url!!
                        }
                        chatFragment?.chatViewModel?.putAppointment(widget.onclick?.url!!, data)
                    }
                    "post" -> {
                    }
                }
            }
        }
    }

    /**
     * The request code lets the fragment's onActivityResult recognise the payment result. The
     * whole widget travels as the "widget" extra.
     */
    private fun startPaymentActivity(widget: Widgets) {
        if (chatFragment == null || chatFragment?.context == null) return
        val intent = Intent(chatFragment?.context, PaymentActivity::class.java)
        intent.putExtra("widget", widget)
        chatFragment.startActivityForResult(intent, 689)

    }

    private fun onRedirectExternalClick(widget: Widgets) {
        openPartnerApp()
    }

    /**
     * A string resource is the name of an encrypted preference entry. If that entry exists, its
     * decrypted value is parsed as a URI and opened with ACTION_VIEW in a new task. If the entry
     * is absent, nothing happens. Any exception is caught, logged and shown to the user as a short
     * toast.
     */
    private fun openPartnerApp() {
        try {
            val key = MyDocApplication.appComponent.securePreferences()
            val schemeKey: String = chatFragment?.resources?.getString(R.string.fullerton_Sheme)!!
            if (key.containsEncodedKey(schemeKey)) {
                val sheme = MyDocApplication.appComponent.securePreferences().getDecryptedString(chatFragment.resources.getString(R.string.fullerton_Sheme))
                val launchIntent = Intent(Intent.ACTION_VIEW)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.data = Uri.parse(sheme)
                chatFragment.startActivity(launchIntent)
            }
        } catch (e: Exception) {
            Logger.logDebug(TAG, "Exception while opening openNorthbridgeApp::" + e)
            AlertDialogs.showShortToast(chatFragment?.context, "We couldn't find the Northbridge app to take you back there!..")
        }
    }

    private fun openWebOrPdf(widget: Widgets) {
        if (TextUtils.isEmpty(widget.onclick?.url)) return

        if (widget.onclick?.url?.contains("?")!! || widget.onclick?.url?.contains("pdf")!!) {
            if (chatFragment?.context != null) {
                val intent = Intent(chatFragment.context, PdfViewActivity::class.java)
                intent.putExtra("url", widget.onclick?.url)
                intent.putExtra("title", MyDocApplication.appComponent.localizationManager().getLocalizedString(R.string.e_docs_title))
                chatFragment.context?.startActivity(intent)
            }
        } else {
            if (chatFragment?.context != null) {
                val intent = Intent(chatFragment.context, WebViewActivity::class.java)
                intent.putExtra("url", widget.onclick?.url)
                intent.putExtra("title", MyDocApplication.appComponent.localizedContext().getString(R.string.map_title))
                chatFragment.context?.startActivity(intent)
            }
        }
    }

    private fun routeMyDocLink(widget: Widgets) {
        if (!TextUtils.isEmpty(widget.onclick?.url) && widget.onclick?.url?.contains("my-doc://videoconsult/")!!) {
            val callId = widget.onclick?.url!!.substring(widget.onclick?.url!!.lastIndexOf("/") + 1)
            if (TextUtils.isEmpty(callId)) return
            if (chatFragment?.context != null) {
                val videoIntent = Intent(chatFragment.context, VideoActivity::class.java)
                videoIntent.putExtra("appointment", callId)
                chatFragment.startActivity(videoIntent)
            }
            return
        }

        if (!TextUtils.isEmpty(widget.onclick?.url) && widget.onclick?.url?.contains("my-doc://groups")!!) {
            if (widget.onclick?.url!!.length > 16) {
                // the group id follows the 16-character "my-doc://groups/" prefix
                val groupId = widget.onclick?.url!!.substring(16)
                if (TextUtils.isEmpty(groupId)) {
                    if (chatFragment?.context == null) return
                    // The event posts a switch to tab index 0, and the hosting activity is then
                    // closed.
                    val event = EventBus.TabChangeEvent(0, null)
                    EventBus.postEvent(event)
                    chatFragment.activity?.finish()

                    return
                }
                if (chatFragment?.context != null) {
                    val groupIntent = Intent(chatFragment.context, GroupDetailsActivity::class.java)
                    groupIntent.putExtra("group.id", groupId.toInt())
                    groupIntent.putExtra("group.type", "my.group")
                    // The group screen is started from the activity, so its result arrives in the
                    // activity's onActivityResult, not the fragment's.
                    chatFragment.activity?.startActivityForResult(groupIntent, 676)
                }
                return
            }
        }

        // Reached by any my-doc link that is neither a video call nor a group id. Only widgets of
        // category "deeplink" that carry a jid close the chat via finishWithJid.
        if (!TextUtils.isEmpty(widget.onclick?.category) && widget.onclick?.category.equals("deeplink", true)) {
            if (!TextUtils.isEmpty(widget.onclick?.jid)) {
                chatFragment?.finishWithJid(widget.onclick?.jid)
            }
        }

    }

    /**
     * The widget's contents are ignored. A casenote click only asks the fragment to open its
     * participants view.
     */
    private fun openCasenote(widget: Widgets) {
        chatFragment?.openParticipants()
    }
}
