package com.garlero.mydoc.socket

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chat.request.ChatStateRequest
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Stores the chat socket's state frames: an episode (named by its chat id in "from") was read,
 * archived or closed. Its unread count, status and archive flag are stored, and the unread badge
 * moves by the difference in its count.
 * Message and state frames are stored one at a time, in order, on Rx's single thread, so no two
 * of them read and write the unread total at once.
 */
class EpisodeCountUpdater {

    fun handleSocketJson(jsonString: String) {
        Completable.fromAction { saveState(jsonString) }
            .subscribeOn(Schedulers.single())
            .subscribe({ }, { Logger.logError(TAG, "state frame not stored: ${it.message}") })
    }

    private fun saveState(jsonString: String) {
        val state = MyDocApplication.appComponent.gson().fromJson(jsonString, ChatStateRequest::class.java)
        val episodeId = ChatUtils.parseJidNumber(state.from!!)
        val database = MyDocDataBase.getDatabase(MyDocApplication.appComponent.application())
        val before = database.episodeItemDao.getUnreadCount(episodeId) ?: 0
        database.episodeItemDao.updateEpisodeStatus(episodeId, state.unread_count, state.status ?: "", state.archived)
        database.episodeDetailsDao.getUnreadObjCount()?.let { total ->
            val unread = maxOf(0, total - before + state.unread_count)
            database.episodeDetailsDao.setUnreadObjCount(unread)
            EventBus.postEvent(EventBus.UpdateBadgeEvent(unread))
        }
    }

    companion object {
        private val TAG = EpisodeCountUpdater::class.java.simpleName
    }
}
