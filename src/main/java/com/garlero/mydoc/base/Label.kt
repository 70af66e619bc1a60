/*
 * Carries one label text that outside code can read but not set.
 */
package com.garlero.mydoc.base

open class Label {
    var label: String? = null
        private set
}
