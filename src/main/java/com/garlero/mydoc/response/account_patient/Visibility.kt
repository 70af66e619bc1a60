/*
 * Same countries and visibility fields as Settings, without the Bots list.
 */
package com.garlero.mydoc.response.account_patient

data class Visibility(
    val countries: List<String>,
    val visibility: String
)
