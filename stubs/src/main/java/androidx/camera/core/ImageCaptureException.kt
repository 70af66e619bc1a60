// Stand-in for CameraX's ImageCaptureException: why a capture failed.
package androidx.camera.core

class ImageCaptureException(message: String, cause: Throwable?) : Exception(message, cause)
