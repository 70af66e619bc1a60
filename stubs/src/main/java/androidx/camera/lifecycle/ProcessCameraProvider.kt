// Stand-in for CameraX's ProcessCameraProvider: binds use cases to a camera. There is no camera
// device here; a bound ImageCapture can take pictures.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<UseCase>()

    fun unbindAll() {
        bound.forEach { it.bound = false }
        bound.clear()
    }

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?): Camera {
        useCases.filterNotNull().forEach {
            it.bound = true
            bound.add(it)
        }
        return object : Camera {}
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
