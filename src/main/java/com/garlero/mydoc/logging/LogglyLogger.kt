package com.garlero.mydoc.logging

import android.app.Application
import com.inrista.loggliest.Loggly

class LogglyLogger constructor(context: Application) {
    init {
        Loggly.with(context, "YOUR_LOGGLY_TOKEN").run {
            appendDefaultInfo(true)
            tag("Android-Pat-prod-revamp")
            init()
        }
        // One message is sent on every construction.
        logMessage("Loggly set up is working in android revamp")
    }

    fun logMessage(msg: String) {
        Loggly.i("rawlogmessage", msg)
    }

    fun logMap(msg: HashMap<String, Any>) {
        Loggly.i("rawlogmessage", msg)
    }

    /**
     * Same tag as logMessage, so both share the "rawlogmessage" tag.
     */
    fun logMessageAlt(msg: String) {
        Loggly.d("rawlogmessage", msg)
    }
}
