/*
 * Has the same eleven fields as Addresse but is a separate type, so equals never matches an
 * Addresse.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class AddresseX(
    var address: String,
    var city: String,
    var contact: String,
    var country: String,
    var created_at: String,
    var id: Int,
    var label: String,
    var state: String,
    var street: String,
    var updated_at: String,
    var zipcode: String
)
