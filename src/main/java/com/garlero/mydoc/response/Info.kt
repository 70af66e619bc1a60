/*
 * Wraps a single nullable Patient value.
 */
package com.garlero.mydoc.response

data class Info(
    val patient: Patient?
)
