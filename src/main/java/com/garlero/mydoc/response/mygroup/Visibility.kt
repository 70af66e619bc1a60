package com.garlero.mydoc.response.mygroup

/**
 * Pairs a visibility string with a list of countries; both are required and immutable.
 */
data class Visibility(
    val countries: List<String>,
    val visibility: String
)
