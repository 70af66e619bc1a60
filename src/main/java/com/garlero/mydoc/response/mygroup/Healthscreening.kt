/*
 * Holds a single enabled flag, and equality compares only that Boolean.
 */
package com.garlero.mydoc.response.mygroup

data class Healthscreening(
    val enabled: Boolean
)
