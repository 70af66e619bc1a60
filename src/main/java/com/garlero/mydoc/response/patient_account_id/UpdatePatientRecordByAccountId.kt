/*
 * Carries one updated patient record as a mutable data class whose fields are all nullable.
 */
package com.garlero.mydoc.response.patient_account_id

import java.util.Date

/**
 * The two ids default to 0, while every other field defaults to null.
 */
data class UpdatePatientRecordByAccountId(
    var id: Int? = 0,
    var account_id: Int? = 0,
    var group_identity_id: String? = null,
    var name: String? = null,
    var value: String? = null,
    var front_image: FrontImage? = null,
    var back_image: String? = null,
    var verified: String? = null,
    var created_at: Date? = null,
    var updated_at: Date? = null,
    var groups: String? = null
)
