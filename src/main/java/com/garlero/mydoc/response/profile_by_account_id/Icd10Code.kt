/*
 * Holds one code record in mutable properties; deleted_at and description accept any non-null
 * value.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Icd10Code(
    var code: String,
    var code_id: Int,
    var created_at: String,
    var deleted_at: Any,
    var description: Any,
    var id: Int,
    var name: String,
    var updated_at: String
)
