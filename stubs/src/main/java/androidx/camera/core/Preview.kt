// Stand-in for CameraX's Preview use case. There is no camera device here, so no frames reach
// the surface provider.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    private var surfaceProvider: SurfaceProvider? = null

    interface SurfaceProvider

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        fun build() = Preview()
    }
}
