/*
 * Immutable value record holding a name plus front and back page strings.
 */
package com.garlero.mydoc.response.mygroup

data class Feedback(
    val back_page: String,
    val front_page: String,
    val name: String
)
