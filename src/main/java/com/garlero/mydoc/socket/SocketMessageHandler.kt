package com.garlero.mydoc.socket

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chat.response.MessageInfo
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.episodes.EpisodePresenter
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.message.MessageFormatter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

/**
 * Stores the chat socket's message frames: a message as the REST API gives it, with the episode
 * id. The message goes into the episode's chat and becomes its latest one; a message from anyone
 * else adds one to the unread badge. The episode itself is then fetched again, which brings a new
 * conversation into the list (with its latest message) and the episode's own unread count; the
 * list's row waits for that, since the list's query needs the episode.
 * Message and state frames are stored one at a time, in order, on Rx's single thread, so no two
 * of them read and write the unread total at once.
 */
class SocketMessageHandler {

    fun handleMessageJson(jsonString: String) {
        Completable.fromAction { saveMessage(jsonString) }
            .subscribeOn(Schedulers.single())
            .subscribe({ }, { Logger.logError(TAG, "message frame not stored: ${it.message}") })
    }

    private fun saveMessage(jsonString: String) {
        val component = MyDocApplication.appComponent
        val message = component.gson().fromJson(jsonString, MessageInfo::class.java)
        val episodeId = JSONObject(jsonString).getInt("episode_id")
        val database = MyDocDataBase.getDatabase(component.application())
        val episodeImpl = component.episodeImpl
        val episode = database.episodeItemDao.getEpisodeItemById(episodeId)
        val chatMessage = episodeImpl.createChatMessage(episodeId, episode?.groupId, message)
        // Parsed under this class's name, so that an appointment message refreshes the video tab
        chatMessage.displayMap = MessageFormatter.parseMessages(message.content, TAG)
        database.chatMessageDao.insertChatMessage(chatMessage)
        if (episode != null) database.episodeMessageDao.insertEpisodeMessage(episodeImpl.createEpisodeMessage(episodeId, message))
        if (message.sender?.id != component.preferences().getIntValue("mydoc.account.id")) {
            val unread = (database.episodeDetailsDao.getUnreadObjCount() ?: 0) + 1
            database.episodeDetailsDao.setUnreadObjCount(unread)
            EventBus.postEvent(EventBus.UpdateBadgeEvent(unread))
        }
        EpisodePresenter().loadEpisodeItem(episodeId)
    }

    companion object {
        private val TAG = SocketMessageHandler::class.java.simpleName
    }
}
