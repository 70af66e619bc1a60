/*
 * Wraps a single id string under the key $oid.
 */
package com.garlero.mydoc.response.patient_record

/**
 * Backticks let the property name keep its dollar sign.
 */
data class Id(
    val `$oid`: String
)
