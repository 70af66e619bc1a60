/*
 * Receives SMS Retriever broadcasts and passes the result to a single OtpListener. A successful
 * retrieval sends the message text with a fixed prefix removed, and a timeout reports failure. The
 * listener must be set through setOtpListener before the broadcast arrives, otherwise the result
 * is dropped without notice.
 */
package com.garlero.mydoc.features.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garlero.mydoc.logging.Logger
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsReceiver : BroadcastReceiver() {

    /**
     * Only one listener is held, and each call to setOtpListener replaces the previous one.
     */
    private var otpListener: OtpListener? = null

    fun setOtpListener(otpReceivedListener: OtpListener) {
        this.otpListener = otpReceivedListener
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // Broadcasts with any other action, and status codes other than success and timeout, are
        // ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent?.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status.getStatusCode()) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String

                    Logger.logDebug(TAG, "onReceive: failure")

                    otpListener?.let {
                        // Extract one-time code from the message
                        val otp = message.replace("<#> Your otp code is : ", "")
                        it.onOtpReceived(otp)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for SMS timed out
                    Logger.logDebug(TAG, "onReceive: failure")

                    otpListener?.onOtpFailed()
                }
            }
        }

    }

    companion object {
        private val TAG = SmsReceiver::class.java.simpleName
    }
}
