/*
 * Holds the method and uri strings that EmcResponse carries as its endpoint.
 */
package com.garlero.mydoc.response.profile_emc

data class Endpoint(
    val method:String,
    val uri:String
)
