/*
 * Holds one required, read-only enabled flag with no default value.
 */
package com.garlero.mydoc.response.mygroup

data class DiaryX(
    val enabled: Boolean
)
