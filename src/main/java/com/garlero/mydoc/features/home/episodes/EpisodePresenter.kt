/*
 * Loads episode pages and groups from the API into the local database and tells the view about
 * progress through behavior processors. A load begins with loadNextPageIfNeeded, which reads the
 * stored episode details. With no details it fetches groups, stores them and then loads page 1;
 * with details it loads the page after the stored current page until the last page is reached.
 * Each page response is written to the database before the paged message factory is requested, and
 * page 1 triggers a refresh signal. Single episodes fetched by id pass through episodeItemSubject,
 * whose subscriber stores them and reports the result on insertDoneSubject.
 */
package com.garlero.mydoc.features.home.episodes

import android.view.View
import androidx.paging.DataSource
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.chat.response.EpisodeItemResponse
import com.garlero.mydoc.chat.response.EpisodeResponse
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.EpisodeDetails
import com.garlero.mydoc.database.conversation.episode.table.Group
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.mygroup.Data
import com.garlero.mydoc.response.mygroup.MyGroupResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

class EpisodePresenter : ApiStatusHandler() {
    private var episodesDisposable: Disposable? = null
    private var factoryDisposable: Disposable? = null
    private var episodeItemDisposable: Disposable? = null
    /**
     * Set to true when a page request starts and back to false on its success or error.
     */
    var loading: Boolean? = false


    /**
     * Emits true when page 1 comes back empty or the group list is null or empty; as a
     * BehaviorProcessor it replays that last value to each new subscriber.
     */
    val endReachedSubject = BehaviorProcessor.create<Boolean>()
    val completeSubject = BehaviorProcessor.create<Boolean>()
    /**
     * Carries View.VISIBLE or View.GONE. Only loadNextPageIfNeeded sets it visible, and each
     * finish or error path sets it gone.
     */
    val progressSubject = BehaviorProcessor.create<Int>()
    val refreshSubject = BehaviorProcessor.create<Boolean>()
    /**
     * Receives -1 when the unread count is missing or the request fails.
     */
    val unreadCountSubject = BehaviorProcessor.create<Int>()
    val episodeItemSubject = BehaviorProcessor.create<EpisodeItemResponse>()
    val errorSubject = BehaviorProcessor.create<Throwable>()
    val insertDoneSubject = BehaviorProcessor.create<Boolean>()
    private var episodeDetails: EpisodeDetails? = null
    private val database =
        MyDocDataBase.getInstance(MyDocApplication.appComponent.context)

    fun loadEpisodes(page: Int?) {
        // Removes the previous page request from the shared disposables before a new one starts,
        // so the field holds only the latest request.
        if (episodesDisposable != null) {
            disposables.remove(episodesDisposable)
            episodesDisposable = null
        }

        loading = true
        episodesDisposable = MyDocApplication.appComponent.apiService
            .getEpisodes(page)
            .subscribeOn(Schedulers.io())
            ?.subscribe({ episodeResponse: EpisodeResponse ->
                disposables.remove(episodesDisposable)
                episodesDisposable = null
                loading = false

                // Page 1 with no episodes signals end-reached and stores nothing. A later page
                // with an empty list still goes on to handleEpisodes.
                if (isEmptyFirstPage(page, episodeResponse)) {
                    endReachedSubject.onNext(true)
                    return@subscribe
                }
                // The analytics event uses the page number the server reports, not the one
                // requested, and is skipped when that number is null.
                episodeResponse.currentPage?.let {
                    val params = hashMapOf<String, Any>("page" to it)

                    MyDocApplication.appComponent.apply {
                        analytics.trackEvent(
                            context.getString(R.string.seg_more_episodes_load),
                            params
                        )
                    }
                }
                handleEpisodes(episodeResponse, page)
            }) { throwable ->
                loading = false
                Logger.logDebug(TAG, throwable.toString())
                progressSubject.onNext(View.GONE)
            }

        disposables.add(episodesDisposable)
    }

