/*
 * Each menu entry either starts an activity for a result or, for audio, opens the recorder dialog
 * and closes the sheet. onActivityResult turns a successful result into a Uri, hands it to the
 * parent fragment's onActivityResult and then dismisses the sheet whether or not a file came back.
 * Video capture first needs the camera permission, and a grant arriving in
 * onRequestPermissionsResult starts the capture that the click could not. A recorded video is
 * copied into a new file before it is forwarded.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.attachment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.audiorecorder.AudioRecorderDialog
import com.garlero.mydoc.base.BaseBottomSheetFragment
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.databinding.TextOnlyBinding
import com.garlero.mydoc.features.camera.CameraActivity
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * The chat's attachment menu: a photo from the camera or the gallery, a recorded video, an audio
 * recording or a document. The chosen file goes to the parent fragment (the chat) as an activity
 * result with its Uri under "URI": 767 an image, 777 a video (a file Uri, as the upload reads the
 * file), 799 a document; the audio recorder, shown beside this menu, answers 111 itself.
 */
class AttachmentDialogFragment : BaseBottomSheetFragment() {

    private var binding: TextOnlyBinding? = null

    override fun getLayoutId(): Int = R.layout.fragment_dialog_attachment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.setGroup(MyDocApplication.appComponent.localizedStrings)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.useCameraText?.setOnClickListener {
            // The camera result comes back under UCrop's crop request code, so onActivityResult
            // reads it with UCrop.getOutput and forwards it as an image.
            startActivityForResult(Intent(context, CameraActivity::class.java), UCrop.REQUEST_CROP)
        }
        binding?.chooseGalleryText?.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), IMAGE)
        }
        binding?.recordVideoText?.setOnClickListener {
            // The camera app may only record for an app that holds the camera permission.
            val camera = arrayOf(Manifest.permission.CAMERA)
            if (MyDocApplication.appComponent.permissionManager.hasPermissions(context, camera)) {
                startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), VIDEO)
            } else {
                // The permission request reuses the VIDEO code, which onRequestPermissionsResult
                // matches to retry the capture.
                requestPermissions(camera, VIDEO)
            }
        }
        binding?.audioRecorderText?.setOnClickListener {
            AudioRecorderDialog().show(parentFragmentManager, "")
            dismiss()
        }
        binding?.attachFileText?.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf"), DOCUMENT)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, as one permission was asked for. A denial or an empty
        // result (an interrupted request) starts nothing.
        if (requestCode == VIDEO && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), VIDEO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri? = when {
            // A cancelled pick or a result without data gives null, so nothing is forwarded, but
            // the sheet is still dismissed.
            resultCode != Activity.RESULT_OK || data == null -> null
            requestCode == UCrop.REQUEST_CROP -> UCrop.getOutput(data)
            requestCode == VIDEO -> data.data?.let { copyToVideoFile(it) }
            else -> data.data
        }
        if (uri != null) {
            // Gallery and document results keep their own request code, e.g. a PDF pick arrives as
            // 799.
            val code = if (requestCode == UCrop.REQUEST_CROP) IMAGE else requestCode
            parentFragment?.onActivityResult(code, Activity.RESULT_OK, Intent().putExtra("URI", uri))
        }
        dismiss()
    }

    private fun copyToVideoFile(video: Uri): Uri? {
        // Without a file Uri the video is dropped, and onActivityResult forwards nothing.
        val file = ChatUtils.createVideoFileUri() ?: return null
        // The video's content is streamed into the new file, and use closes both streams even when
        // the copy throws.
        requireContext().contentResolver.openInputStream(video)?.use { input ->
            File(file.path!!).outputStream().use { input.copyTo(it) }
        }
        return file
    }

    companion object {
        private const val IMAGE = 767
        private const val VIDEO = 777
        private const val DOCUMENT = 799
    }
}
