/*
 * Holds a visibility string alongside a non-null list of country strings.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Visibility(
    var countries: List<String>,
    var visibility: String
)
