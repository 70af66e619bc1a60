/*
 * Holds a currency's name, symbol and format as three non-null strings.
 */
package com.garlero.mydoc.response.mygroup

data class Currency(
    val format: String,
    val name: String,
    val symbol: String
)
