// Stand-in for CameraX's CameraSelector: which lens to use. There is no camera device here, so
// every lens is the same.
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int) {

    class Builder {
        private var lensFacing = LENS_FACING_BACK

        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }

        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_BACK = 1
    }
}
