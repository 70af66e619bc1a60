/*
 * Shows one conversation as a paged message list with a send component, and wires a
 * ChatViewModel's LiveData into the toolbar title, the swipe-refresh spinner, the empty state, the
 * support-contact links and the booking flow. onCreate reads the episode id and builds the adapter
 * and view model. onViewCreated then sets up the toolbar, refresh, observers and list before
 * calling initialize and the first load, so the observers are in place before the view model
 * publishes. Attachment taps come in through the adapter listener and open a viewer by type.
 * Results of started activities return through onActivityResult, keyed by request code, and either
 * finish the host with a jid, send a payment over the socket, continue to scheduling or upload an
 * attachment.
 */
package com.garlero.mydoc.features.home.tabs.message.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.base.RefreshScreenEvent
import com.garlero.mydoc.chatsocket.ChatPagedAdapter
import com.garlero.mydoc.common_views.MyDocVideoPlayerActivity
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.Group
import com.garlero.mydoc.databinding.ConsultsBindingBase
import com.garlero.mydoc.features.common.pdf.PdfViewActivity
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.features.home.tabs.message.chat.detail.ConversationDetailFragment
import com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request.PaymentRequest
import com.garlero.mydoc.features.home.tabs.message.chat.schedule.ScheduleActivity
import com.garlero.mydoc.features.idverification.IdVerificationActivity
import com.garlero.mydoc.firebase.WebSocketChatManager
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.response.patientgroup.GroupFeature
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.google.android.material.textview.MaterialTextView
import com.google.gson.internal.LinkedTreeMap
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import javax.inject.Inject

class ChatFragment : BaseFragment(), ChatPagedAdapter.Listener {

    /**
     * Rebinding the string provider makes data-bound text pick up the new locale, and
     * notifyDataSetChanged rebinds every visible row so list text follows too.
     */
    override fun onLocaleChanged() {
        binding?.viewModel = MyDocApplication.getAppComponent().stringProvider
        binding?.consultsList?.adapter?.notifyDataSetChanged()
    }

