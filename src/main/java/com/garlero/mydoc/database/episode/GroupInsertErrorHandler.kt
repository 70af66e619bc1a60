package com.garlero.mydoc.database.episode

import com.garlero.mydoc.logging.Logger
import k.c.x.d.e_2

/**
 * Logs fixed text only; the throwable is discarded, so the placeholder group stays.
 */
object GroupInsertErrorHandler: e_2<Throwable> {
    override fun accept(t: Throwable?) {
        Logger.logError("EpisodeImpl", "insertGroupIfNotFound")
    }

}
