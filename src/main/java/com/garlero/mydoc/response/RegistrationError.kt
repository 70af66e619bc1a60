/*
 * Groups the per-field validation messages returned when registration fails; each field is null
 * when absent.
 */
package com.garlero.mydoc.response

import com.garlero.mydoc.base.ApiResponse

class RegistrationError {
    data class RegistrationErrorResponse (
        val username : List<String>? = null,
        val email : List<String>? = null,
        val contact : List<String>? = null,
        val validation_code:List<String>? = null
    ) : ApiResponse()
}
