/*
 * Recovers the fields packed into a session ID: it drops the first two characters, maps URL-safe
 * Base64 back to the standard alphabet, decodes the bytes as UTF-8 and splits the text on "~".
 */
package com.garlero.mydoc.features.home.tabs.video.videocall.opentok

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class SessionTokens {
    companion object {
        @Throws(UnsupportedEncodingException::class)
        fun decode(sessionId: String): MutableList<String> {
            // Input shorter than two characters throws here.
            val encoded: String =
                sessionId.substring(2).replace("-".toRegex(), "+").replace("_".toRegex(), "/")
            val decoded = String(Base64.decode(encoded, Base64.DEFAULT), Charset.forName("UTF-8"))
            val parts: MutableList<String> = ArrayList(decoded.split("~".toRegex()))
            return parts
        }
    }
}
