package com.garlero.mydoc.features.common.model

/**
 * Metadata of a file.
 */
class FileMetadata(
    val title: String? = null,
    val subtitle: String? = null,
    val author: String? = null,
    val path: String? = null,
    val mimeType: String? = null,
    val size: Int? = null)
