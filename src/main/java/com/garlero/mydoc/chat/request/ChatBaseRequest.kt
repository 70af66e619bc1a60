/*
 * Type, id and time fields inherited by the fetch, send, state and typing requests.
 */
package com.garlero.mydoc.chat.request

open class ChatBaseRequest {
    var object_type: String? = null
    var object_id: String? = null
    var object_time: String? = null
}
