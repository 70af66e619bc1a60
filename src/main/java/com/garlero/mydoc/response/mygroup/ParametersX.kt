/*
 * Wraps one onboard_type string, so data-class equality compares only that field.
 */
package com.garlero.mydoc.response.mygroup

data class ParametersX(
    val onboard_type: String
)
