/*
 * Builds and shows the app's standard alert dialogs and toasts from one shared object. Each dialog
 * method makes a fresh AlertDialog.Builder on the light Material alert theme, sets the title,
 * message, cancelability and buttons, then shows the result. Caller listeners are wrapped in small
 * private forwarders that pass the click straight through, while fixed private listeners either do
 * nothing or cancel the dialog. Methods that return the AlertDialog let the caller dismiss it
 * later, and the timed variant pairs a Handler runnable with a dismiss listener so the dialog
 * closes itself after a delay.
 */
package com.garlero.mydoc.common_views.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

object AlertDialogs {
    // The same dialogs for callers that reach them through instance.
    val instance: AlertDialogs get() = this

    /**
     * Shows a message-only dialog that closes itself after duration milliseconds; for example,
     * 2000 closes it two seconds after it appears. A null context throws at the !! on the next
     * line. It must run on a thread with a Looper, because the no-argument Handler binds to the
     * current thread's Looper.
     */
    fun showTimedDialog(message: String?, duration: Int, context: Context?) {
        val alertDialog = AlertDialog.Builder(context!!)
        alertDialog.setMessage(message)
        val dialog = alertDialog.create()
        dialog.show()

        val handler = Handler()
        val dRunnable = DismissRunnable(dialog)

        // If the dialog closes earlier, for example by back press or a touch outside, this removes
        // the pending runnable so the handler stops holding the dialog until the delay ends.
        dialog.setOnDismissListener(
            DismissCallbackRemover(handler, dRunnable)
        )
        handler.postDelayed(dRunnable, duration.toLong())
    }

    /**
     * Two-button dialog. The positive click goes to listener, and the negative click cancels the
     * dialog, so any OnCancelListener on it fires too. AlertDialog closes itself after either
     * button, and the shown dialog is returned so the caller can dismiss it later.
     */
    fun showConfirmDialog(
        ctx: Context,
        title: String,
        msg: String,
        positive: String,
        negative: String,
        isCancelable: Boolean,
        listener: DialogInterface.OnClickListener
    ): AlertDialog {

        val builder = AlertDialog.Builder(
            ctx,
            android.R.style.Theme_Material_Light_Dialog_Alert
        )

        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setCancelable(isCancelable)
        builder.setPositiveButton(
            positive,
            TitledClickForwarder(
                title,
                msg,
                isCancelable,
                positive,
                listener,
                negative
            )
        )

        builder.setNegativeButton(
            negative,
            CancelClickListener
        )

        val dialog = builder.create()
        dialog.show()
        return dialog
    }

