package com.garlero.mydoc.features.home.tabs.message.chat

import android.view.View
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.chat.response.ChatResponse
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.ChatsDetails
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The chat history of one episode: pages of its messages fetched from the server and stored in
 * Room (chat_messages_table, with the page state in chats_details_table), where the chat screen's
 * paged list reads them. It also marks the episode read, uploads attachments and sends the PUTs of
 * widget buttons. The screen follows a load through the observe streams; the chat status is a
 * View visibility, VISIBLE while a load runs and GONE once it ends.
 */
class ChatModel(val episodeId: Int?) : ApiStatusHandler() {

    private val database = MyDocDataBase.getInstance(MyDocApplication.appComponent.context)

    var isRefreshing: Boolean? = false
        private set

    private val isInitialized = BehaviorProcessor.create<Boolean>()
    private val chatStatus = BehaviorProcessor.create<Int>()
    private val isBlocked = PublishProcessor.create<Boolean>()
    private val hasMessages = BehaviorProcessor.create<Boolean>()
    private val unreadCount = PublishProcessor.create<Boolean>()
    // The episode is read once at the start and again after each load.
    private val reloadEpisode = BehaviorProcessor.createDefault(true)
    private val chatsDetailsCount = PublishProcessor.create<Int>()

    fun observeIsInitialized(): Flowable<Boolean> = isInitialized
    fun observeChatStatus(): Flowable<Int> = chatStatus
    fun observeIsBlocked(): Flowable<Boolean> = isBlocked
    fun observeHasMessages(): Flowable<Boolean> = hasMessages
    fun observeUnreadCount(): Flowable<Boolean> = unreadCount
    fun observeReloadEpisode(): Flowable<Boolean> = reloadEpisode
    fun observeChatsDetailsCount(): Flowable<Int> = chatsDetailsCount

    /**
     * Loads the newest page of the history.
     */
    fun refreshMessages() {
        loadPage(1, 0)
    }

    /**
     * Stores at least count of the newest messages, page after page, or the whole history when it
     * is shorter.
     */
    fun loadEpisodes(count: Int) {
        loadPage(1, count)
    }

    private fun loadPage(page: Int, count: Int) {
        isRefreshing = true
        chatStatus.onNext(View.VISIBLE)
        disposables.add(MyDocApplication.appComponent.apiService
            .getChatByEpisodeId(episodeId, page)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val stored = storePage(response)
                if (stored < count && page < (response.lastPage ?: page)) {
                    loadPage(page + 1, count - stored)
                    return@subscribe
                }
                finishLoad()
                if (!database.chatMessageDao.getChatMessagesByEpisodeId(episodeId).isNullOrEmpty()) {
                    hasMessages.onNext(true)
                }
                unreadCount.onNext(true)
                reloadEpisode.onNext(true)
                chatsDetailsCount.onNext(response.total ?: 0)
            }, { throwable ->
                Logger.logDebug(TAG, "load page $page of episode $episodeId: ${throwable.message}")
                finishLoad()
                // The server answered with an error (no access, no such episode): the chat can't
                // be shown. Network failures leave the cached messages on screen.
                if ((throwable as? RetrofitException)?.getResponse() != null) {
                    isBlocked.onNext(true)
                }
            }))
    }

    private fun finishLoad() {
        isRefreshing = false
        chatStatus.onNext(View.GONE)
        isInitialized.onNext(true)
    }

    /**
     * Writes the page's messages and the page state; returns how many messages it held.
     */
    private fun storePage(response: ChatResponse): Int {
        val groupId = database.episodeItemDao.getEpisodeItemById(episodeId)?.groupId
        val episodeImpl = MyDocApplication.appComponent.episodeImpl
        val messages = response.data.orEmpty().filterNotNull().map { episodeImpl.createChatMessage(episodeId, groupId, it) }
        database.chatMessageDao.insertChatMessages(messages)
        database.chatsDetailsDao.insertChatsDetails(ChatsDetails(episodeId, response.perPage, response.timestamp,
            response.total ?: 0, response.total, response.currentPage, response.lastPage, response.nextPageUrl,
            response.prevPageUrl, response.from, response.to, response.success, response.code,
            response.responseTime, response.message))
        return messages.size
    }

    /**
     * Marks the episode's messages read on the server; token is the episode's chat jid.
     */
    fun updateRemoteToken(token: String?, apiStatusListener: ApiStatusListener) {
        disposables.add(MyDocApplication.appComponent.apiRepository
            .markChatMessagesRead(hashMapOf("chatJid" to token.orEmpty()))
            .subscribe({ handleSuccess(apiStatusListener, it) }, { handleError(apiStatusListener, it) }))
    }

    fun uploadAttachment(attachmentType: String, encoded: String, apiStatusListener: ApiStatusListener) {
        disposables.add(MyDocApplication.appComponent.apiRepository
            .uploadAttachment(attachmentType, encoded)
            .subscribe({ handleSuccess(apiStatusListener, it) }, { handleError(apiStatusListener, it) }))
    }

    /**
     * Sends a widget button's PUT to its url.
     */
    fun postAppointment(url: String, map: HashMap<String, String>, apiStatusListener: ApiStatusListener) {
        disposables.add(MyDocApplication.appComponent.apiRepository
            .updateAppointment(url, map)
            .subscribe({ handleSuccess(apiStatusListener, it) }, { handleError(apiStatusListener, it) }))
    }

    companion object {
        private val TAG = ChatModel::class.java.simpleName
    }
}
