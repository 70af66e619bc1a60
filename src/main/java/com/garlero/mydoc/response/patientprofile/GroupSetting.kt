/*
 * Data class whose fields are all nullable; requirements is Any?, so readers must check its
 * runtime type before using it.
 */
package com.garlero.mydoc.response.patientprofile

data class GroupSetting(
    val label: String?,
    val url: String?,
    val image_url: String?,
    val visibility: String?,
    val onboardSubject: String?,
    val followUpSubject: String?,
    val care_group: CareGroup?,
    val ask_emergency_question: Boolean?,
    val requirements: Any?,
    val payments: Payments?,
)
