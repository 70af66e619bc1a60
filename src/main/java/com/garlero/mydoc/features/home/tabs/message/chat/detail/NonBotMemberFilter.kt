/*
 * Passes only members whose type is non-empty and whose first type element is not "bot", with case
 * ignored.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.detail

import com.garlero.mydoc.database.conversation.episode.table.Members
import io.reactivex.rxjava3.functions.Predicate

object NonBotMemberFilter : Predicate<Members> {
    override fun test(t: Members): Boolean {
        if (t.type.isNullOrEmpty()) return false
        return !t.type!![0].equals("bot", ignoreCase = true)
    }
}