    /**
     * Same two-button flow as showConfirmDialog, with the caller's view placed in the dialog body.
     */
    fun showCustomViewDialog(
        ctx: Context,
        title: String,
        msg: String,
        positive: String,
        negative: String,
        isCancelable: Boolean,
        listener: DialogInterface.OnClickListener,
        view: View
    ): AlertDialog {

        val builder = AlertDialog.Builder(
            ctx,
            android.R.style.Theme_Material_Light_Dialog_Alert
        )

        builder.setTitle(title)
        // TextUtils.isEmpty is true for an empty string, so an empty msg leaves out the message
        // area and only the custom view appears under the title.
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg)
        }
        builder.setCancelable(isCancelable)

        builder.setView(view)
        builder.setPositiveButton(positive,
            ViewClickForwarder(
                title,
                msg,
                isCancelable,
                view,
                positive,
                listener,
                negative
            )
        )
        builder.setNegativeButton(negative,
            CancelButtonListener
        )

        val dialog = builder.create()
        dialog.show()
        return dialog
    }

    /**
     * Single-button variant with no negative button. Apart from that button, it can only be closed
     * by back press or an outside touch when isCancelable is true.
     */
    fun showPositiveDialog(
        ctx: Context, title: String, msg: String,
        positive: String,
        isCancelable: Boolean,
        listener: DialogInterface.OnClickListener
    ): AlertDialog {

        val builder = AlertDialog.Builder(
            ctx,
            android.R.style.Theme_Material_Light_Dialog_Alert
        )

        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setCancelable(isCancelable)
        builder.setPositiveButton(positive, ConfirmClickForwarder(
            title,
            msg,
            isCancelable,
            positive,
            listener
        ))

        val dialog = builder.create()
        dialog.show()
        return dialog
    }

    /**
     * Show a dialog with just a message and an OK button.
     * The OK button dismisses the dialog.
     */
    fun showMessageDialog(
        ctx: Context,
        msg: String,
    ) {
        val builder = AlertDialog.Builder(
            ctx,
            android.R.style.Theme_Material_Light_Dialog_Alert
        )
        builder.setMessage(msg)

        // The no-op listener still closes the dialog, because AlertDialog dismisses itself after
        // any button click.
        builder.setPositiveButton(
            android.R.string.ok,
            NoOpClickListener
        )
        // builder.show() creates and shows the dialog in one step and returns nothing to the
        // caller, so only the user can close it. Cancelability stays at the builder default.
        builder.show()
    }

    /**
     * Works like showMessageDialog, but the OK click is passed to listener before the dialog
     * closes itself.
     */
    fun showMessageWithCallback(
        ctx: Context,
        msg: String,
        listener: DialogInterface.OnClickListener
    ) {
        val builder = AlertDialog.Builder(
            ctx,
            android.R.style.Theme_Material_Light_Dialog_Alert
        )
        builder.setMessage(msg)

        builder.setPositiveButton(
            android.R.string.ok,
            MessageClickForwarder(
                msg,
                listener
            )
        )
        builder.show()
    }

    /**
     * Show a dialog with title, message, and a positive button.
     * The positive button cancels the dialog.
     */
    fun showInfoDialog(
        ctx: Context,
        title: String, msg: String,
        positive: String, isCancelable: Boolean
    ) {

        val builder = AlertDialog.Builder(
            ctx,
            android.R.style.Theme_Material_Light_Dialog_Alert
        )
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setCancelable(isCancelable)
        // This cancels rather than dismisses, so an OnCancelListener runs just as it would on a
        // back press.
        builder.setPositiveButton(
            positive,
            CancelDialogListener
        )
        builder.show()
    }

    fun showLongToast(context: Context?, msg: String) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)

        toast.show()
    }

    fun showShortToast(context: Context?, msg: String) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)

        toast.show()
    }

    /**
     * Posted with the delay. The isShowing check makes it do nothing if the dialog has already
     * closed.
     */
    private class DismissRunnable(private val dialog: AlertDialog) : Runnable {
        override fun run() {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    private class DismissCallbackRemover(
        private val handler: Handler,
        private val runnable: Runnable
    ) : DialogInterface.OnDismissListener {

        override fun onDismiss(di: DialogInterface) {
            handler.removeCallbacks(runnable)
        }
    }

    /**
     * Hands the click to listener with the same dialog and button index.
     */
    private class MessageClickForwarder(
        msg: String,
        private val listener: DialogInterface.OnClickListener
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            listener.onClick(di, i)
        }
    }

    /**
     * Hands the positive click to listener with the same dialog and button index.
     */
    private class TitledClickForwarder(
        title: String,
        msg: String,
        isCancelable: Boolean,
        positive: String,
        private val listener: DialogInterface.OnClickListener,
        negative: String
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            listener.onClick(di, i)
        }
    }

    /**
     * Hands the positive click to listener with the same dialog and button index.
     */
    private class ViewClickForwarder(
        title: String,
        msg: String,
        isCancelable: Boolean,
        private val view: View,
        positive: String,
        private val listener: DialogInterface.OnClickListener,
        negative: String
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            listener.onClick(di, i)
        }
    }

    /**
     * Hands the positive click to listener with the same dialog and button index.
     */
    private class ConfirmClickForwarder(
        title: String,
        msg: String,
        isCancelable: Boolean,
        positive: String,
        private val listener: DialogInterface.OnClickListener
    ) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            listener.onClick(di, i)
        }
    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {}
    }

    /**
     * Used by showConfirmDialog's negative button. Cancelling also dismisses the dialog.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.cancel()
        }
    }

    private object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, whichButton: Int) {
            dialog.cancel()
        }
    }

    private object CancelButtonListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.cancel()
        }
    }
}
