// Stand-in for CameraX's ImageAnalysis use case. There is no camera device here, so the analyzer
// is kept but gets no frames.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis private constructor() : UseCase() {
    private var analyzer: Analyzer? = null

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.analyzer = analyzer
    }

    class Builder {
        fun build() = ImageAnalysis()
    }
}
