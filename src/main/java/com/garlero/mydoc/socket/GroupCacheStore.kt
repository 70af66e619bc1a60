/*
 * Caches group events arriving as JSON: cacheGroup runs saveInTable on the RxJava io scheduler,
 * which parses the text into a SocketGroupResponse and requests the episode through
 * EpisodePresenter when the local database has no item with that id.
 */
package com.garlero.mydoc.socket

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.episodes.EpisodePresenter
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class GroupCacheStore {
    private val database: MyDocDataBase? = MyDocDataBase.getInstance(
        MyDocApplication.getInstance().applicationContext
    )

    /**
     * Parses the group in the background and loads its episode when it is not stored yet
     */
    fun cacheGroup(jsonString: String) {
        // Any exception from parsing or the lookup goes to the error callback and is only logged,
        // so the caller never sees it.
        Completable.fromCallable {
            saveInTable(jsonString)
        }.subscribeOn(Schedulers.io()).subscribe({}, { throwable ->
            Logger.instance.logDebug(TAG, "cacheGroup() failed: ${throwable.message}")
        })
    }

    private fun saveInTable(jsonString: String) {
        Logger.instance.logDebug(TAG, "saveInTable()")
        val episodeItem: SocketGroupResponse? = MyDocApplication.getInstance().gson.fromJson(
            jsonString,
            SocketGroupResponse::class.java
        )
        // If database or its DAO is null, the whole safe-call chain yields null, so loading is
        // requested then too; a null id is passed to both calls as is.
        if (database?.episodeItemDao?.getEpisodeItemById(episodeItem?.id) == null) {
            Logger.instance.logDebug(TAG, "myDocDataBase?.episodeItemDao?.getEpisodeItem(socketGroupResponse?.id) == null ")
            EpisodePresenter().loadEpisodeItem(episodeItem?.id)
        }
    }

    companion object {
        private val TAG = GroupCacheStore::class.java.simpleName
    }
}
