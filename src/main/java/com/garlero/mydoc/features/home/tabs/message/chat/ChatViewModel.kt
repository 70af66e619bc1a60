/*
 * Drives the chat screen for one episode by turning database reads, chat-model streams and network
 * callbacks into LiveData for the view. `initialize` creates the database handle, `ChatModel`,
 * `EpisodePresenter` and `EpisodeInvoiceManager`, subscribes to the model's streams, builds the
 * paged message list from Room and asks the presenter to load the episode. A reload event from the
 * model runs `loadEpisode`, which fills `episodeItem` and from it derives the closed-consult
 * support message and the selected feature that `loadGroupFeatureData` later pairs with its group.
 * Attachments are Base64-encoded on an io thread, uploaded through the model, and announced over
 * the web socket on success. Most work goes through nullable fields set in `initialize`, so it has
 * to run before the other calls do anything.
 */
package com.garlero.mydoc.features.home.tabs.message.chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.chat.response.UploadAttachmentResponse
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.ChatMessages
import com.garlero.mydoc.database.conversation.episode.table.ChatsDetails
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import com.garlero.mydoc.database.conversation.episode.table.Group
import com.garlero.mydoc.database.conversation.episode.table.Members
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.garlero.mydoc.features.home.episodes.EpisodePresenter
import com.garlero.mydoc.firebase.WebSocketChatManager
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.invoice.EpisodeInvoicesResponse
import com.garlero.mydoc.response.mygroup.Data
import com.garlero.mydoc.response.mygroup.Feature
import com.garlero.mydoc.response.patientgroup.GroupFeature
import com.garlero.mydoc.response.patientgroup.GroupSetting
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Callable

class ChatViewModel : ScreenViewModel() {

    /**
     * Holds the log tag used by `ThrowableLogConsumer`.
     */
    companion object {
        private val TAG = ChatFragment::class.java.simpleName
    }

    /**
     * Observed by the screen. Most writes use `postValue` because they happen on Rx computation or
     * io threads.
     */
    private val hasMessages = MutableLiveData<Boolean>()
    private val isInitialized = MutableLiveData<Boolean>()
    private val chatStatus = MutableLiveData<Int>()
    private val isBlocked = MutableLiveData<Boolean>()
    private val title = MutableLiveData<String>()
    private val isImageSent = MutableLiveData<Boolean>()
    private val isVideoSent = MutableLiveData<Boolean>()
    private val isAudioSent = MutableLiveData<Boolean>()
    private val isDocumentSent = MutableLiveData<Boolean>()
    private val isLoading = MutableLiveData<Boolean>()
    private val hasFeature = MutableLiveData<Boolean>()
    /**
     * Set by `initialize`. Unread-count handling, quota deduction, status checks and sending
     * uploaded attachments all read it.
     */
    private var episodeId: Int? = null
    /**
     * Filled by `loadEpisode` from the database. Its `groupId`, `type`, `subject` and
     * `chatIdUsername` drive the title, feature and support lookups.
     */
    private var episodeItem: EpisodeItem? = null
    /**
     * The first matching feature chosen in `loadFeatureForEpisode`, converted by
     * `buildGroupFeature` for `loadGroupFeatureData`.
     */
    private var selectedFeature: Feature? = null
    /**
     * A pair of (message text, support phone). It is ("", "") for an episode that is not closed,
     * and the phone is empty when the group has no support contact.
     */
    private val supportMessage = MutableLiveData<Pair<String, String>>()

    /**
     * Fetched once in `initialize` and reused if `initialize` runs again.
     */
    private var database: MyDocDataBase? = null
    private var chatRepository: EpisodePresenter? = null
    private var chatModel: ChatModel? = null
    private var invoiceModel: EpisodeInvoiceManager? = null

    /**
     * Stays null until `initialize` reaches `initChatPaging`, and is replaced by a new object on
     * every `initialize`.
     */
    private var pagedChatMessages: LiveData<PagedList<ChatMessageTransaction>>? = null
    private var chatMessagesFactory: DataSource.Factory<Int, ChatMessageTransaction>? = null

