package com.garlero.mydoc.features.home.casenotes

import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.features.common.pdf.PdfViewActivity
import com.garlero.mydoc.features.home.MeTab
import com.garlero.mydoc.features.home.tabs.me.profiletab.casenotes.details.CaseNoteDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class CaseNotesTest : AppTest() {
    /** A consult with Dr Goh at the clinic, started before this sign-in as the app starts one; its id. */
    private fun consult(): Int = MeTab.api("api/v2/accounts/episodes", "POST", """{"group_id":2,"participants":[101],"subject":"Fever"}""")
        .getAsJsonObject("data")["id"].asInt

    @Test
    fun theEmcListOpensTheCertificate() {
        AppRun.server.issueEmc(consult(), "sick-leave.pdf", "%PDF-1.4\n%%EOF\n".toByteArray())
        val home = AppRun.signIn()
        MeTab.tap(MeTab.open(home, 1), "sick-leave.pdf")
        assertTrue(AppRun.current is PdfViewActivity)
    }

    @Test
    fun aCaseNoteOpensItsDetailsAndItsDoctorsProfile() {
        AppRun.server.writeCaseNote(consult(), "Viral fever", "Rest and drink fluids")
        val home = AppRun.signIn()
        MeTab.tap(MeTab.open(home, 2), "Dr Mei Ling Goh")
        val details = AppRun.current
        val texts = AppRun.texts(details)
        // The note's date under "Consulted on", its written diagnosis under "Other diagnosis" (no codes: "No formal
        // diagnosis" under "Diagnosis"), its note under "Post-consult notes", the doctor among the participants,
        // whose profile a tap opens
        assertTrue(texts.toString(), details is CaseNoteDetailActivity &&
            texts.containsAll(listOf("Consulted on", "Diagnosis", "Viral fever", "Rest and drink fluids", "Dr Mei Ling Goh")) &&
            texts[texts.indexOf("Other diagnosis") + 1] == "Viral fever" && texts[texts.indexOf("Diagnosis") + 1] == "No formal diagnosis" &&
            texts[texts.indexOf("Post-consult notes") + 1] == "Rest and drink fluids" && Regex("\\d{4}").containsMatchIn(texts[texts.indexOf("Consulted on") + 1]))
        // Consulted for the patient; with no follow-up or referral, neither shows
        assertTrue(texts.toString(), texts[texts.indexOf("Consulted for") + 1] == "Self" && texts.none { it == "Follow-up" || it.startsWith("Referred") })
        MeTab.tap(details.window.decorView, "Dr Mei Ling Goh")
        assertTrue(AppRun.texts(details).toString(), "I look after families of all ages." in AppRun.texts(details))
    }

    @Test
    fun aNoteWithNoPostConsultNoteStillShowsItsChecklist() {
        val consult = consult()
        AppRun.server.issueEmc(consult, "sick-leave.pdf", "%PDF-1.4\n%%EOF\n".toByteArray())
        AppRun.server.writeCaseNote(consult, "Viral fever", "")
        MeTab.tap(MeTab.open(AppRun.signIn(), 2), "Dr Mei Ling Goh")
        val texts = AppRun.texts(AppRun.current)
        assertTrue(texts.toString(), "MC issued" in texts && "Post-consult notes" !in texts)
    }
}
