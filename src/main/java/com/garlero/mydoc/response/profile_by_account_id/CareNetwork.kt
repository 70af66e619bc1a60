/*
 * Two Boolean flags: one for asking health questions, one for consulting a doctor.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class CareNetwork(
    var ask_health_question: Boolean,
    var consult_doctor: Boolean
)
