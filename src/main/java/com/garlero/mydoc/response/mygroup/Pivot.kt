/*
 * Holds an account_id, a group_id and an is_available value stored as an Int.
 */
package com.garlero.mydoc.response.mygroup

data class Pivot(
    val account_id: Int,
    val group_id: Int,
    val is_available: Int
)
