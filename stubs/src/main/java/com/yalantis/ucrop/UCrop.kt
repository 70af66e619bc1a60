// Stand-in for the uCrop image crop library: UCrop builds the intent for UCropActivity, which
// copies the source image to the destination uncropped, and reads its result.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class UCrop private constructor(source: Uri, destination: Uri) {
    /** One intent, so that extras a caller puts on getIntent's result travel with start. */
    private val cropIntent = Intent()
        .putExtra(EXTRA_INPUT_URI, source)
        .putExtra(EXTRA_OUTPUT_URI, destination)

    fun getIntent(context: Context): Intent = cropIntent.setClass(context, UCropActivity::class.java)

    fun start(activity: Activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP)
    }

    object Options {
        const val EXTRA_TOOL_BAR_COLOR = "com.yalantis.ucrop.ToolbarColor"
        const val EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor"
        const val EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = "com.yalantis.ucrop.UcropToolbarWidgetColor"
        // The app puts this key by its literal name too (AddGovIdFragment, GovIdVerifyFragment).
        const val EXTRA_UCROP_TITLE_TEXT_TOOLBAR = "com.yalantis.ucrop.UcropToolbarTitleText"
        // The toolbar title under its other name: the same extra, read by CameraActivity.
        const val EXTRA_TOOLBAR_TITLE = EXTRA_UCROP_TITLE_TEXT_TOOLBAR
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        internal const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        internal const val EXTRA_ERROR = "com.yalantis.ucrop.Error"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getError(result: Intent): Throwable? = result.getSerializableExtra(EXTRA_ERROR) as Throwable?
    }
}
