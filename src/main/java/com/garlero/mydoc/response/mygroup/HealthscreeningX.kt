/*
 * Same shape as Healthscreening but a distinct type, so instances never equal Healthscreening
 * ones.
 */
package com.garlero.mydoc.response.mygroup

data class HealthscreeningX(
    val enabled: Boolean
)
