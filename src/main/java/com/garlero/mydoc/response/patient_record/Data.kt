/*
 * Models a patient record snapshot in which no field can be null.
 */
package com.garlero.mydoc.response.patient_record

/**
 * Height holds a unit and a list of values, and _id wraps a single id string.
 */
data class Data(
    val _id: Id,
    val account_id: Int,
    val blood_type: String,
    val preferred_timezone: String,
    val height: Height,
    val medical_conditions: String,
    val medications: String,
    val object_time: String,
    val snapshot_id: String,
    val snapshot_time: String,
    val weight: Weight
)
