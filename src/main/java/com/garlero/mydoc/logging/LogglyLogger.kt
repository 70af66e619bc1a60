/*
 * Sends app log lines to Loggly through the loggliest client, which is configured once when an
 * instance is built. Every method sends under the one tag "rawlogmessage". The methods use info
 * level, except logMessageAlt and logDebug, which use debug level.
 */
package com.garlero.mydoc.logging

import android.app.Application
import com.inrista.loggliest.Loggly

class LogglyLogger constructor(context: Application) {
    init {
        Loggly.with(context, "YOUR_LOGGLY_TOKEN").run {
            // The options and tag are set on the builder before init() starts the logger with
            // them.
            appendDefaultInfo(true)
            tag("Android-Pat-prod-revamp")
            init()
        }
        // A first message is sent as soon as the constructor runs.
        logMessage("Loggly set up is working in android revamp")
    }

    fun logMessage(msg: String) {
        Loggly.i("rawlogmessage", msg)
    }

    /**
     * The map goes to the map overload of Loggly.i, not through logMessage as a single string.
     */
    fun logMap(msg: HashMap<String, Any>) {
        Loggly.i("rawlogmessage", msg)
    }

    fun logMessageAlt(msg: String) {
        Loggly.d("rawlogmessage", msg)
    }

    // The same messages under the names other classes call: debug lines go through
    // logMessageAlt, maps through logMap, the rest through logMessage.
    fun log(msg: String) = logMessage(msg)
    fun info(msg: String) = logMessage(msg)
    fun logInfo(msg: String) = logMessage(msg)
    fun logEvent(msg: String) = logMessage(msg)
    fun error(msg: String) = logMessage(msg)
    fun logError(msg: String) = logMessage(msg)
    fun logException(msg: String) = logMessage(msg)
    fun logError(msg: HashMap<String, Any>) = logMap(msg)
    fun logDebug(msg: String) = logMessageAlt(msg)
}
