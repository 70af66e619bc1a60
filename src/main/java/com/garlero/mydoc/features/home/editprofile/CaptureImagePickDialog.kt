package com.garlero.mydoc.features.home.editprofile

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseBottomSheetFragment
import com.garlero.mydoc.features.camera.CameraActivity
import com.yalantis.ucrop.UCrop

/**
 * Takes a new profile photo with the camera screen or picks one from the gallery, and hands it to
 * the parent fragment as the "bitmap" extra of request 767.
 */
class CaptureImagePickDialog : BaseBottomSheetFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_capture_image_pick

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.use_camera_text).setOnClickListener {
            startActivityForResult(Intent(context, CameraActivity::class.java), UCrop.REQUEST_CROP)
        }
        view.findViewById<View>(R.id.choose_gallery_text).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera screen returns its cropped photo, the gallery the picked one.
        val uri = if (data == null) null else if (requestCode == UCrop.REQUEST_CROP) UCrop.getOutput(data) else data.data
        if (resultCode == Activity.RESULT_OK && uri != null) {
            val bitmap = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            parentFragment?.onActivityResult(767, Activity.RESULT_OK, Intent().putExtra("bitmap", bitmap))
        }
        dismiss()
    }

    companion object {
        private const val REQUEST_GALLERY = 768
    }
}