    private fun handleEpisodes(episodeResponse: EpisodeResponse, page: Int?) {
        if (factoryDisposable != null) {
            disposables.remove(factoryDisposable)
            factoryDisposable = null
        }

        // The callable stores the episode details first, because loadNextPageIfNeeded later reads
        // their current and last page. It then stores the episodes and returns the paged message
        // factory.
        factoryDisposable = Flowable
            .fromCallable<DataSource.Factory<Int, EpisodeMessagesTransaction>?> {
                val episodeImpl = MyDocApplication.appComponent.episodeImpl
                episodeImpl.insertEpisodeDetails(episodeResponse)

                if (episodeResponse.data?.episodes != null) {
                    episodeImpl.insertEpisodes(episodeResponse.data?.episodes)
                    return@fromCallable database?.episodeMessageDao?.getEpisodeMessagesPaged()
                }
                null
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Page 1 starts a fresh list, so the view is told to refresh.
                if (page == 1) refreshSubject.onNext(true)

                disposables.remove(factoryDisposable)
                factoryDisposable = null
                progressSubject.onNext(View.GONE)
            }, { throwable ->
                Logger.logDebug(TAG, throwable.message)
                progressSubject.onNext(View.GONE)
            })

        disposables.add(factoryDisposable)
    }

    /**
     * Always asks for page 1 and reads only the unread count from the response.
     */
    fun loadUnreadCount() {
        MyDocApplication.appComponent.apiService
            .getEpisodes(1)
            .subscribeOn(Schedulers.io())
            ?.subscribe({ episodeResponse: EpisodeResponse? ->
                val count = episodeResponse?.data?.unreadObj?.count
                if (count != null) {
                    unreadCountSubject.onNext(count)
                } else {
                    unreadCountSubject.onNext(-1)
                }
            }) { unreadCountSubject.onNext(-1) }
    }

    fun loadGroups() {
        MyDocApplication.appComponent.apiService
            .getAllMyGroups()
            .subscribeOn(Schedulers.io())
            ?.subscribe({ myGroupsResponse: MyGroupResponse ->
                saveGroups(myGroupsResponse.data)
            }) { throwable ->
                Logger.logDebug(TAG, throwable.message)
                progressSubject.onNext(View.GONE)
            }
    }


    /**
     * A null or empty group list ends loading with end-reached. Otherwise the groups are inserted
     * on the io scheduler, and page 1 of episodes loads only after that insert succeeds.
     */
    private fun saveGroups(groups: List<Data>?) {
        val database = MyDocDataBase.getInstance(MyDocApplication.appComponent.context)

        if (groups == null || groups.isEmpty()) {
            progressSubject.onNext(View.GONE)
            endReachedSubject.onNext(true)
            return
        }

        Flowable.fromCallable { database.groupDao.insertGroups(mapToGroups(groups)) }
            .subscribeOn(Schedulers.io())
            .subscribe({ loadEpisodes(1) }) { t: Throwable ->
                Logger.logDebug(TAG, t.message)
                progressSubject.onNext(View.GONE)
            }
    }


    /**
     * True only for page 1 with a null response, success false, no data, or a null or empty
     * episode list. For example, page 2 with no episodes returns false.
     */
    private fun isEmptyFirstPage(page: Int?, episodeResponse: EpisodeResponse?): Boolean {
        return (page == 1
                && (episodeResponse == null || episodeResponse.success == false
                || episodeResponse.data == null || episodeResponse.data?.episodes.isNullOrEmpty()))
    }

    /**
     * blockingGet waits for the whole list. saveGroups runs this inside its callable, so the wait
     * happens on the io scheduler.
     */
    private fun mapToGroups(groupResponse: List<Data>) =
        Flowable.fromIterable(groupResponse)
            .map { group: Data -> toGroup(group) }
            .toList()
            .blockingGet()

    /**
     * Copies each response field one to one onto a new Group entity.
     */
    private fun toGroup(group: Data): Group {
        val newGroup = Group().apply {
            id = group.id
            name = group.name
            coverImage = group.cover_image
            description = group.description
            logo = group.logo
            shortDescription = group.short_description
            shortName = group.short_name
        }

        return newGroup
    }

    fun loadNextPageIfNeeded() {
        progressSubject.onNext(View.VISIBLE)
        // The callable returns the stored details, or the string "null" as a marker when the DAO
        // or the details are absent.
        Flowable.fromCallable {
            if (database?.episodeDetailsDao != null) {
                val episodeDetailsDao = database?.episodeDetailsDao
                val details = episodeDetailsDao?.getEpisodeDetails()
                if (details != null) {
                    database?.episodeDetailsDao?.getEpisodeDetails()
                } else "null"
            } else "null"

        }.subscribeOn(Schedulers.io())
            .subscribe({ it: Any? ->

                if (it == "null") {
                    // With no stored details this is the first load, so groups are fetched first
                    // and page 1 follows.
                    loadGroups()
                } else if (it is EpisodeDetails) {

                    episodeDetails = it
                    // For example, currentPage 2 and lastPage 5 load page 3. When currentPage
                    // equals lastPage, progress is hidden and completeSubject emits true.
                    if (episodeDetails?.currentPage!! < episodeDetails?.lastPage!!) {
                        val nextPage: Int = it.currentPage!! + 1
                        loadEpisodes(nextPage)
                    } else {
                        val endReached = episodeDetails?.currentPage
                        val lastPage = episodeDetails?.lastPage!!
                        if (endReached != null && endReached == lastPage) {
                            progressSubject.onNext(View.GONE)
                            completeSubject.onNext(true)
                        }
                    }
                }

            }) { t: Throwable ->
                Logger.logDebug(TAG, t.message)
                progressSubject.onNext(View.GONE)
            }
    }

    fun loadEpisodeItem(id: Int?) {

        if (episodeItemDisposable != null) {
            disposables.remove(episodeItemDisposable)
            episodeItemDisposable = null
        }

        // Save every new episode item emitted by episodeItemSubject
        episodeItemDisposable = episodeItemSubject
            .skip(if (episodeItemSubject.hasValue()) 1L else 0L)
            .subscribeOn(Schedulers.io())?.subscribe({ response: EpisodeItemResponse ->
                Flowable.fromCallable {
                    Logger.logDebug(
                        TAG,
                        "  webSocketIoService.getWebSocketComponent()?.getEpisodeImpl()?.insertEpisodeItem(listOf(response.data))"
                    )
                    // Each received item is stored as a one-element list. insertDoneSubject then
                    // gets true on success or false on failure.
                    MyDocApplication.appComponent.episodeImpl
                        .insertEpisodes(listOf(response.data))
                }.subscribeOn(Schedulers.io())
                    ?.subscribe({ insertDoneSubject.onNext(true) }) { insertDoneSubject.onNext(false) }
            })
        disposables.add(episodeItemDisposable)
        // The subscription is set up before the fetch starts, so the fetched item arrives as a new
        // value and is not dropped by the skip.
        fetchEpisodeById(id)
    }

    // Fetch the episode by id and send the response to episodeItemSubject
    fun fetchEpisodeById(id: Int?) {
        MyDocApplication.appComponent.apiService
            .getEpisodeById(id)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ episodeItemResponse: EpisodeItemResponse ->
                episodeItemSubject.onNext(episodeItemResponse)
            }) { throwable: Throwable ->
                Logger.logThrowable(throwable)
                // A failed fetch emits on both errorSubject and insertDoneSubject, so a view
                // waiting on either one still gets a result.
                errorSubject.onNext(throwable)
                insertDoneSubject.onNext(false)
            }
    }

    companion object {
        private const val TAG = "f"
    }
}
