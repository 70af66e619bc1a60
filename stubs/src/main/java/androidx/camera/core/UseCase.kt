// Stand-in for CameraX's UseCase: what a camera provider binds to a camera.
package androidx.camera.core

abstract class UseCase {
    internal var bound = false
}
