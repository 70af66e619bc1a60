/*
 * Holds the common status fields of an API reply; code outside the class can only read them.
 */
package com.garlero.mydoc.base

/**
 * Base api response
 */
open class ApiResponse constructor() {
    var timestamp: String? = null
        private set
    var success: Boolean? = null
        private set
    var message: String? = null
        private set
    var code: String? = null
        private set
}
