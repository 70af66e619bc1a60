package com.garlero.mydoc.features.home.carenetwork.groups

import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CareNetworkTabTest : AppTest() {
    @Test
    fun theTabListsMyGroupsOnceAndTheGroupsFeaturedForMyCountry() {
        val texts = AppRun.texts(AppRun.signIn())
        // My groups: the clinic; the home group MyDoc is never listed
        assertEquals(texts.toString(), 1, texts.count { it == "Healthmate Clinic" })
        assertFalse(texts.toString(), "MyDoc" in texts)
        // Featured for the patient's country (SGP) only, and not already mine
        assertTrue(texts.toString(), "Wellness Bot" in texts)
        assertTrue(texts.toString(), "Nutrition Partners" in texts)
    }
}
