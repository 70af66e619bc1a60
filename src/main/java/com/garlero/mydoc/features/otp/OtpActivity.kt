/*
 * Hosts the verification-code screen. On creation it records a screen view, asks Play services to
 * start listening for a verification SMS and registers a broadcast receiver for the SMS-retrieved
 * action. When the launching intent carries registration data, it passes that data to a new
 * OtpFragment placed in the container view. The receiver created in onCreate is stored in a field
 * so that onDestroy unregisters the same instance.
 */
package com.garlero.mydoc.features.otp

import android.content.IntentFilter
import android.os.Bundle
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.features.common.OtpListener
import com.garlero.mydoc.features.common.SmsReceiver
import com.garlero.mydoc.features.login.PojoHolder
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class OtpActivity: BaseActivity() {
    //region smsReceiver
    private var smsReceiver: SmsReceiver? = null

    /**
     * Creates a new SmsReceiver with its OtpListener and registers it for the SMS_RETRIEVED
     * action. The instance is kept in smsReceiver because unregisterReceiver in onDestroy must
     * receive that exact object.
     */
    private fun registerSmsReceiver() {
        smsReceiver = SmsReceiver()
        smsReceiver?.setOtpListener(object : OtpListener {
            override fun onOtpReceived(otp: String) {

            }

            override fun onOtpFailed() {
            }
        })
        val filter = IntentFilter()
        filter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        registerReceiver(smsReceiver, filter)
    }

    /**
     * Starts the SMS Retriever client for this activity. The result of the returned task goes to
     * the two listener objects declared below.
     */
    private fun startSmsRetriever() {
        SmsRetriever.getClient(this)
            .startSmsRetriever().addOnSuccessListener(NoOpSuccessListener).addOnFailureListener(FailureListener)
    }

    private object NoOpSuccessListener :
        OnSuccessListener<Void> {
        override fun onSuccess(param: Void?) {
        }
    }

    private object FailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
        }
    }
    //endregion

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyDocApplication.appComponent.analytics().trackScreen(getString(R.string.seg_verify_number_page))
        startSmsRetriever()
        registerSmsReceiver()
        // The fragment is added only when the registration extra is present. The parcelable is
        // copied into the fragment's arguments under the same key, which is where OtpFragment
        // reads it in onCreateView.
        if(intent.hasExtra("key.registration.key")) {
            val fragment = OtpFragment()
            val bundle = Bundle()
            val registrationPojo: PojoHolder.RegistrationPojo? = intent.getParcelableExtra("key.registration.key")
            bundle.putParcelable("key.registration.key", registrationPojo)
            fragment.arguments = bundle
            MyDocApplication.appComponent.fragmentNavigator().replaceFragment(
                this,
                fragment,
                R.id.container,
                true
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(smsReceiver)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blank
    }
}
