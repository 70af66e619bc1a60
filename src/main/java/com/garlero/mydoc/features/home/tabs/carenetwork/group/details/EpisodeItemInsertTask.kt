/*
 * Wraps one EpisodeItemResponse as a Callable that, when called, stores its data as a one-element
 * list through the app component's episode store.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group.details

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chat.response.EpisodeItemResponse
import java.util.concurrent.Callable

class EpisodeItemInsertTask(private val response: EpisodeItemResponse) : Callable<kotlin.Unit> {
    fun insertEpisodeData() {
        MyDocApplication.appComponent.episodeImpl.insertEpisodes(
            listOf(
                response.data
            )
        )
    }

    override fun call() = insertEpisodeData()
}
