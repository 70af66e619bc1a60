/*
 * A Robolectric unit test of SessionTokens.decode. It builds an ID from a known payload: Base64
 * without line wraps, turned URL-safe and given a "2_" prefix. It then checks that decode undoes
 * all of this and splits the payload at each '~'.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall.opentok

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application is configured, so the app's own application class does not start for this
 * test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTokensTest {

    @Test
    fun decodesTheUrlSafeSessionIdIntoItsParts() {
        // "??>" encodes to "Pz8+", so the URL-safe form carries a '-' that must be read as '+'.
        val payload = "1~46210812~??>~2026-12-16"
        // NO_WRAP keeps the encoding on one line, with no newline inside the ID.
        val encoded = Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP)
            .replace("+", "-").replace("/", "_")
        // Guards that the test really carries a '-', so decode's mapping back to '+' is exercised.
        assert(encoded.contains("-"))

        // The "2_" prefix must be dropped before the Base64 part is decoded.
        val parts = SessionTokens.decode("2_$encoded")

        // Four parts, split at each '~' and in order, with the text that needed the '+' restored.
        assertEquals(listOf("1", "46210812", "??>", "2026-12-16"), parts)
    }
}