    companion object {
        private val TAG = ChatFragment::class.java.simpleName
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned once in onCreate from getViewModel; the observers and click handlers below all go
     * through this reference.
     */
    var chatViewModel: ChatViewModel? = null
        private set

    /**
     * Stays null only when the fragment has no arguments bundle; if the bundle exists but lacks
     * the key, getInt yields 0.
     */
    private var episodeId: Int? = null
    private var binding: ConsultsBindingBase? = null

    private var chatAdapter: ChatMessageAdapter? = null

    private var database: MyDocDataBase? = null

    /**
     * Scoped to this fragment, so repeated calls return the same instance for the fragment's
     * lifetime.
     */
    override fun getViewModel(): ChatViewModel {
        return ViewModelProvider(this, viewModelFactory).get(ChatViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getViewModel, because viewModelFactory is lateinit and reading it before
        // injection throws.
        AndroidSupportInjection.inject(this)
        episodeId = arguments?.getInt("my.doc.episode")
        chatAdapter = ChatMessageAdapter(this)
        chatViewModel = getViewModel()
        Logger.logDebug(TAG, "launched")
        database = MyDocDataBase.getInstance(MyDocApplication.getAppComponent().appContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false) as ConsultsBindingBase
        // Tying bindings to the view lifecycle stops layout-bound LiveData from updating a
        // destroyed view.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = MyDocApplication.getAppComponent().stringProvider
        // The back arrow hands the caller a result with reset.episode.id set to -1 before
        // finishing the host activity.
        binding?.toolbar?.setNavigationOnClickListener {
            val launchIntent = Intent()
            launchIntent.putExtra("reset.episode.id", -1)
            activity?.setResult(Activity.RESULT_OK, launchIntent)
            activity?.finish()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not when only its view goes away.
        chatViewModel?.updateUnreadCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarMenu()
        setupSwipeRefresh()
        observeViewModel()
        setupRecyclerView()
        // Runs after observeViewModel, so the first values initialize publishes reach the toolbar,
        // spinner and empty state.
        chatViewModel?.initialize(episodeId)
        setupSendView()
        refreshMessages()
    }

    override fun showLoading() {
        this.view!!.findViewById<MyDocsLoadingSpin>(ViewIds.LOADING_SPINNER).show()
    }

    override fun hideLoading() {
        this.view!!.findViewById<MyDocsLoadingSpin>(ViewIds.LOADING_SPINNER).release()
    }

    /**
     * Adapter callback: every data change scrolls to the newest message.
     */
    override fun onDataChanged() {
        scrollToLatestMessage()
    }

    override fun onPairReceived(data: LinkedTreeMap<String, String>) {
        // Nothing opens while showNoInternetIfOffline reports true; types other than document,
        // image, audio and video are ignored.
        if (showNoInternetIfOffline()) return

        when (data["type"]) {
            "document" -> {
                openDocumentViewer(data)
            }
            "image" -> {
                openImageViewer(data)
            }
            "audio", "video" -> {
                openVideoPlayer(data)
            }
        }
    }

    /**
     * Only regaining the connection reloads; losing it does nothing here.
     */
    override fun onConnectionStateChanged(isInternet: Boolean) {
        if (isInternet) {
            refreshMessages()
        }
    }

    /**
     * Map.getValue throws if the "url" key is absent. The title is the video title for "video" and
     * the audio title for any other type, which from onPairReceived means "audio".
     */
    private fun openVideoPlayer(data: LinkedTreeMap<String, String>) {
        val intent = Intent(activity, MyDocVideoPlayerActivity::class.java)
        intent.putExtra("url", data.getValue("url"))

        val title = when (data["type"]) {
            "video" -> {
                MyDocApplication.getAppComponent().stringProvider.getString(R.string.video_title)
            }
            else -> {
                MyDocApplication.getAppComponent().stringProvider.getString(R.string.audio_title)
            }
        }
        intent.putExtra("title", title)
        startActivity(intent)
    }

    /**
     * Images are shown by loading their url in WebViewActivity rather than in a dedicated image
     * viewer.
     */
    private fun openImageViewer(data: LinkedTreeMap<String, String>) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", data.getValue("url"))
        intent.putExtra("title", MyDocApplication.getAppComponent().stringProvider.getString(R.string.image_title))
        startActivity(intent)
    }

    private fun openDocumentViewer(data: LinkedTreeMap<String, String>) {
        val intent = Intent(activity, PdfViewActivity::class.java)
        intent.putExtra("url", data.getValue("url"))
        intent.putExtra("title", MyDocApplication.getAppComponent().stringProvider.getString(R.string.document_title))
        startActivity(intent)
    }

    @SuppressLint("CheckResult")
    private fun refreshMessages() {
        // The load is skipped entirely while offline; onConnectionStateChanged calls this again
        // once the network returns.
        if (NetworkMonitor.isNetworkAvailable()) {
            chatViewModel?.loadChatMessages(episodeId)
        }
    }

    private fun setupSendView() {
        // The session is reset before the episode id is set, so the component starts clean for
        // this episode.
        binding?.chatComponent?.resetSession()
        binding?.chatComponent?.setEpisodeId(episodeId)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        // Stacking from the end keeps the newest messages at the bottom beside the input; nulling
        // the item animator turns off change animations when pages are submitted.
        layoutManager.stackFromEnd = true
        binding?.consultsList?.layoutManager = layoutManager
        binding?.consultsList?.adapter = chatAdapter
        binding?.consultsList?.itemAnimator = null
    }

    private fun startIdVerification(data: Pair<Group, GroupFeature>) {
        val id_intent = Intent(context, IdVerificationActivity::class.java)
        id_intent.putExtra("key.group.id", data.first?.id)
        id_intent.putExtra("group.name", data.first?.name)
        id_intent.putExtra("key.group.feature", data.second)
        // Request code 34 is the branch in onActivityResult that opens ScheduleActivity once
        // verification returns OK.
        startActivityForResult(id_intent, 34)
    }

    private fun scrollToLatestMessage() {
        // Traced: with 5 items the last index 4 is scrolled to; with 1 item the value is 0 and
        // with none it is -1, and both give null, so no scroll happens.
        val itemCount = binding?.consultsList?.adapter?.itemCount?.minus(1)!!
        val index = if (itemCount <= 0) null else itemCount

        index?.let {
            binding?.consultsList!!.scrollToPosition(index)
        }
    }

    private fun showContactLinks(supportMessage: Pair<String, String>) {
        // first is the displayed support text and second a phone number; empty text returns early
        // and leaves the previous text in place.
        if (TextUtils.isEmpty(supportMessage.first)) {
            return
        }

        // Both placeholders are replaced ignoring case (the true argument) with the localized
        // portal and email titles.
        val appCompatTextViewStr =
            supportMessage.first.replace(
                getString(R.string.replace_supportportal),
                MyDocApplication.getAppComponent().stringProvider.getString(R.string.support_portal_title)
                , true
            )
                .replace(
                    getString(R.string.replace_emailus),
                    MyDocApplication.getAppComponent().stringProvider.getString(R.string.email_us_title)
                    , true
                )

        binding?.chatComponent?.findViewById<MaterialTextView>(ViewIds.CHAT_SUPPORT_TEXT_VIEW)?.text = appCompatTextViewStr
        binding?.chatComponent?.findViewById<MaterialTextView>(ViewIds.CHAT_SUPPORT_TEXT_VIEW)?.setLinkTextColor(Color.BLUE)

        // contactItems and spans are filled in the same order so their positions match: with a
        // phone number [phone, portal, email] pairs with [dial, web, mail]; without one, [portal,
        // email] pairs with [web, mail].
        var contactItems = ArrayList<String>()
        if (!TextUtils.isEmpty(supportMessage.second)) {
            contactItems.add(supportMessage.second)
        }
        contactItems.add(
            MyDocApplication.getAppComponent().stringProvider.getString(R.string.support_portal_title)
        )
        contactItems.add(
            MyDocApplication.getAppComponent().stringProvider.getString(R.string.email_us_title)
        )

        var spans = ArrayList<ClickableSpan>()
        if (!TextUtils.isEmpty(supportMessage.second)) {
            spans.add(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (!TextUtils.isEmpty(supportMessage.second)) {
                        MyDocApplication.getAppComponent().viewHelper.dialPhone(
                            context!!,
                            supportMessage.second
                        )
                    }
                }
            })
        }
        // Opens the support portal in the app's web view, titled with the localized support title.
        spans.add(object : ClickableSpan() {
            override fun onClick(widget: View) {
                MyDocApplication.getAppComponent().viewHelper.openWebView(
                    context!!,
                    "http://support.clinic.example/",
                    MyDocApplication.getAppComponent().stringProvider.getString(R.string.support_title)
                )
            }
        })
        spans.add(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A mailto uri with ACTION_SENDTO offers only apps that handle email, shown
                // through a chooser with no title.
                val uri = Uri.fromParts("mailto", "support@clinic.example", null)
                val email = Intent(Intent.ACTION_SENDTO, uri)
                context!!.startActivity(Intent.createChooser(email, null))
            }
        })

        // Receives the text view whose text was set above, plus the two lists in matching order.
        MyDocApplication.getAppComponent().viewHelper.setClickableLinks(
            binding?.chatComponent?.findViewById<MaterialTextView>(ViewIds.CHAT_SUPPORT_TEXT_VIEW)!!,
            contactItems,
            spans
        )
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding?.swipeContainer?.isRefreshing = isRefreshing
    }

    private fun setupToolbarMenu() {
        binding?.toolbar?.inflateMenu(R.menu.menu_conversation)
        // The menu title is set in code from stringProvider, replacing the title in the menu
        // resource.
        binding?.toolbar?.menu?.findItem(R.id.action_information)?.title = MyDocApplication.getAppComponent().stringProvider.getString(R.string.info_field_professionals_in_conversation_title)
        binding?.toolbar?.menu?.findItem(R.id.action_information)?.setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener {
            openParticipants()
            true
        })
    }

    private fun observeViewModel() {
        // Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
        // registered again on the next onViewCreated.
        chatViewModel?.getTitle()?.observe(viewLifecycleOwner, Observer { title -> setToolbarTitle(title) })
        chatViewModel?.getChatStatus()?.observe(viewLifecycleOwner, Observer {
            // A status of 0 shows the spinner; any other value hides it.
            setRefreshing(it == 0)
        })
        chatViewModel?.getIsInitialized()?.observe(viewLifecycleOwner, Observer {
            setRefreshing(false)
        })
        // A blocked conversation shows the empty group and a toast, then closes the host activity.
        chatViewModel?.getIsBlocked()?.observe(viewLifecycleOwner, Observer {
            setRefreshing(false)
            binding?.emptyGroup?.visibility = View.VISIBLE
            AlertDialogs.showLongToast(context, getString(R.string.message_not_loaded))
            activity?.finish()
        })
        // The paged list is only observed after hasMessages emits, and that emission also hides
        // the empty group.
        chatViewModel?.getHasMessages()?.observe(viewLifecycleOwner, Observer {
            binding?.emptyGroup?.visibility = View.GONE
            chatViewModel?.getPagedChatMessages()?.observe(viewLifecycleOwner, Observer { pageList ->
                Logger.logDebug(
                    TAG,
                    "pageList.size == mChatAdapter?.currentList?.size ${pageList.size == chatAdapter?.currentList?.size}"
                )

                // submitList diffs against the current list, so only changed rows rebind; the
                // spinner is cleared after each page.
                chatAdapter?.submitList(pageList)

                Logger.logDebug(TAG, "submitList observe")

                setRefreshing(false)
            })
        })

        binding?.letsGoButton?.setOnClickListener { activity?.onBackPressed() }
        chatViewModel?.getHasFeature()?.observe(viewLifecycleOwner, Observer { hasFeature ->
            binding?.chatComponent?.setCalendarVisibility(hasFeature)
        })
        chatViewModel?.getSupportMessage()?.observe(viewLifecycleOwner, Observer { supportMessage ->
            binding?.chatComponent?.updateConsultState(supportMessage != null && !TextUtils.isEmpty(supportMessage.first))
            showContactLinks(supportMessage)
        })
        binding?.chatComponent?.findViewById<AppCompatImageView>(ViewIds.CHAT_REFRESH_ARROW)?.setOnClickListener {
            // Reloading group feature data ends in the getGroupFeatureData observer below, which
            // starts ID verification.
            chatViewModel?.loadGroupFeatureData()
        }
        // The calendar icon, shown when the clinic books video consults, books through the same steps
        binding?.chatComponent?.findViewById<AppCompatImageView>(ViewIds.calender)?.setOnClickListener {
            chatViewModel?.loadGroupFeatureData()
        }
        // Each emission of group feature data launches IdVerificationActivity.
        chatViewModel?.getGroupFeatureData()?.observe(viewLifecycleOwner, Observer { data ->
            startIdVerification(data)
        })
        // Any change to the episode items hides the keyboard and asks the view model to update
        // this episode's status.
        database?.episodeItemDao?.getEpisodeItemsLiveData()?.observe(viewLifecycleOwner, Observer {
            MyDocApplication.getAppComponent().viewHelper.hideKeyboard(requireActivity() as AppCompatActivity)

            chatViewModel?.updateEpisodeStatus(episodeId)
        })
        chatViewModel?.getBotConversationType()?.observe(viewLifecycleOwner, Observer { eventType ->
            binding?.chatComponent?.setAttachmentEnabled(false)
        })

        // The filter and map narrow the bus's untyped events to OpenConversation, and observeOn
        // moves delivery to the main thread because finishWithJid touches the activity.
        disposables.add(EventBus.eventSubject
            .filter(OpenConversationFilter)
            .map(OpenConversationMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                Logger.logDebug(TAG, "EventBus.OpenConversation receive")
                finishWithJid(it.jid)
            }))
    }

    /**
     * Passes only OpenConversation events, which lets OpenConversationMapper cast without
     * checking.
     */
    private object OpenConversationFilter: Predicate<Any> {
        override fun test(event: Any): Boolean {
            return event is EventBus.OpenConversation
        }
    }

    private object OpenConversationMapper : Function<Any, EventBus.OpenConversation> {
        override fun apply(event: Any): EventBus.OpenConversation {
            // Safe only behind OpenConversationFilter; any other event type would throw
            // ClassCastException here.
            return event as EventBus.OpenConversation
        }
    }

    private fun setupSwipeRefresh() {
        // Swiping hands control to the view model's listener; the spinner is cleared by the
        // status, initialized and page observers.
        binding?.swipeContainer?.setOnRefreshListener(chatViewModel?.getRefreshListener())
        binding?.swipeContainer?.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
    }

    private fun setToolbarTitle(title: String) {
        binding?.toolbar?.title = title

    }

    /**
     * Requires episodeId to be set, since it is unwrapped with !!, and does nothing while
     * showNoInternetIfOffline reports true.
     */
    fun openParticipants() {
        if (showNoInternetIfOffline()) return

        val fragment = ConversationDetailFragment()
        val bundle = Bundle()
        // The detail screen reads the episode from the same argument key this fragment uses.
        bundle.putInt("my.doc.episode", episodeId!!)
        fragment.arguments = bundle

        MyDocApplication.getAppComponent().fragmentNavigator.addFragment(
            activity as AppCompatActivity,
            fragment,
            R.id.container,
            true
        )
    }

    fun finishWithJid(jid: String?) {
        // A null jid leaves the screen open and posts nothing.
        if (jid == null) {
            return
        }
        val data = Intent()
        data.putExtra("jid", jid)
        // The tab-change event is posted before the result is set and the activity finishes, so
        // listeners receive the jid even though the host closes.
        EventBus.postEvent(EventBus.TabChangeEvent(1, data))
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each branch runs only for RESULT_OK; for other result codes the matching branch is
        // skipped.
        if (requestCode == 676 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("jid")) {
                val jid = data.getStringExtra("jid")
                finishWithJid(jid)
            }
        } else if (requestCode == 689 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("bot_send_request")) {
                // The extra is cast to PaymentRequest and sent only if the service provider and
                // its socket client exist.
                val request = data.getSerializableExtra("bot_send_request") as PaymentRequest
                WebSocketChatManager.serviceProvider?.socketClient?.sendPayment(request)

                // The remote token is updated only when the payload carries a consultation id;
                // token and gateway id may still be null.
                if (request.payload?.consultationId != null) {
                    chatViewModel?.updateRemoteTokenForEpisode(episodeId.toString(),
                            request.payload?.consultationId,
                            request.payload?.data?.token,
                            request.payload?.data?.paymentGatewayId)
                }
            }
        } else if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
            // The refresh events are posted only when key.update.screen is true, but scheduling
            // opens for every OK verification result.
            if (data != null && data.getBooleanExtra("key.update.screen", false)) {
                Logger.logDebug(
                    TAG,
                    "REFRESH_SCREENS : REFRESH_HOME_SCREEN : REFRESH_CARE_NETWORK_GROUP_API"
                )
                EventBus.postEvent(RefreshScreenEvent(504))
                EventBus.postEvent(RefreshScreenEvent(500))
                EventBus.postEvent(RefreshScreenEvent(501))
            }
            val schedule_intent = Intent(context, ScheduleActivity::class.java)
            schedule_intent.putExtra("my.doc.episode", episodeId)
            context?.startActivity(schedule_intent)
        } else {
            /*Handle receive the attachment code*/
            val requestIdsTypes = hashMapOf(
                111 to "audio",
                767 to "image",
                777 to "video",
                799 to "document"
            )

            if (requestIdsTypes.containsKey(requestCode) && resultCode == Activity.RESULT_OK) {
                // The URI extra may be missing, in which case null is passed to uploadAttachment.
                chatViewModel?.uploadAttachment(
                    requestIdsTypes[requestCode]!!,
                    data?.getParcelableExtra("URI"))
            }
        }
    }
}
