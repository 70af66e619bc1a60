/*
 * Immutable value pairing an open-access flag with a list of integer groups.
 */
package com.garlero.mydoc.response.mygroup

data class Roster(
    val allowOpenAccess: Boolean,
    val groups: List<Int>
)
