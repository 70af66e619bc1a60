/*
 * Links account and group ids with an Int availability value.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Pivot(
    var account_id: Int,
    var group_id: Int,
    var is_available: Int
)
