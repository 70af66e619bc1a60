// Stand-in for CameraX's Camera: the camera that use cases are bound to. There is no camera device here.
package androidx.camera.core

interface Camera
