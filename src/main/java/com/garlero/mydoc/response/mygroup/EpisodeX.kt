/*
 * Holds a name, a subject and a fixed_subject flag, all required and read-only.
 */
package com.garlero.mydoc.response.mygroup

data class EpisodeX(
    val fixed_subject: Boolean,
    val name: String,
    val subject: String
)
