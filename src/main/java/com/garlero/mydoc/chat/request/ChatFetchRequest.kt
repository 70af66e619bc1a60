/*
 * Builds a fetch request whose type is fixed to "fetch"; the caller supplies the id, fetch type,
 * fetch object and exhaustiveness, and optionally paging.
 */
package com.garlero.mydoc.chat.request

class ChatFetchRequest(objectId: String?, fetchType: String?, fetchObject: String?, exhaustive: Boolean?) : ChatBaseRequest() {
    var from: String? = null
    var before: String? = null
    var after: String? = null
    var next_page: Int? = null
    var fetch_type: String? = null
    var fetch_object: String? = null
    var exhaustive: Boolean? = null
    var page_size: Int? = null
    var page: Int? = null


    /**
     * Runs for both constructors, so object_type is "fetch" whichever one is used.
     */
    init {
        object_type = "fetch"
        object_id = objectId
        this.fetch_type = fetchType
        this.fetch_object = fetchObject
        this.exhaustive = exhaustive
    }

    /**
     * Runs the primary constructor first and then sets paging. For example, page 2 and page_size
     * 20 set just those two values, while from, before, after and next_page stay null.
     */
    constructor(objectId: String?, fetchType: String?, fetchObject: String?, exhaustive: Boolean?, page: Int?, page_size: Int?) : this(objectId, fetchType, fetchObject, exhaustive) {
        this.page = page
        this.page_size = page_size
    }
}
