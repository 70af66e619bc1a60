/*
 * Payment record in which only currency may be null.
 */
package com.garlero.mydoc.response.patientprofile

data class Payments(
    val amount: Double,
    val currency: Currency?,
    val payment_gateway: String,
    val payment_method: String,
    val billing_name: String
)
