/*
 * Wraps one chat transaction as a Callable that builds its preview string through
 * MessageFormatter, so ReferralResultViewHolder can run the formatting on a background scheduler.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import com.garlero.mydoc.message.MessageFormatter
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import org.json.JSONException
import java.util.concurrent.Callable

internal class ChatMessageLoader(private val d: ChatMessageTransaction?) : Callable<String> {
    @Throws(JSONException::class)
    override fun call(): String {
        // The !! throws when the transaction, message or sender id is null; under Rx that reaches
        // ErrorLogger.
        return MessageFormatter.buildPreview(d?.chatMessages?.content, d?.chatMessages?.senderId!!,
            null, d.episodeItem?.members,
            d.chatMessages?.displayMap)
    }


}
