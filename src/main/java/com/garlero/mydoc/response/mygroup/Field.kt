/*
 * Immutable record for one field: its identity ids, type, name, nested Parameters, required flag
 * and role ids.
 */
package com.garlero.mydoc.response.mygroup

data class Field(
    val country_identity_id: Int,
    val group_identity_id: Int,
    val identity_id: Int,
    val identity_type: String,
    val name: String,
    val parameters: Parameters,
    val required: Boolean,
    val roles: List<Int>
)
