/*
 * Backs the message tab: it builds a paged list of episode messages from the local database, turns
 * states pushed by an EpisodePresenter into LiveData the screen observes, and runs the archive,
 * open and delete actions for episodes. loadConversation must run first, because it opens the
 * database, creates the presenter, builds the paged list around it and wires the presenter, event
 * bus and archive repository subscriptions. Database work runs on RxJava io or computation
 * threads, so results reach the screen through postValue. Each loadConversation call replaces the
 * presenter and the repository, while the database is opened once and kept.
 */
package com.garlero.mydoc.features.home.episodes

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.EpisodeDetails
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import com.garlero.mydoc.database.conversation.episode.table.EpisodeMessage
import com.garlero.mydoc.features.home.tabs.message.chat.ChatScreenActivity
import com.garlero.mydoc.features.home.tabs.video.videocall.VideoActivity
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.Callable

class MessageTabViewModel : ScreenViewModel() {

    val conversationFoundLiveData = MutableLiveData<Boolean>()
    val allPageLoadedLiveData = MutableLiveData<Boolean>()
    val bottomLoaderLiveData: MutableLiveData<Int> = MutableLiveData()
    val noConversationLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val moveToTopLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the episode to open in chat. DEFAULT_EPISODE_ID (-1) means none, and deleteEpisode
     * ignores that value.
     */
    val episodeIdLiveData: MutableLiveData<Int> = MutableLiveData()
    val newMessageLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val archiveLiveData: MutableLiveData<Int> = MutableLiveData()
    val errorLiveData = MutableLiveData<Throwable>()

    private var view: EpisodePresenter? = null

    private var dataSourceFactory: DataSource.Factory<Int, EpisodeMessagesTransaction>? = null

    private var pagedListBuilder: LivePagedListBuilder<Int, EpisodeMessagesTransaction>? = null

    /**
     * Stays null until loadConversation has built the paged list.
     */
    val pagedListLiveData: LiveData<PagedList<EpisodeMessagesTransaction>>?
        get() = pagedList

    private var pagedList: LiveData<PagedList<EpisodeMessagesTransaction>>? = null

    private var database: MyDocDataBase? = null


    private var conversationRepository: ArchiveEpisodeRepository? = null

    // Opening an episode by jid waits for its item once; a later open replaces the wait.
    private val episodeOpenSubscription = SerialDisposable().also { disposables.add(it) }

    // Forwards new-message notifications; each loadConversation replaces the one before.
    private val notificationSubscription = SerialDisposable().also { disposables.add(it) }

    companion object {
        private const val TAG = "g"
        const val DEFAULT_EPISODE_ID = -1
    }

    /**
     * Asks the presenter for another page once paging has delivered the last locally stored
     * message, and stops the list from moving to the top from then on. It keeps the presenter it
     * was built with, so a new presenter needs a new callback.
     */
    @Suppress("DEPRECATION")
    class BoundaryCallback(
        private val liveDataMoveToTop: MutableLiveData<Boolean>,
        private val presenter: EpisodePresenter?
    ) : PagedList.BoundaryCallback<EpisodeMessagesTransaction>() {
        override fun onItemAtEndLoaded(itemAtEnd: EpisodeMessagesTransaction) {
            liveDataMoveToTop.value = false
            // While the presenter is already loading, the request is skipped, so repeated
            // end-of-list calls don't start overlapping loads.
            if (presenter?.loading!!) {
                return
            }
            presenter.loadNextPageIfNeeded()
        }
    }

    //Init helpers
    private fun initPagedList() {
        dataSourceFactory = database?.episodeMessageDao?.getEpisodeMessagesPaged()

        val config = createPagedConfig()
        pagedListBuilder = LivePagedListBuilder(dataSourceFactory!!, config)
        pagedListBuilder?.setBoundaryCallback(
            BoundaryCallback(
                presenter = view,
                liveDataMoveToTop = moveToTopLiveData
            )
        )
        pagedList = pagedListBuilder?.build()
    }

    /**
     * Any tab selection on the event bus sets newMessageLiveData to true. The event's contents are
     * not read.
     */
    private fun subscribeToEvents(): Disposable {
       return EventBus.publisher
            .filter { it is EventBus.OnTabSelectedListenerEvent }
            .map { event -> event as EventBus.OnTabSelectedListenerEvent }
            .observeOn(Schedulers.io())
            .subscribe {
                newMessageLiveData.postValue(true)
            }
    }

