/*
 * Pairs a required DiaryX value with a required HealthscreeningX value.
 */
package com.garlero.mydoc.response.mygroup

data class CloseReason(
    val diary: DiaryX,
    val healthscreening: HealthscreeningX
)
