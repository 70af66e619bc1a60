/*
 * Payment details in which amount is a Double but both fees are Float, so adding them requires
 * explicit conversion.
 */
package com.garlero.mydoc.response.mygroup

data class Payments(
    val amount: Double,
    val applicable_fees: Float,
    val currency: Currency,
    val delivery_fee: Float,
    val followUpSubject: String,
    val is_payable: Boolean,
    val payment_gateway: String,
    val payment_method: String,
    val rosterGroup: Int
)
