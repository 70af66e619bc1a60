// Stand-in for CameraX's ImageProxy: one camera frame, plane by plane.
package androidx.camera.core

import java.nio.ByteBuffer

interface ImageProxy : AutoCloseable {
    val planes: Array<PlaneProxy>

    interface PlaneProxy {
        val buffer: ByteBuffer
    }
}