    /**
     * Only ever posted with the value "botconvo".
     */
    private val botConversationType = MutableLiveData<String>()
    private var groupFeatureData = MutableLiveData<Pair<Group, GroupFeature>>()

    fun getIsInitialized(): MutableLiveData<Boolean> {
        return isInitialized
    }

    fun getChatStatus(): MutableLiveData<Int> {
        return chatStatus
    }

    fun getHasFeature(): MutableLiveData<Boolean> {
        return hasFeature
    }

    /**
     * Returns null before `initialize`. An observer must fetch it again after re-initialization,
     * because a new LiveData is built each time.
     */
    fun getPagedChatMessages(): LiveData<PagedList<ChatMessageTransaction>>? {
        return pagedChatMessages
    }

    fun getSupportMessage(): MutableLiveData<Pair<String, String>> {
        return supportMessage
    }

    fun getHasMessages(): MutableLiveData<Boolean> {
        return hasMessages
    }

    fun getIsBlocked(): MutableLiveData<Boolean> {
        return isBlocked
    }

    fun getTitle(): MutableLiveData<String> {
        return title
    }

    fun getEpisodeId(): Int? {
        return episodeId
    }

    fun getEpisodeItem(): EpisodeItem? {
        return episodeItem
    }

    fun getBotConversationType(): MutableLiveData<String> {
        return botConversationType
    }

    fun getGroupFeatureData(): MutableLiveData<Pair<Group, GroupFeature>> {
        return groupFeatureData
    }

