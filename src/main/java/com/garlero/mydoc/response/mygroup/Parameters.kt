/*
 * Pairs hint and regex strings with placeholder and validation_message values of any type.
 */
package com.garlero.mydoc.response.mygroup

data class Parameters(
    val hint: String,
    val placeholder: Any,
    val regex: String,
    val validation_message: Any
)
