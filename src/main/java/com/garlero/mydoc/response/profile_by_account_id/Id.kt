/*
 * Wraps one string; backticks let the property name start with $.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Id(
    var `$oid`: String
)
