/*
 * Signs in, opens the Me tab and checks its visible text against the profile the test server
 * seeds: the name, the ID with its country title and number, both emergency contacts with their
 * numbers, and the address, which is matched by its leading street only.
 */
package com.garlero.mydoc.features.home.profile

import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.features.home.MeTab
import org.junit.Assert.assertTrue
import org.junit.Test

class MeTabTest : AppTest() {
    @Test
    fun theMeTabShowsTheServersProfileWithItsIdAndEmergencyContacts() {
        val home = AppRun.signIn()
        MeTab.open(home)
        val texts = AppRun.texts(home)
        // The ID's title names its country, from the country table that a login fills
        assertTrue(texts.toString(), texts.containsAll(listOf("Pat Tan", "Singapore NRIC/FIN", "S1234567D",
            "Lee Tan", "+6598765432", "Ann Tan", "+6587654321")))
        assertTrue(texts.toString(), texts.any { it.startsWith("1 Orchard Road") })
    }
}