    /**
     * Error handler for `loadChatMessages`. It logs only the throwable's message and otherwise
     * swallows it.
     */
    object ThrowableLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.logDebug(TAG, "throwable ${throwable.message}")
        }
    }

    /**
     * A pull-to-refresh is ignored while the model reports it is already refreshing, so refreshes
     * never overlap.
     */
    fun getRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        return SwipeRefreshLayout.OnRefreshListener {
            if (chatModel?.isRefreshing!!) {
                return@OnRefreshListener
            }
            chatModel?.refreshMessages()
        }
    }

    /**
     * Does nothing without an episode. It reads the group row by the episode's `groupId` on a
     * computation thread and pairs it with the feature from `buildGroupFeature`.
     */
    fun loadGroupFeatureData() {
        if (episodeItem == null) return
        Observable.fromCallable {
            Pair(
                database?.groupDao?.getGroupById(episodeItem?.groupId),
                buildGroupFeature()
            )
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Posts only when both the group and the feature exist, so nothing is emitted
                    // when no feature was selected. The cast to a non-null pair relies on this
                    // check.
                    if (it.first != null && it.second != null) {
                        groupFeatureData.postValue(it as Pair<Group, GroupFeature>)
                    }
                },
                ChatViewModel.StackTraceConsumer
            )
    }

    /**
     * The order matters. `ChatModel` must exist before `observeChatModel` and `initChatPaging`,
     * which both read it, and the presenter's load is started last so that its `insertDoneSubject`
     * is already observed.
     */
    fun initialize(episodeId: Int?) {

        // Uses `value` rather than `postValue`, so this method has to be called on the main
        // thread.
        isLoading.value = true
        if (database == null) {
            database =
                MyDocDataBase.getDatabase(MyDocApplication.appComponent.applicationContext)
        }

        this.episodeId = episodeId

        chatModel = ChatModel(this.episodeId)
        chatRepository = EpisodePresenter()
        invoiceModel = EpisodeInvoiceManager()

        observeChatModel()
        initChatPaging(database)
        chatRepository?.loadEpisodeItem(this.episodeId)
    }

    /**
     * Sends the localized card-added text as a "text" message to the given episode. Nothing is
     * sent when the socket service provider or client is absent.
     */
    private fun sendPaymentCardAddedMessage(episodeId: Int?) {
        val text: String =
            MyDocApplication.appComponent.resourceProvider.context.getString(R.string.concierge_payment_card_added_message)
        WebSocketChatManager.serviceProvider?.socketClient?.sendMessage(
            episodeId,
            "text",
            text
        )
    }

    /**
     * Maps the upload result to the LiveData for that media type. Any other type string is
     * ignored.
     */
    fun onAttachmentUploaded(attachmentType: String, isSuccess: Boolean) {
        when (attachmentType) {
            "image" -> isImageSent.postValue(isSuccess)
            "video" -> isVideoSent.postValue(isSuccess)
            "audio" -> isAudioSent.postValue(isSuccess)
            "document" -> isDocumentSent.postValue(isSuccess)
        }
    }

    /**
     * The result goes to `PutAppointmentCallback`, which only logs it.
     */
    fun putAppointment(url: String, map: HashMap<String, String>) {
        chatModel?.postAppointment(url, map, PutAppointmentCallback())
    }

    /**
     * On a computation thread, and only when a chats-details row exists for the episode and its
     * unread count is above zero, it sends the episode's `chatIdUsername` through
     * `updateRemoteToken`. On success the count read beforehand is deducted, for example 3 unread
     * leads to `deductQuota(3)`. Errors are ignored.
     */
    fun updateUnreadCount() {
        Observable.fromCallable {
            if (database?.chatsDetailsDao != null) {
                val chatsDetailsById =
                    database?.chatsDetailsDao?.getChatsDetailsByEpisodeId(episodeId)
                if (chatsDetailsById != null) {
                    val unreadCount = database?.episodeItemDao?.getUnreadCount(episodeId)
                    if (unreadCount != null && unreadCount > 0) {
                        val token = database?.episodeItemDao?.getChatIdUsername(episodeId)
                        chatModel?.updateRemoteToken(token, object : ApiStatusListener {
                            override fun onSuccess(apiResponse: ApiResponse?) {
                                deductQuota(unreadCount)
                            }

                            override fun onError(error: RetrofitException?) {
                            }
                        })
                    }
                }
            }

        }.subscribeOn(Schedulers.computation()).subscribe()

    }

    fun setEpisodeItem(it: EpisodeItem?) {
        episodeItem = it
    }

    fun setSelectedFeature(it: Feature?) {
        selectedFeature = it
    }

    /**
     * First looks up the invoice of `mEpisodeId`. If one exists, the token is written to it. If
     * the lookup fails with "404", a new invoice is created with the token and gateway id. Either
     * success sends the card-added message to `currentEpisodeId`. All other failures are only
     * logged.
     */
    fun updateRemoteTokenForEpisode(
        currentEpisodeId: String?,
        mEpisodeId: String?,
        mToken: String?,
        mPaymentGatewayId: String?
    ) {
        invoiceModel?.getEpisodeInvoices(mEpisodeId, object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse?) {
                Logger.logDebug(
                    "ChatModel",
                    "updateRemoteTokenForEpisode getEpisodeInvoice response: ${response?.success}"
                )
                // Assumes a successful `getEpisodeInvoices` always delivers an
                // `EpisodeInvoicesResponse`.
                val resp: EpisodeInvoicesResponse = response as EpisodeInvoicesResponse
                invoiceModel?.updateEpisodeInvoice(
                    resp.id,
                    mToken,
                    object : ApiStatusListener {
                        override fun onSuccess(response: ApiResponse?) {
                            Logger.logDebug(
                                "ChatModel",
                                "updateRemoteTokenForEpisode updateEpisodeInvoice response: ${response?.success}"
                            )
                            // `toInt` throws `NumberFormatException` for a non-numeric id. A null
                            // id passes null through.
                            sendPaymentCardAddedMessage(currentEpisodeId?.toInt())
                        }

                        override fun onError(error: RetrofitException?) {
                            Logger.logDebug(
                                "ChatModel",
                                "updateRemoteTokenForEpisode updateEpisodeInvoice onError: ${error?.message}"
                            )
                        }

                    })
            }

            override fun onError(error: RetrofitException?) {
                Logger.logDebug(
                    "ChatModel",
                    "fetchEpisode onError: ${error?.message}"
                )
                // Only an error message equal to "404" after trimming leads to creating an
                // invoice. Any other error ends the flow here.
                if (error?.message?.trim() == "404") {
                    invoiceModel?.createEpisodeInvoice(
                        mEpisodeId,
                        mToken,
                        mPaymentGatewayId,
                        object : ApiStatusListener {
                            override fun onSuccess(response: ApiResponse?) {
                                Logger.logDebug(
                                    "ChatModel",
                                    "updateRemoteTokenForEpisode createEpisodeInvoice response: ${response?.success}"
                                )
                                sendPaymentCardAddedMessage(currentEpisodeId?.toInt())
                            }

                            override fun onError(error: RetrofitException?) {
                                Logger.logDebug(
                                    "ChatModel",
                                    "updateRemoteTokenForEpisode createEpisodeInvoice onError: ${error?.message}"
                                )
                            }

                        })
                }
            }
        })
    }

    /**
     * Error handler for `loadGroupFeatureData`. It prints the stack trace.
     */
    object StackTraceConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Matches cached group data whose `id` equals `groupId`. A null `groupId` matches only entries
     * with a null id.
     */
    class GroupIdPredicate(private val groupId: Int?) : Predicate<Data> {
        override fun test(groupData: Data): Boolean {
            return (groupData.id == groupId)
        }
    }

    /**
     * Error handler for `loadEpisode`. The throwable is dropped and only a fixed line is logged.
     */
    object FetchTitleErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logDebug("ChatViewModel", "fetchTitle error")
        }
    }

    /**
     * Both outcomes of an appointment update are only logged.
     */
    class PutAppointmentCallback : ApiStatusListener {
        override fun onSuccess(apiResponse: ApiResponse?) {
            Logger.logDebug("ChatModel", "putAppointment response: ${apiResponse?.success}")
        }

        override fun onError(error: RetrofitException?) {
            Logger.logDebug("ChatModel", "putAppointment onError: ${error?.message}")
        }
    }

    /**
     * Runs only when groups are cached; otherwise it returns early and `hasFeature` keeps its old
     * value. It keeps features named "AllowPatConsult" (ignoring case), and only when the
     * episode's `chatIdUsername` starts with "diary_" or "healthscreening_". For example, features
     * [X, AllowPatConsult] with "diary_12" select AllowPatConsult and post true, while "chat_12"
     * posts false. An empty result posts false but leaves any earlier `selectedFeature` in place.
     */
    private fun loadFeatureForEpisode() {

        val groupsData = MyDocApplication.appComponent.groupRepository.groups

        if (groupsData.isNullOrEmpty()) {
            return
        }

        val groupId = episodeItem?.groupId

        Observable.fromCallable {
            // Empty, not null, when the group is not cached or has no features: a callable may not return null.
            var features: List<Feature>? = emptyList()
            val groupData = findGroupData(episodeItem?.groupId)
            if (groupData != null && !groupData.features.isNullOrEmpty()) {
                // `blockingGet` is used here because this callable already runs on an io thread.
                features = Observable.fromIterable(groupData.features!!)
                    .filter {
                        (!TextUtils.isEmpty(it?.name) && it?.name?.equals(
                            "AllowPatConsult", true
                        ) == true) && (episodeItem?.chatIdUsername!!.startsWith(
                            "diary_", true
                        )
                                || episodeItem?.chatIdUsername!!.startsWith(
                            "healthscreening_", true
                        )
                                )
                    }
                    .toList()
                    .blockingGet() as List<Feature>
            }
            features
        }.subscribeOn(Schedulers.io())

            .subscribe {
                if (!it.isNullOrEmpty()) {
                    setSelectedFeature(it[0])
                }
                hasFeature.postValue(!(it.isNullOrEmpty()))
            }

    }

    /**
     * Reads the episode row on an io thread. When no row exists, the callable returns null, which
     * RxJava 3 turns into an error. That error goes to `FetchTitleErrorConsumer`, so `episodeItem`
     * and the title stay unchanged.
     */
    private fun loadEpisode() {

        Observable.fromCallable {
            var episode: EpisodeItem? = null
            database?.episodeItemDao?.getEpisodeItemById(episodeId)?.let {
                episode = it
            }

            episode
        }.subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // `episodeItem` is set first because `updateEpisodeStatus` and
                    // `loadFeatureForEpisode` read it.
                    setEpisodeItem(it)
                    title.postValue(episodeItem?.subject)

                    updateEpisodeStatus(episodeItem?.id)
                    if (episodeItem?.type != null) {
                        if (episodeItem?.type == "botconvo") {
                            botConversationType.postValue(episodeItem?.type)
                        }
                    }
                    loadFeatureForEpisode()
                },
                ChatViewModel.FetchTitleErrorConsumer
            )

    }

    /**
     * Each model stream is observed on a computation thread, so every relay into LiveData uses
     * `postValue`.
     */
    private fun observeChatModel() {
        chatModel?.observeIsInitialized()?.observeOn(
            Schedulers.computation()
        )?.subscribe {
            isInitialized.postValue(it)
        }

        chatModel?.observeChatStatus()?.observeOn(
            Schedulers.computation()
        )?.subscribe {
            if (it != null) {
                // A status of 8 triggers `showRenderState` before the status itself is posted.
                if (it == 8) {
                    showRenderState()
                }
            }
            chatStatus.postValue(it)
        }

        chatModel?.observeIsBlocked()?.observeOn(
            Schedulers.computation()
        )?.subscribe {
            isBlocked.postValue(it)
            // Every change in blocked state re-renders, whatever its value.
            showRenderState()

        }

        chatModel?.observeHasMessages()?.observeOn(
            Schedulers.computation()
        )?.subscribe {
            hasMessages.postValue(it)
        }

        chatModel?.observeUnreadCount()?.observeOn(
            Schedulers.computation()
        )?.subscribe {
            // Only a true emission triggers the unread-count update. False is ignored.
            if (it) {
                updateUnreadCount()
            }
        }

        chatModel?.observeReloadEpisode()?.observeOn(
            Schedulers.computation()
        )?.subscribe {
            // Only a true emission reloads the episode from the database.
            if (it) {
                loadEpisode()
            }
        }

        // When the presenter signals true, the status check runs for the current episode. False or
        // an error falls back to `showContent`.
        chatRepository?.insertDoneSubject?.subscribeOn(
            Schedulers.computation()
        )?.subscribe({
            if (it) {
                updateEpisodeStatus(episodeId)
            } else {
                showContent()
            }

        }, Consumer { showContent() })
    }

    /**
     * Re-reads the episode by id on a computation thread. A "closed" status, ignoring case, builds
     * the support message. Any other status posts ("", "") to clear it. A missing row posts
     * nothing.
     */
    fun updateEpisodeStatus(episodeId: Int?) {
        Completable.fromAction {
            val episodeItem: EpisodeItem? =
                database?.episodeItemDao?.getEpisodeItemById(episodeId)
            if (episodeItem != null) {
                if (episodeItem.status!!.equals(
                        "closed",
                        true
                    )
                ) {
                    fetchSupportContactMessage()
                } else {
                    supportMessage.postValue("" to "")
                }
            }

        }.subscribeOn(Schedulers.computation()).subscribe()
    }

    /**
     * When the episode's group has a support contact, the closed-consult text has its keywords
     * replaced, ignoring case. The phone keyword becomes the contact, the person keyword becomes
     * the first doctor member's display name, and the portal and email keywords become their title
     * strings. The result is posted as (message, phone). Without a contact, the text without a
     * phone is posted with an empty phone.
     */
    private fun fetchSupportContactMessage() {
        Observable.fromCallable {
            val findGroupData = findGroupData(episodeItem?.groupId)
            if (findGroupData != null && !TextUtils.isEmpty(findGroupData.support_contact)) {

                val supportPhoneNumber: String = findGroupData.support_contact!!
                //show support
                val messageString =
                    MyDocApplication.appComponent.resourceProvider.getString(R.string.closed_consult_message)
                Logger.logDebug("closed_consult_message", messageString)
                var reformatedMessage: String =
                    messageString.replace(
                        MyDocApplication.appComponent.applicationContext.getString(
                            R.string.replace_phonenumber_keyword
                        ),
                        findGroupData.support_contact!!, true
                    )
                Logger.logDebug(
                    "replace_phonenumber_keyword1",
                    MyDocApplication.appComponent.applicationContext.getString(R.string.replace_phonenumber_keyword)
                )
                Logger.logDebug(
                    "replace_phonenumber_keyword2",
                    reformatedMessage
                )
                Logger.logDebug(
                    "replace_phonenumber_keyword num",
                    findGroupData.support_contact!!
                )

                // Only members that `isDoctorMember` accepts are kept, and just the first one is
                // used.
                val doctorNameList: List<Members>? =
                    database?.memberDao?.getMembersByEpisodeId(episodeId)

                val doctorData =
                    Observable.fromIterable(doctorNameList!!)
                        .filter { t ->
                            isDoctorMember(t!!)
                        }
                        .toList()
                        .blockingGet()

                // When the episode has no doctor member, the person keyword stays in the text
                // unchanged.
                if (doctorData.isNotEmpty()) {

                    reformatedMessage = reformatedMessage.replace(
                        MyDocApplication.appComponent.applicationContext.getString(
                            R.string.replace_person_keyword
                        ),
                        doctorData[0].displayName!!, true
                    )

                }
                reformatedMessage =
                    reformatedMessage.replace(
                        MyDocApplication.appComponent.applicationContext.getString(
                            R.string.replace_supportportal
                        ),
                        MyDocApplication.appComponent.resourceProvider.getString(R.string.support_portal_title),
                        true
                    )
                reformatedMessage =
                    reformatedMessage.replace(
                        MyDocApplication.appComponent.applicationContext.getString(
                            R.string.replace_emailus
                        ),
                        MyDocApplication.appComponent.resourceProvider.getString(R.string.email_us_title),
                        true
                    )

                reformatedMessage to supportPhoneNumber

            } else {
                val messageString =
                    MyDocApplication.appComponent.resourceProvider.getString(R.string.closed_consult_message_without_phone)
                messageString to ""
            }
        }.subscribeOn(Schedulers.io())
            .subscribe {
                supportMessage.postValue(it)
            }

    }

    /**
     * True when any entry of the member's `type` equals "doctor", ignoring case, and the member
     * belongs to the current episode. A null or empty `type` gives false.
     */
    private fun isDoctorMember(member: Members): Boolean {
        if (member.type.isNullOrEmpty()) {
            return false
        }
        var isDoctor = false
        for (i in member.type!!) {
            if (i.equals("doctor", true)
                && episodeId == member.episodeId
            ) {
                isDoctor = true
                break
            }
        }
        return isDoctor
    }

    /**
     * Scans the cached groups synchronously and returns the first one whose id matches, or null
     * when none does.
     */
    private fun findGroupData(groupId: Int?): Data? {

        val list =
            Observable.fromIterable(MyDocApplication.appComponent.groupRepository.groups)
                .filter(GroupIdPredicate(groupId))
                .toList()
                .blockingGet()

        return if (list.isNullOrEmpty()) {
            null
        } else {
            list[0]
        }
    }

    /**
     * Sets the episode's unread count to 0, then subtracts `quota` from the global unread count
     * only if that count is at least `quota`. For example, 10 and quota 3 store 7 and post a badge
     * event with 7. A count of 2 stays 2 and posts no event, but the episode's count is still
     * zeroed.
     */
    private fun deductQuota(quota: Int) {
        Observable.fromCallable {
            database?.episodeItemDao?.updateUnreadCount(episodeId, 0)

            val unreadObjCount = database?.episodeDetailsDao?.getUnreadObjCount()

            if (unreadObjCount != null && unreadObjCount >= quota) {
                val newUnRead = unreadObjCount - quota
                database?.episodeDetailsDao?.setUnreadObjCount(newUnRead)
                EventBus.postEvent(EventBus.UpdateBadgeEvent(newUnRead))
            }

        }.subscribeOn(Schedulers.computation()).subscribe()
    }

    /**
     * Builds the paged list from a Room factory keyed by the model's episode id, then runs one
     * unread-count update. It also watches the model's details count and compares each emitted
     * value with the stored `dataUnreadObjCount`.
     */
    private fun initChatPaging(database: MyDocDataBase?) {
        chatMessagesFactory =
            database?.chatMessageDao?.getChatMessageViewsPagedByEpisodeId(chatModel?.episodeId)

        val pagedListConfig = createPagedConfig()

        pagedChatMessages =
            LivePagedListBuilder(chatMessagesFactory!!, pagedListConfig).build()

        updateUnreadCount()

        chatModel?.observeChatsDetailsCount()?.observeOn(
            Schedulers.computation()
        )?.subscribe {
            Observable.fromCallable {
                var episodeMetaData: ChatsDetails? = null
                database?.chatsDetailsDao?.let { dao ->
                    episodeMetaData =
                        dao.getChatsDetailsByEpisodeId(chatModel?.episodeId)
                }
                // A list, empty when no row is stored: a callable may not return null.
                listOfNotNull(episodeMetaData)

            }.subscribeOn(Schedulers.computation()).subscribe { data: List<ChatsDetails> ->

                if (it != data.firstOrNull()?.dataUnreadObjCount) {
                    // When the counts differ, for example 5 emitted against 3 stored, or no stored
                    // row at all, the episode's cached details and messages are deleted on the
                    // computation thread.
                    database?.chatsDetailsDao?.deleteChatsDetailsByEpisodeId(chatModel?.episodeId)
                    database?.chatMessageDao?.deleteChatMessagesByEpisodeId(chatModel?.episodeId)
                }

            }

        }

    }

    /**
     * Pages hold 15 items with a prefetch distance of 0. Placeholders are left at the builder's
     * default.
     */
    private fun createPagedConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setPrefetchDistance(0)
            .setPageSize(15)
            .build()
    }

    /**
     * Returns null when no feature is selected. Otherwise it copies the group id and name, and
     * creates settings only when the feature has requirements, copying just those.
     */
    private fun buildGroupFeature(): GroupFeature? {
        return selectedFeature?.let {
            val groupFeature = GroupFeature()
            groupFeature.feature_group_id = it.feature_group_id
            groupFeature.name = it.name
            if (it.settings != null && it.settings!!.requirements != null) {
                groupFeature.settings = GroupSetting()
                groupFeature.settings?.requirements = it.settings?.requirements
            }
            groupFeature
        }
    }

    /**
     * Both branches ask the model to refresh. An empty or missing local history shows the loading
     * state first, while stored messages post `hasMessages` true first.
     */
    fun loadChatMessages(episodeId: Int?) {

        Observable.fromCallable {
            var messages: List<ChatMessages>? = null
            if (database?.chatMessageDao?.getChatMessagesByEpisodeId(episodeId).isNullOrEmpty()) {
                messages = ArrayList()
            }
            messages = database?.chatMessageDao?.getChatMessagesByEpisodeId(episodeId)
            messages
        }
            .subscribeOn(Schedulers.computation())
            .subscribe({
                if (it.isNullOrEmpty()) {
                    showLoadingState()
                    chatModel?.refreshMessages()
                } else {
                    hasMessages.postValue(true)
                    chatModel?.refreshMessages()
                }
            }, ChatViewModel.ThrowableLogConsumer)
    }

    /**
     * Shows loading, then encodes the file on an io thread and passes the string to
     * `AttachmentUploadConsumer`. An encoding error restores content and reports the upload as
     * failed for that type.
     */
    fun uploadAttachment(attachmentType: String, uri: Uri?) {
        showLoadingState()

        Observable.fromCallable(ChatViewModel.AttachmentEncodeTask(attachmentType, uri))
            .subscribeOn(Schedulers.io())
            .subscribe(AttachmentUploadConsumer(attachmentType), Consumer {
                showContent()
                onAttachmentUploaded(attachmentType, false)
                it.printStackTrace()
            })
    }

    /**
     * Images are decoded and re-encoded as JPEG at quality 30. Documents are sent as their raw
     * bytes. Audio and video fall through to reading the file at the URI path. Any other type goes
     * to `fileHelper.encodeToBase64`. All results use `Base64.DEFAULT`, which wraps lines.
     */
    class AttachmentEncodeTask(private val attachmentType: String, private val uri: Uri?) :
        Callable<String> {
        override fun call(): String {
            when (attachmentType) {
                "image" -> {
                    val inputStreamImage = MyDocApplication.appComponent.applicationContext
                        .contentResolver?.openInputStream(uri!!)
                    val image = BitmapFactory.decodeStream(inputStreamImage)
                    val outputStream = ByteArrayOutputStream()
                    // When the stream cannot be decoded, `image` is null, nothing is written, and
                    // an empty byte array is encoded.
                    image?.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
                    return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
                }

                "document" -> {
                    val byteArray =
                        MyDocApplication.appComponent.applicationContext.contentResolver?.openInputStream(
                            uri!!
                        )?.readBytes()
                    return Base64.encodeToString(byteArray, Base64.DEFAULT)
                }

                "video" -> {
                }

                "audio" -> {
                }

                else -> {
                    return MyDocApplication.appComponent.fileHelper.encodeToBase64(uri!!)
                }
            }
            // audio and video are read straight from the file path
            val path = uri?.path
            // Uses `uri.path` directly as a file path, so audio and video URIs must point at a
            // local file. The length is narrowed to `Int` to size the buffer.
            val audioFile = File(path!!)
            val fileInputStream = FileInputStream(audioFile)
            val size = audioFile.length().toInt()
            val bytes = ByteArray(size)
            fileInputStream.read(bytes)

            return Base64.encodeToString(bytes, Base64.DEFAULT)
        }
    }

    /**
     * An inner class so that it can reach `chatModel`, `episodeId` and the state helpers of the
     * view model.
     */
    inner class AttachmentUploadConsumer(private val attachmentType: String) : Consumer<String> {

        override fun accept(t: String) {
            chatModel?.uploadAttachment(attachmentType, t, AttachmentUploadCallback())
        }

        /**
         * On success it re-renders and sends the uploaded filename over the socket. The message
         * type is "document" when the content type is "application/pdf" (ignoring case), and
         * otherwise the server-reported type. It then reports success for the original attachment
         * type.
         */
        inner class AttachmentUploadCallback : ApiStatusListener {
            override fun onSuccess(apiResponse: ApiResponse?) {
                showRenderState()

                val response: UploadAttachmentResponse = apiResponse as UploadAttachmentResponse
                val mimeTypes: String? = if (response.data?.content_type!!.equals(
                        "application/pdf",
                        true
                    )
                ) {
                    "document"
                } else {
                    response.data?.type
                }

                WebSocketChatManager.serviceProvider?.socketClient?.sendMessage(
                    episodeId, mimeTypes, response.data?.filename!!
                )

                onAttachmentUploaded(attachmentType, true)
            }

            /**
             * A failed upload restores content and reports failure for the attachment type. The
             * socket message is not sent.
             */
            override fun onError(error: RetrofitException?) {
                showContent()
                onAttachmentUploaded(attachmentType, false)
            }

        }

    }
}
