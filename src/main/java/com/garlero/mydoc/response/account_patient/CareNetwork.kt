/*
 * Holds two independent Boolean flags with no defaults, so both must be supplied.
 */
package com.garlero.mydoc.response.account_patient

data class CareNetwork(
    val ask_health_question: Boolean,
    val consult_doctor: Boolean
)
