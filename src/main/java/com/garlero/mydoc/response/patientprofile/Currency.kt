/*
 * Describes a currency by name, symbol and format, none of which may be null.
 */
package com.garlero.mydoc.response.patientprofile

data class Currency(
    val format: String,
    val name: String,
    val symbol: String
)
