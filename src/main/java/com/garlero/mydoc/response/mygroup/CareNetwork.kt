/*
 * Two mutable nullable booleans that default to false when not passed.
 */
package com.garlero.mydoc.response.mygroup

data class CareNetwork(
    var ask_health_question: Boolean?=false,
    var consult_doctor: Boolean?=false
)
