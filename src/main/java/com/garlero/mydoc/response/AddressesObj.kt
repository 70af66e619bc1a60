/*
 * Holds one address record; only id is non-nullable, and the snake_case field names stand as
 * declared.
 */
package com.garlero.mydoc.response

import java.util.Date

data class AddressesObj(
        val address: String?,
        val city: String?,
        val contact: String?,
        val country: String?,
        val created_at: Date?,
        val id: Int,
        val label: String?,
        val state: String?,
        val street: String?,
        val updated_at: Date?,
        val zipcode: String?)
