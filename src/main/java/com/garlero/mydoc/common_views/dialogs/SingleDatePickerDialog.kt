/*
 * Shows a date picker while keeping at most one reference in a companion field, so a call to
 * showDatePicker made while that dialog is showing is ignored. The picker opens on the given
 * calendar's date, or on today, and the chosen date goes to the listener passed in.
 */
package com.garlero.mydoc.common_views.dialogs

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import java.util.Calendar

/**
 * Provides a custom [DatePickerDialog] that prevents multiple instances from being shown.
 */
class SingleDatePickerDialog(
    context: Context,
    theme: Int,
    listener: DatePickerDialog.OnDateSetListener?,
    year: Int,
    month: Int,
    day: Int
) : DatePickerDialog(context, theme, listener, year, month, day) {

    companion object {
        private var instance: SingleDatePickerDialog? = null

        // The same methods for callers that reach them through helper.
        val helper: Companion get() = this

        fun getInstance(): SingleDatePickerDialog? {
            return instance
        }

        fun setInstance(dialog: SingleDatePickerDialog?) {
            instance = dialog
        }

        private fun isDialogShowing(): Boolean {
            val dialog = getInstance()
            return (dialog != null && dialog.isShowing)
        }

        fun showDatePicker(
            context: Context,
            calendar: Calendar?,
            listener: DatePickerDialog.OnDateSetListener?
        ) {

            if (isDialogShowing()) {
                return
            }

            // A null calendar opens the picker on today. Calendar.MONTH is zero-based, as
            // DatePickerDialog expects, so 15 March gives year, 2, 15.
            val localCalendar = calendar ?: Calendar.getInstance()

            val year: Int = localCalendar
                .get(Calendar.YEAR)

            val month: Int = localCalendar
                .get(Calendar.MONTH)

            val day: Int = localCalendar
                .get(Calendar.DAY_OF_MONTH)

            setInstance(
                SingleDatePickerDialog(
                    context,
                    android.R.style.Theme_DeviceDefault_Dialog_Alert,
                    listener,
                    year,
                    month,
                    day
                )
            )

            getInstance()?.show()
        }
    }

    /**
     * Setting any dismiss listener clears the held reference. After that, isDialogShowing returns
     * false, and the next showDatePicker builds a new dialog even if this one is still open.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
        instance = null
    }
}
