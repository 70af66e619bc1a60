/*
 * Holds one image's file name, content type, size, bucket, timestamps and URL; every field is
 * mutable and nullable.
 */
package com.garlero.mydoc.response.patient_account_id

import java.util.Date

 /**
  * Every field has a default: id and size start at 0, the rest at null.
  */
 data  class FrontImage (

    var id: Int? = 0,
    var filename: String? = null,
    var content_type: String? = null,
    var size: Int? = 0,
    var bucket: String? = null,
    var created_at: Date? = null,
    var updated_at: Date? = null,
    var deleted_at: Date? = null,
    var type: String? = null,
    var image_url: String? = null

 ) {
}
