/*
 * Logs a fixed error entry when a group-details fetch fails, dropping the throwable itself.
 */
package com.garlero.mydoc.database.episode

import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.functions.Consumer

object GroupInsertErrorHandler: Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Logger.logError("EpisodeImpl", "insertGroupIfNotFound")
    }

}
