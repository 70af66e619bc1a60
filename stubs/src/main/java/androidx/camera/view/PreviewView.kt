// Stand-in for CameraX's PreviewView: a plain black view, as there is no camera image to show here.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        setBackgroundColor(Color.BLACK)
    }

    fun createSurfaceProvider(): Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
}
