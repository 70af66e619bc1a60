// Stand-in for uCrop's crop screen: there is no crop editor here. It copies the source image to
// the destination as it is and returns the destination with RESULT_OK, or the failure with
// UCrop.RESULT_ERROR.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.FileOutputStream

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
            val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
            contentResolver.openInputStream(source)!!.use { input ->
                val output = if (destination.scheme == "file") FileOutputStream(destination.path)
                    else contentResolver.openOutputStream(destination)!!
                output.use { input.copyTo(it) }
            }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }
}
