/*
 * Looks up a Members row by episode member id through the database singleton's member DAO. The
 * view model runs it on an io thread, and a null id throws at the !!.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.doctorprofile

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.Members
import java.util.concurrent.Callable

internal class MemberCallable(private val idMemberEpisode: String?) : Callable<Members?> {
    override fun call(): Members? {
        return MyDocDataBase.getInstance(MyDocApplication.appComponent.getApplicationContext()).memberDao.getMemberByEpisodeMemberId(idMemberEpisode!!)
    }
}
