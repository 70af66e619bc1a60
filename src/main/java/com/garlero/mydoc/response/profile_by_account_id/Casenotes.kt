/*
 * Splits case notes into issued items, typed as Any, and received items typed Received.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Casenotes(
    var issued: List<Any>,
    var received: List<Received>
)
