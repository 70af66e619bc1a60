/*
 * Takes one photo with the back camera, passes it to UCrop, and returns the crop result to the
 * screen that started this one. onCreate fills the toolbar and instruction texts from intent
 * extras, chooses the output directory and creates the analysis executor. onResume then checks
 * camera permission, which reaches startCamera either directly or through
 * onRequestPermissionsResult. startCamera binds preview, capture and luminosity analysis to the
 * activity lifecycle. A tap on the capture button saves a timestamped JPEG and startCrop opens
 * UCrop on it; onActivityResult then deletes the uncropped file, copies the result code and data
 * to this activity's result, and finishes.
 */
package com.garlero.mydoc.features.camera

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.logging.Logger
import com.yalantis.ucrop.UCrop

import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraActivity : BaseActivity() {

    private var preview: Preview? = null
    /**
     * Stays null until the provider listener in startCamera runs; until then takePhoto returns
     * without doing anything.
     */
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    /**
     * Assigned in onCreate, so takePhoto and startCrop depend on onCreate having run first.
     */
    private lateinit var outputDirectory: File

    /**
     * Created in onCreate for the luminosity analyzer and shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Set by startCrop to the uncropped capture so that onActivityResult can delete it afterwards.
     */
    private var sourceUri: Uri? = null
    /**
     * The destination UCrop writes the cropped image to, in the same directory as the capture.
     */
    private var croppedUri: Uri? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }


    companion object CameraActivityCompanion {
        val tag: String = CameraActivity::class.java.simpleName
    }

    /**
     * Holds only the camera permission, which is why onRequestPermissionsResult checks just
     * grantResults[0].
     */
    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Prefers a folder named after the app under the first external media dir and creates it if
     * needed. If no such dir exists, or the folder is still missing after mkdirs, it falls back to
     * internal filesDir.
     */
    private fun createOutputDirectory(): File {
        val mediaDir = externalMediaDirs.firstOrNull()?.let {
            File(it, resources.getString(R.string.app_name)).apply { mkdirs() }
        }

        return if (mediaDir != null && mediaDir.exists()) mediaDir else filesDir
    }

    /**
     * Runs on every onResume. If the permission is already held it goes straight to startCamera;
     * otherwise the outcome arrives in onRequestPermissionsResult under request code 190.
     */
    private fun requestCameraPermission() {
        val permitted = MyDocApplication.getInstance().getPermissionHelper().hasPermissions(this, requiredPermissions)
        if (!permitted) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 190)
        } else {
            startCamera()
        }
    }

    private fun setupToolbar() {
        intent.hasExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR)
        // The title comes from UCrop's toolbar-title extra, and the navigation button finishes the
        // activity without setting a result.
        findViewById<MyDocToolbar>(ViewIds.toolbar).title = intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR)
        findViewById<MyDocToolbar>(ViewIds.toolbar).setNavigationClickListener {
            this.finish()
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main thread after the provider future has completed, so get()
        // returns here without blocking.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider

            preview = Preview.Builder().build()

            imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()

            imageAnalysis = ImageAnalysis.Builder()
                    .build()
                    .also {
                        // Frames are analysed on the single-thread cameraExecutor, and each
                        // frame's average luma is only logged.
                        it.setAnalyzer(cameraExecutor, LuminosityAnalyzer { luma ->
                            Logger.logDebug(tag, "Average luminosity: $luma")
                        })
                    }

            val cameraSelector =
                    CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

            try {
                // startCamera can run again on every resume, so existing bindings are dropped
                // before the three use cases are bound again.
                cameraProvider.unbindAll()
                // Binding to this activity's lifecycle lets CameraX open and close the camera as
                // the activity starts and stops; a failure here is only logged.
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis)
                preview?.setSurfaceProvider(findViewById<PreviewView>(ViewIds.previewView).createSurfaceProvider())
            } catch (exc: Exception) {
                Logger.logError(tag, "Use case binding failed : " + exc)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Saves a JPEG named after the current time down to milliseconds. A capture error is only
     * logged and the screen stays open; a successful save continues into startCrop on the main
     * thread.
     */
    private fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Create time-stamped output file to hold the image
        val photoFile = File(
                outputDirectory,
                SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
                ).format(System.currentTimeMillis()) + ".jpg")

        // Create output options object which contains the file
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Setup image capture listener which is triggered after photo has
        // been taken
        imageCapture.takePicture(
                outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                Logger.logError(tag, "Photo capture failed: ${exc.message}")
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                val savedUri = Uri.fromFile(photoFile)
                Logger.logDebug(tag, "Photo capture succeeded: $savedUri")
                startCrop(savedUri)
            }
        })
    }

    /**
     * Remembers the capture for later deletion, picks a new timestamped JPEG in outputDirectory as
     * the crop target, and launches UCrop from this activity for a result.
     */
    fun startCrop(sourceUri: Uri) {
        this.sourceUri = sourceUri

        croppedUri = Uri.fromFile(File(outputDirectory, SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
        ).format(System.currentTimeMillis()) + ".jpg"))
        val crop = UCrop.of(sourceUri, croppedUri!!)
        val cropIntent = crop.getIntent(baseContext)
        val color = ContextCompat.getColor(baseContext, R.color.colorPrimary)
        cropIntent.putExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, color)
        cropIntent.putExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, color)
        // The toolbar title is passed on only when it is non-empty.
        if (!TextUtils.isEmpty(findViewById<MyDocToolbar>(ViewIds.toolbar).title)) {
            cropIntent.putExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR, findViewById<MyDocToolbar>(ViewIds.toolbar).title.toString())
        }
        cropIntent.putExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, ContextCompat.getColor(baseContext, R.color.color_white))
        // The crop result comes back through onActivityResult.
        crop.start(this)
    }

    /**
     * Fills both instruction lines from the "instruction" and "sub.instruction" extras; a missing
     * extra gives null, which leaves the text view empty.
     */
    fun setupInstructions() {
        intent.hasExtra("instruction")
        findViewById<AppCompatTextView>(ViewIds.txtInstruction).text = intent.getStringExtra("instruction")

        intent.hasExtra("sub.instruction")
        findViewById<AppCompatTextView>(ViewIds.txtSubInstruction).text = intent.getStringExtra("sub.instruction")
    }

    /**
     * Treats every activity result as the crop result, whatever the request code. It deletes the
     * uncropped capture, then forwards the result code and data to this activity's caller before
     * finishing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MyDocApplication.getInstance().getFileHelper().deleteFile(sourceUri!!)
        setResult(resultCode, data)
        finish()
    }

    /**
     * Nothing here touches the camera; starting it waits for onResume so that the permission check
     * comes first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupInstructions()
        outputDirectory = createOutputDirectory()
        cameraExecutor = Executors.newSingleThreadExecutor()
        findViewById<AppCompatImageView>(ViewIds.captureButton).setOnClickListener {
            takePhoto()
        }
    }


    /**
     * Other request codes are ignored. An empty result array, as from an interrupted request,
     * counts as a denial: it shows a toast and closes the screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 190) {
            if (grantResults.isNotEmpty() && (grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED)) {
                 startCamera()
            } else {
                AlertDialogs.showShortToast(this, resources.getString(R.string.permission_not_granted))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requestCameraPermission()
    }

    /**
     * Stops the analysis thread created in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    /**
     * Computes the mean brightness of each frame from its first plane and reports it to the
     * listener.
     */
    private class LuminosityAnalyzer(private val listener: (Double) -> Unit) : ImageAnalysis.Analyzer {

        /**
         * Rewinding first makes the copy start at position zero even if the buffer was read
         * before, so the whole plane is copied.
         */
        private fun ByteBuffer.toByteArray(): ByteArray {
            rewind()    // Rewind the buffer to zero
            val data = ByteArray(remaining())
            get(data)   // Copy the buffer into a byte array
            return data // Return the byte array
        }

        override fun analyze(image: ImageProxy) {

            val buffer = image.planes[0].buffer
            val data = buffer.toByteArray()
            // Masking with 0xFF turns signed bytes into values from 0 to 255; for example, bytes 0
            // and -1 become 0 and 255, which average to 127.5.
            val pixels = data.map { it.toInt() and 0xFF }
            val luma = pixels.average()

            listener(luma)

            // The frame has to be closed so that CameraX delivers the next one to the analyzer.
            image.close()
        }
    }
}
