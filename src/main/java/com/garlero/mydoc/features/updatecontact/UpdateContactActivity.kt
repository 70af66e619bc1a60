/*
 * Hosts the OTP screen for a contact update in a blank layout. onCreate starts the SMS Retriever
 * client, registers an SmsReceiver for SMS_RETRIEVED_ACTION, and then adds an OtpFragment carrying
 * the mobile and country extras from its own Intent. The receiver is unregistered in onDestroy,
 * which pairs with the registration in onCreate.
 */
package com.garlero.mydoc.features.updatecontact

import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.features.common.OtpListener
import com.garlero.mydoc.features.common.SmsReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class UpdateContactActivity : BaseActivity() {
    private lateinit var smsReceiver: SmsReceiver
    override fun getLayoutId(): Int
        = R.layout.activity_blank

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestSmsRetriever()
        registerSmsReceiver()
        // Validate is mobile exist in Intent
        // Fragment transaction
        if (savedInstanceState == null && intent.hasExtra("mobile")) {
            var fm: Fragment? = OtpFragment()
            val args = Bundle()
            args.putString("mobile", intent.getStringExtra("mobile"))
            args.putString("country", intent.getStringExtra("country"))
            fm!!.arguments = args
            MyDocApplication.getAppComponent().getNavigator().addFragment(this, fm, R.id.container, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerReceiver in onCreate, which sets the lateinit smsReceiver before this
        // can run.
        unregisterReceiver(smsReceiver)
    }

    // Start listening for SMS Retriever broadcasts
    private fun registerSmsReceiver() {
        smsReceiver = SmsReceiver()
        smsReceiver.setOtpListener(object : OtpListener {
            override fun onOtpReceived(otp: String) {

            }

            override fun onOtpFailed() {

            }
        })
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        this.registerReceiver(smsReceiver, intentFilter)
    }

    // SMS Retriever API
    // Starts the SMS retriever; the start result is not used.
    private fun requestSmsRetriever() {
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener(RetrieverStartSuccessListener)
        task.addOnFailureListener(RetrieverStartFailureListener)
    }

    /**
     * Stateless singletons, so the same listener instances serve every activity instance.
     */
    private object RetrieverStartSuccessListener : OnSuccessListener<Void?> {
        override fun onSuccess(aVoid: Void?) {

        }
    }

    private object RetrieverStartFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {

        }
    }
}
