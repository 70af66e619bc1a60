package com.garlero.mydoc.features.common

/**
 * SmsReceiver callbacks. The receiver only ever passes a non-null otp.
 */
interface OtpListener {
    /**
     * Called by [SmsReceiver] when an otp was auto detected.
     */
    fun onOtpReceived(otp: String)

    /**
     * Called by [SmsReceiver] when the otp auto detection failed.
     */
    fun onOtpFailed()
}
