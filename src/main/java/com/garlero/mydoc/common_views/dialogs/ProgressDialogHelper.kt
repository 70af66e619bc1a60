/*
 * Shows one indeterminate progress dialog with a message, built from the mydoc_progress_dialog
 * layout, and closes it on request. The helper keeps the shown Dialog in a field, so show and
 * dismissProgress must be called on the same helper object. show closes any earlier dialog before
 * creating the next one. dismissProgress clears the field, so repeated calls do nothing.
 */
package com.garlero.mydoc.common_views.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import com.garlero.mydoc.R
import com.google.android.material.textview.MaterialTextView

class ProgressDialogHelper {

    private var instance: ProgressDialogHelper? = null
    private var dialog: Dialog? = null
    private var progressBar: ProgressBar? = null

    /**
     * Creates a second helper on the first call and returns that same one afterwards. Its dialog
     * field is separate from this helper's field.
     */
    fun getInstance(): ProgressDialogHelper {
        if (instance == null) {
            instance = ProgressDialogHelper()
        }
        return instance!!
    }

    fun dismissProgress() {
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }

    fun show(
        context: Context,
        message: String,
        isCancellable: Boolean,
        listener: DialogInterface.OnKeyListener?
    ) {
        // The field holds only the latest dialog, so an earlier one is closed before it is
        // replaced.
        dialog?.dismiss()
        dialog = Dialog(context)
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setContentView(R.layout.mydoc_progress_dialog)
            progressBar = it.findViewById(R.id.progress_bar)
            // The cast throws if the layout has no MaterialTextView with this id.
            val progressText = it.findViewById(R.id.progress_text) as MaterialTextView
            progressText.text = message
            progressText.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
            progressBar?.isIndeterminate = true
            it.setCancelable(isCancellable)
            it.setCanceledOnTouchOutside(isCancellable)
            it.setOnKeyListener(listener)

            it.show()
        }
    }


}
