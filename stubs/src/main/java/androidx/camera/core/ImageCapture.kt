// Stand-in for CameraX's ImageCapture use case. There is no camera device here: a capture writes a
// small solid-colour JPEG to the requested file and reports it saved.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults

    interface OnImageSavedCallback {
        fun onImageSaved(output: OutputFileResults)
        fun onError(exc: ImageCaptureException)
    }

    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        executor.execute {
            if (!bound) {
                callback.onError(ImageCaptureException("Not bound to a camera", null))
                return@execute
            }
            try {
                val image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
                image.eraseColor(Color.rgb(70, 130, 180))
                FileOutputStream(options.file).use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                callback.onImageSaved(OutputFileResults())
            } catch (e: Exception) {
                callback.onError(ImageCaptureException("Could not save the photo: ${e.message}", e))
            }
        }
    }

    class Builder {
        /** Without a camera every capture is as fast as it gets, so the mode changes nothing. */
        fun setCaptureMode(captureMode: Int) = this

        fun build() = ImageCapture()
    }

    companion object {
        const val CAPTURE_MODE_MINIMIZE_LATENCY = 1
    }
}
