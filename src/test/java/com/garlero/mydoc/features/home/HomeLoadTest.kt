/*
 * Signs in through the real screens, then checks on the server side that the account has a device
 * token and exactly one open chat socket.
 */
package com.garlero.mydoc.features.home

import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class HomeLoadTest : AppTest() {
    @Test
    fun afterSignInTheHomeScreenRegistersTheDeviceAndOpensOneChatSocket() {
        AppRun.signIn()
        val me = AppRun.server.accountId("pat.tan@example.com")!!
        assertNotNull(AppRun.server.deviceToken(me))
        assertEquals(1, AppRun.server.openSockets(me))
    }
}
