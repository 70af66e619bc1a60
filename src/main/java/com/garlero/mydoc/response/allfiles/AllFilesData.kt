/*
 * Mutable holder for one file entry's metadata, such as type, storage bucket, timestamps, URL and
 * name, with every property defaulting to null.
 */
package com.garlero.mydoc.response.allfiles

import java.util.Date

data class AllFilesData(
        var id: String? = null,
        var type: String? = null,
        var sub_type: String? = null,
        var content_type: String? = null,
        var bucket: String? = null,
        var description: String? = null,
        var created_at: Date?= null,
        var updated_at: Date?= null,
        var url: String? = null,
        var fileName: String? = null
)
