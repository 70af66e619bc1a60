// Stand-in for the OTP entry library's OnOtpCompletionListener: told the code once all its characters are typed.
package com.mukesh

fun interface OnOtpCompletionListener {
    fun onOtpCompleted(otp: String)
}