    /**
     * Each call creates a new repository, which selectEpisode then uses; until this runs,
     * selectEpisode does nothing. Success clears the loading state started by selectEpisode and
     * posts the archived result. Failure shows content and posts the error.
     */
    private fun subscribeArchiveResults() {
        conversationRepository = ArchiveEpisodeRepository()

        disposables.add(
            conversationRepository
                ?.archivedSubject
                ?.subscribeOn(Schedulers.io())
                ?.subscribe {
                    showRenderState()
                    Logger.logDebug(TAG, "archiveSuccessProcessor $it")
                    archiveLiveData.postValue(it)
                })

        disposables.add(
            conversationRepository
                ?.errorSubject
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    {
                        showContent()
                        errorLiveData.postValue(it)
                        Logger.logDebug(TAG, "archiveFailureProcessor ${it.message}")
                    }
                ))
    }

    /**
     * Mirrors each presenter subject into its LiveData. postValue is used because the values are
     * observed on an io thread.
     */
    private fun subscribeViewStates() {

        view?.completeSubject
            ?.observeOn(Schedulers.io())
            ?.subscribe {
                allPageLoadedLiveData.postValue(it)
                showRenderState()
                Logger.logDebug(TAG, " liveDataAllPageLoaded.postValue(it): $it")
            }

        view?.progressSubject
            ?.observeOn(Schedulers.io())
            ?.subscribe {
                bottomLoaderLiveData.postValue(it)
                Logger.logDebug(TAG, " liveDataBottomLoaderVisibility.postValue(it): $it")
            }

        view?.endReachedSubject
            ?.observeOn(Schedulers.io())
            ?.subscribe {
                noConversationLiveData.postValue(it)
                Logger.logDebug(TAG, " liveDataNoConversationFound.postValue(it): $it")
            }

        view?.refreshSubject
            ?.observeOn(Schedulers.io())
            ?.subscribe { isFirstTimeServiceCalling ->
                conversationFoundLiveData.postValue(isFirstTimeServiceCalling)
                Logger.logDebug(
                    TAG,
                    " isFirstTimeServiceCalling.postValue(it): $isFirstTimeServiceCalling      "
                )
            }

        // The SerialDisposable drops the previous notification forwarder, so repeated
        // loadConversation calls don't forward each event more than once.
        notificationSubscription.set(EventBus.publisher
            .filter { it is EventBus.NewMessageNotificationEvent }
            .map { event -> event as EventBus.NewMessageNotificationEvent }
            .observeOn(Schedulers.io())
            .subscribe {
                // No notification for the episode already open in chat or while a video call runs
                val episodeId = ChatScreenActivity.episodeId
                // With chat open on episode 42, a notification whose episodeId is "42" matches and
                // is dropped. A chat episodeId of -1 never matches.
                if (episodeId != -1 && ChatScreenActivity.episodeId == it.notificationModel?.episodeId?.toInt()) {
                    return@subscribe
                } else if (VideoActivity.isActive) {
                    return@subscribe
                }

                // Every other notification is passed on as a WebSocketIoServiceNotificationEvent
                // carrying the same model.
                EventBus.postEvent(
                    EventBus.WebSocketIoServiceNotificationEvent(
                        it.notificationModel
                    )
                )

            })
    }

    //Paging helpers
    private fun createPagedConfig(): PagedList.Config {
        // Pages hold 15 messages. A prefetch distance of 0 means no extra items are requested
        // ahead of those already accessed.
        return PagedList.Config.Builder()
            .setPrefetchDistance(0)
            .setPageSize(15)
            .build()
    }

    fun loadConversation() {

        episodeIdLiveData.value = DEFAULT_EPISODE_ID
        moveToTopLiveData.value = true

        if (database == null) {
            database = MyDocDataBase.getInstance(MyDocApplication.getInstance().getAppContext())
        }

        // The new presenter must exist before initPagedList runs, since BoundaryCallback captures
        // it when the list is built.
        view = EpisodePresenter()
        initPagedList()
        // Each unread count from the presenter triggers a read of the stored EpisodeDetails on a
        // computation thread. EpisodeDetailsObserver then writes the count back only if it
        // changed.
        view
            ?.unreadCountSubject
            ?.observeOn(Schedulers.io())
            ?.subscribe(
                { count ->
                    Flowable.fromCallable(Callable { database?.episodeDetailsDao?.getEpisodeDetails() })
                        .subscribeOn(Schedulers.computation())
                        .subscribe(
                            EpisodeDetailsObserver(count)
                        ) { showContent() }

                }
            )

        subscribeViewStates()
        subscribeToEvents()
        subscribeArchiveResults()
    }


    /**
     * Reads the stored episode items and flags the tab as empty or populated; read errors are
     * ignored. It relies on database having been set by an earlier call.
     */
    fun loadEpisodes() {
        Flowable.fromCallable(
            Callable {
                database?.episodeItemDao?.getEpisodeItems()
            }
        ).subscribeOn(Schedulers.io()).subscribe(
            {
                if (it.isNullOrEmpty()) {
                    bottomLoaderLiveData.postValue(View.GONE)
                    noConversationLiveData.postValue(true)
                } else {
                    conversationFoundLiveData.postValue(true)
                }
            }, {

            }
        )
    }

    fun openEpisodeByJid(d: String?) {
        Logger.logDebug(TAG, "Jid$d")

        Flowable.fromCallable(Callable {

            if (database == null) {
                database = MyDocDataBase.getInstance(MyDocApplication.getInstance().getAppContext())
            }

            // A null jid fails at this assertion and ends in the printStackTrace handler.
            val episodeId =
                ChatUtils.parseJidNumber(d!!)
            val item = database?.episodeItemDao?.getEpisodeItemById(episodeId)
            Pair<Int, EpisodeItem?>(episodeId, item)
        })
            .subscribeOn(Schedulers.computation())
            .subscribe(
                {


                    // An item that is already stored can be opened at once.
                    if (it.second != null) {
                        Logger.logDebug(TAG, "episodeId ${it.first}")
                        episodeIdLiveData.postValue(it.first)
                    } else {


                        // If the presenter's subject already holds an item, that older item would
                        // reach the new subscriber first. Skipping it means the wait ends only on
                        // the item loaded for this jid. The count is taken before loadEpisodeItem
                        // is called.
                        val skip = if (view?.episodeItemSubject?.hasValue() == true) 1L else 0L
                        view?.loadEpisodeItem(it.first)

                        // Setting a new wait cancels any earlier one still pending. Setting null
                        // after the first value or error ends this wait, so it fires at most once.
                        episodeOpenSubscription.set(
                            view
                                ?.episodeItemSubject
                                ?.skip(skip)
                                ?.subscribeOn(Schedulers.io())
                                ?.subscribe(
                                    { _ ->
                                        episodeOpenSubscription.set(null)
                                        Logger.logDebug(TAG, "episodeId ${it.first}")
                                        episodeIdLiveData.postValue(it.first)
                                    },
                                    {
                                        episodeOpenSubscription.set(null)
                                        showThrowableEmpty(it)
                                    }
                                ))
                    }

                }
            ) { it.printStackTrace() }


    }

    /**
     * Shows loading, then archives through the repository; the outcome arrives through
     * subscribeArchiveResults. A null item fails on the non-null assertion.
     */
    fun selectEpisode(episodeItem: EpisodeItem?) {
        showLoadingState()
        conversationRepository?.archive(episodeItem?.chatIdUsername!!, episodeItem.id)
    }

    /**
     * Removes one episode's messages, item, chat messages and chat details, then reloads episode
     * items so the empty-state flags match. -1 is ignored, an unknown id deletes nothing, and any
     * error is swallowed.
     */
    fun deleteEpisode(it: Int?) {
        if (it != null && it == DEFAULT_EPISODE_ID) {
            return
        }

        Flowable.fromCallable(Callable {

            val episodeItem = database?.episodeItemDao?.getEpisodeItemById(it!!)
            if (episodeItem != null) {
                database?.episodeMessageDao?.deleteEpisodeMessagesByEpisodeId(episodeItem.id)
                database?.episodeItemDao?.deleteEpisodeItem(episodeItem.id)
                database?.chatMessageDao?.deleteChatMessagesByEpisodeId(episodeItem.id)
                database?.chatsDetailsDao?.deleteChatsDetailsByEpisodeId(episodeItem.id)
                loadEpisodes()

            } else {
                null
            }
        })
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                },
                {

                }
            )

    }

    /**
     * Guards loadConversations against overlapping runs. It is cleared in both the success handler
     * and the error handler.
     */
    var isLoading = false
    fun loadConversations() {
        if (isLoading) {
            return
        }

        isLoading = true
        if (database == null) {
            database = MyDocDataBase.getInstance(MyDocApplication.getInstance().getAppContext())
        }

        // Stored messages when there are any, otherwise an empty list
        Flowable.fromCallable(Callable<List<EpisodeMessage?>?> {
            // When messages exist, the DAO is queried twice and the second result is the one
            // returned.
            if (database?.episodeMessageDao != null) {
                val episodeMessageTransaction: List<EpisodeMessage?>? =
                    database?.episodeMessageDao?.getEpisodeMessages()
                if (!episodeMessageTransaction.isNullOrEmpty()) {
                    return@Callable database?.episodeMessageDao?.getEpisodeMessages()
                }
            }
            ArrayList<EpisodeMessage>()
        })
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // With nothing stored, the presenter is asked for the next page. Otherwise the
                    // tab is shown as populated and unread counts are refreshed.
                    if (it.isNullOrEmpty()) {
                        view?.loadNextPageIfNeeded()

                    } else {
                        conversationFoundLiveData.postValue(true)
                        Logger.logDebug(TAG, "liveDataConversationFound.postValue(true)")
                        view?.loadUnreadCount()
                    }
                    isLoading = false

                }, {
                    isLoading = false
                    showContent()
                }
            )
    }

    /**
     * Compares the presenter's unread count with the stored one and writes it only when they
     * differ and the count is zero or more. For example, stored 3 with count 5 writes 5, while
     * count 3 or -1 writes nothing. With no stored details, a count of 2 is written.
     */
    private inner class EpisodeDetailsObserver(private val count: Int?) :
        Consumer<EpisodeDetails?> {
        override fun accept(t: EpisodeDetails?) {
            Logger.logDebug("Drop", "count $count")
            if (count==t?.unreadObjCount){
            }else if (count != null && count >= 0) database?.episodeDetailsDao?.setUnreadObjCount(count)
        }
    }
}
