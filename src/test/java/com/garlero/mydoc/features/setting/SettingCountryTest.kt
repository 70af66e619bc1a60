/*
 * Signs in, opens settings from the Me tab's menu, chooses Malaysia in the country list and
 * confirms with action_click. It then checks that the settings field shows the new name and that
 * the account returned by api/v2/accounts has MYS as its country extra. settings keeps the earlier
 * activity, so its field is read again after the list screen is done.
 */
package com.garlero.mydoc.features.setting

import android.widget.TextView
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.features.home.MeTab
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingCountryTest : AppTest() {
    @Test
    fun theCareNetworkCountryChangesAndSettingsShowsIt() {
        val home = AppRun.signIn()
        MeTab.open(home)
        MeTab.menu(home, R.id.action_setting)
        val settings = AppRun.current
        // Before any change: the account's own country
        assertEquals("Singapore", settings.findViewById<TextView>(R.id.et_country).text.toString())
        settings.findViewById<TextView>(R.id.et_country).performClick()
        AppRun.settle()
        val list = AppRun.current
        MeTab.tap(list.window.decorView, "Malaysia")
        MeTab.menu(list, R.id.action_click)
        assertEquals("Malaysia", settings.findViewById<TextView>(R.id.et_country).text.toString())
        val extras = MeTab.api("api/v2/accounts").getAsJsonObject("data").getAsJsonArray("extras")
        assertEquals("MYS", extras.map { it.asJsonObject }.first { it["type"].asString == "country" }["value"].asString)
    }
}
