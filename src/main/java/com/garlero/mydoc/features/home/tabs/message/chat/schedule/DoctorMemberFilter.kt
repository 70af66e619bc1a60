/*
 * Rx predicate that keeps a member only when the first entry of its type list equals "doctor",
 * ignoring case.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule

import com.garlero.mydoc.database.conversation.episode.table.Members
import io.reactivex.rxjava3.functions.Predicate

object DoctorMemberFilter : Predicate<Members> {
    override fun test(t: Members): Boolean {
        if (t.type?.isEmpty() == false) {

        }
        return t.type!![0]!!.equals("doctor", true)
    }
}
