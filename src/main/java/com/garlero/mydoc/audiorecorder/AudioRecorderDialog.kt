/*
 * A bottom sheet that records microphone audio to an AAC file on external storage and hands the
 * file's URI to its parent fragment. On each resume it asks for the storage and audio permissions,
 * and it closes itself if the first grant result comes back refused. The record button switches
 * between startRecording and stopRecording, which share recorder, outputPath and isRecording. The
 * forward button sends outputPath to the parent and then closes the sheet. Forwarding is disabled
 * while a recording runs and enabled again once it stops.
 */
package com.garlero.mydoc.audiorecorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseBottomSheetFragment
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import java.io.File
import java.io.IOException

class AudioRecorderDialog : BaseBottomSheetFragment(), View.OnClickListener {
    private companion object {
        /**
         * Request code passed to the parent's onActivityResult together with the recorded file's
         * URI.
         */
        const val RECORDING_COMPLETED = 111
    }

    /**
     * The order matters to onRequestPermissionsResult, which reads the grant result at index 0,
     * the storage-read entry.
     */
    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * Tags this fragment's permission request so the result callback can recognise it.
     */
    private val permissionRequestCode = 766

    /**
     * Non-null only from startRecording until stopRecording releases it.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Path of the current or last recording. It is set when a recording starts and cleared after
     * forwarding or when a recording with no audio is deleted.
     */
    private var outputPath: String? = null
    private var isRecording: Boolean = false

    override fun onDestroyView() {
        // A recording still running when the sheet closes is stopped, which releases the recorder.
        if (isRecording) stopRecording()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantedResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantedResults)

        if (requestCode == permissionRequestCode) {
            // An empty result array also counts as refused, so the toast is shown and the sheet is
            // dismissed.
            if (grantedResults.isEmpty() || grantedResults[0] !=
                PackageManager.PERMISSION_GRANTED
            ) {
                AlertDialogs.instance.showShortToast(
                    context!!,
                    "Unfortunately You are Denied Permission to Perform this Operation."
                )
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so permissions withdrawn while the sheet was in the background are
        // requested again.
        checkPermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatImageView>(ViewIds.imgRecord).setOnClickListener(this)
        view.findViewById<AppCompatImageView>(ViewIds.imgCancel).setOnClickListener(this)
        view.findViewById<AppCompatImageView>(ViewIds.imgFwd).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.imgRecord -> {
                if (isRecording) {
                    stopRecording()
                } else {
                    startRecording()
                }
            }

            ViewIds.imgCancel -> {
                dismiss()
            }

            ViewIds.imgFwd -> {
                // With no path there is nothing to hand over, so the tap does nothing.
                if (outputPath == null) {
                    return
                }

                val fwdData = Intent()
                // The extra holds a Uri parsed from a bare file path, so it has no scheme.
                fwdData.putExtra("URI", Uri.parse(outputPath))

                // The result goes straight to the parent fragment's onActivityResult. With no
                // parent it is dropped, but the sheet still closes below.
                this.parentFragment?.onActivityResult(RECORDING_COMPLETED,
                    Activity.RESULT_OK, fwdData)

                // Cleared before dismissing, so a later tap finds no path and hands nothing over.
                this.outputPath = null
                dismiss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_audio_recorder
    }

    /**
     * Names the file from the current time in the pattern yyyyMMdd_HHmmss plus .aac. The file goes
     * in a MyDoc folder at the external storage root, and the folder is created if it is missing.
     */
    private fun buildOutputPath(): String {
        val fileName = MyDocApplication.getAppComponent()
            .getDateUtils().format("yyyyMMdd_HHmmss")

        val appDir =
            File(Environment.getExternalStorageDirectory(), "MyDoc")

        if (!appDir.exists()) {
            appDir.mkdirs()
        }

        return appDir.absolutePath + "/" + fileName + ".aac"
    }

    private fun checkPermissions() {
        val permissionManager = MyDocApplication.getAppComponent().getPermissionManager()
        // A request is made only when permissions are missing, and the answer arrives in
        // onRequestPermissionsResult.
        if (! permissionManager.hasPermissions(context, requiredPermissions)) {
            requestPermissions(requiredPermissions, permissionRequestCode)
        }
    }

    private fun startRecording() {
        try {
            // The buttons switch to the recording state before the recorder is built.
            requireView().findViewById<AppCompatImageView>(ViewIds.imgRecord).isSelected = true
            requireView().findViewById<AppCompatImageView>(ViewIds.imgFwd).isEnabled = false

            requireView().findViewById<AppCompatImageView>(ViewIds.imgRecordingStatus).isSelected = true

            recorder = MediaRecorder()

            this.outputPath = buildOutputPath()

            // MediaRecorder needs this order: source, then output format, then encoder and file,
            // then prepare before start. A wrong order throws IllegalStateException, and prepare
            // can throw IOException; both are caught below.
            recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder?.setOutputFile(this.outputPath)

            recorder?.prepare()
            recorder?.start()

            // Set only once start has returned. A failed start leaves isRecording false, so
            // stopRecording will not touch the recorder.
            isRecording = true

            AlertDialogs.instance.showShortToast(context!!, "Recording started!")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun stopRecording() {
        // onClick and onDestroyView already check isRecording before calling, so from them the
        // else branch is never reached.
        if (isRecording) {
            requireView().findViewById<AppCompatImageView>(ViewIds.imgRecord).isSelected = false

            requireView().findViewById<AppCompatImageView>(ViewIds.imgRecordingStatus).isSelected = false
            requireView().findViewById<AppCompatImageView>(ViewIds.imgFwd).isEnabled = true

            // Stop, reset, then release frees the native recorder. Nulling it makes the next start
            // build a fresh instance. Stopped before any audio was written, stop throws and the
            // file holds no recording: it is deleted and there is nothing to forward.
            try {
                recorder?.stop()
            } catch (e: RuntimeException) {
                outputPath?.let { File(it).delete() }
                outputPath = null
            }
            recorder?.reset()
            recorder?.release()
            recorder = null

            // Cleared after the recorder is released, so the next tap on the record button starts
            // a new recording.
            isRecording = false

            AlertDialogs.instance.showShortToast(context!!, "Recording Stopped!")
        } else {
            AlertDialogs.instance.showShortToast(context!!, "You are not recording right now!")
        }
    }
}
