package com.garlero.mydoc.logging

import android.app.Application
import com.inrista.loggliest.Loggly

class LogglyLogger constructor(context: Application) {
    init {
        Loggly.y(context, "YOUR_LOGGLY_TOKEN").run {
            a(true)
            c("Android-Pat-prod-revamp")
            b()
        }
        // One message is sent on every construction.
        logMessage("Loggly set up is working in android revamp")
    }

    fun logMessage(msg: String) {
        Loggly.p("rawlogmessage", msg)
    }

    fun logMap(msg: HashMap<String, Any>) {
        Loggly.p("rawlogmessage", msg)
    }

    /**
     * Same tag as logMessage, so both share the "rawlogmessage" tag.
     */
    fun logMessageAlt(msg: String) {
        Loggly.q("rawlogmessage", msg)
    }
}
