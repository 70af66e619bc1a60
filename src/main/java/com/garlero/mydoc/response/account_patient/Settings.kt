/*
 * Immutable holder for two string lists, Bots and countries, plus a visibility string.
 */
package com.garlero.mydoc.response.account_patient

data class Settings(
    val Bots: List<String>,
    val countries: List<String>,
    val visibility: String
)
