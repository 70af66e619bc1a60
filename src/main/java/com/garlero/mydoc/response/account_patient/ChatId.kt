/*
 * Pairs an Int badge with a username, both required with no defaults.
 */
package com.garlero.mydoc.response.account_patient

        data class ChatId(val badge: Int, val username: String)
