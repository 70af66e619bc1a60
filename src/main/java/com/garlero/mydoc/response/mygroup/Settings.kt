/*
 * Collects a group's settings into one immutable value, nesting other response types such as
 * Roster, Payments and Pdf beside flags, text and integer lists; the data class supplies equality,
 * copy and toString.
 */
package com.garlero.mydoc.response.mygroup

data class Settings(
    val Bots: List<Any>,
    val ask_emergency_question: Boolean,
    val care_group: CareGroup,
    val casenotes: Casenotes,
    val client: Client,
    val close_reason: CloseReason,
    val countries: List<String>,
    val episode: Episode,
    val episodes: List<EpisodeX>,
    val fields: List<Field>,
    val followUpEmail: List<Int>,
    val followUpRoster: Int,
    val followUpSMS: List<Int>,
    val followUpSubject: String,
    val image_url: String,
    val label: String,
    val onBoardSMS: List<String>,
    val onboardSubject: String,
    val parameters: ParametersX,
    val payments: Payments,
    val pdf: Pdf,
    val requirements: Any,
    val roster: Roster,
    val rosterGroup: Int,
    val sendPatient: Boolean,
    val sendWelcome: Boolean,
    val triage_questions: List<String>,
    val url: String,
    val validateIdentities: Boolean,
    val visibility: String
)
