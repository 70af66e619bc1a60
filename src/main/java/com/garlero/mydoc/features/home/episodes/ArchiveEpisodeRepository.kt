/*
 * Asks the episode service to archive a chat and publishes the result on two processors that
 * replay their latest value to new subscribers.
 */
package com.garlero.mydoc.features.home.episodes

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import io.reactivex.rxjava3.processors.BehaviorProcessor

class ArchiveEpisodeRepository : ApiStatusHandler() {

    val errorSubject = BehaviorProcessor.create<Throwable>()
    val archivedSubject = BehaviorProcessor.create<Int?>()

    fun archive(chatId: String, position: Int?) {
        MyDocApplication.appComponent.episodeService().archiveEpisode(chatId)
                .subscribe({
                    // Echoes the caller's position back, null included.
                    archivedSubject.onNext(position)
                }, { error ->
                    errorSubject.onNext(error)
                })
    }
}
