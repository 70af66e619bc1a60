/*
 * Converts between Bitmaps, Base64 text, image URLs and local files. It PNG-compresses a Bitmap to
 * Base64 and decodes it back, fetches and decodes an image from a URL, and Base64-encodes a file's
 * raw bytes from a file Uri. Errors give null, except on the file path.
 */
package com.garlero.mydoc.logging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

class ImageCodec {

    fun encodeBitmapToBase64(bm: Bitmap): String? {
        try {
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality 100 has no effect; Base64.DEFAULT inserts line
            // breaks, which the DEFAULT decode below accepts.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val b = baos.toByteArray()
            return Base64.encodeToString(b, Base64.DEFAULT)
        } catch (e: Exception) {
            return null
        }
    }

    fun decodeBase64Image(b64: String): Bitmap? {
        try {
            val imageBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch (e: Exception) {
            return null
        }
    }

    fun downloadImage(imageURL: String?): Bitmap? {
        var image: Bitmap? = null
        try {
            val url = URL(imageURL)
            image = url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return image
    }

    fun encodeToBase64(uri: Uri): String {
        // The Uri must use the file scheme; any other scheme makes the URI-to-File conversion
        // throw, and nothing here catches it.
        val file = File(java.net.URI(uri.toString()))
        val fileNew = File(file.path)
        return Base64.encodeToString(fileNew.readBytes(), Base64.DEFAULT)
    }

    // The same encoding under the other name that a class calls.
    fun encode(uri: Uri) = encodeToBase64(uri)
}
