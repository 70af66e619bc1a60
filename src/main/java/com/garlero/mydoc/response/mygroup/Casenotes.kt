/*
 * Groups a Diary, a Healthscreening and a healths list of untyped elements.
 */
package com.garlero.mydoc.response.mygroup

data class Casenotes(
    val diary: Diary,
    val healths: List<Any>,
    val healthscreening: Healthscreening
)
