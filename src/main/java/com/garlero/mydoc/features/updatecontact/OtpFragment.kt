/*
 * Shows the screen where the user enters the code sent to a new mobile number, and returns that
 * number to the host activity once the server accepts the code. onCreateView reads the mobile and
 * country arguments and gets OtpViewModel. onViewCreated then observes its success and error
 * LiveData, and either verifies at once with an empty code or wires up the input, toolbar and
 * timer. A completed code calls verifyOtp, the timer running out calls sendOtp, and a success ends
 * the activity with RESULT_OK.
 */
package com.garlero.mydoc.features.updatecontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocTimerProgressBar
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.OtpBinding
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException

class OtpFragment : BaseFragment() {

    private var viewModel: OtpViewModel? = null

    override fun getLayoutId(): Int
        = R.layout.fragment_otp

    companion object {
        private val tagProperty = OtpFragment::class.java.simpleName
    }

    private lateinit var fragmentOtpBinding: OtpBinding

    /**
     * Both are read from the fragment arguments in onCreateView; mobile must be present there,
     * since every use below unwraps it with !!.
     */
    private var country: String? = null
    private var mobile: String? = null

    override fun getViewModel(): OtpViewModel {
        return ViewModelProvider(getViewModelStoreOwner()).get(OtpViewModel::class.java)
    }

    private fun bindListeners() {
        fragmentOtpBinding.toolbar.setOnActionClickListener(View.OnClickListener {
            showOtpLengthError()
        })

        fragmentOtpBinding.toolbar.setOnBackClickListener(View.OnClickListener {
            activity?.finish()
        })

        // Fires once the OTP view is filled; the whole code goes to verifyOtp and the outcome
        // comes back through the LiveData observed in observeViewModel.
        fragmentOtpBinding.otpView.setOtpCompletionListener { otp ->
            viewModel?.verifyOtp(mobile!!, otp)
            // The code itself is not written to the log
            Logger.log("onOtpCompleted=>", "***")
        }
        // Only onFinish acts: when the countdown ends a new code is requested for the same number;
        // the timer is not restarted here.
        fragmentOtpBinding.timerProgress.setListener(object : MyDocTimerProgressBar.TimerListener {
            override fun onStart() {
                /* do nothing */
            }
            override fun onStop() {
                /* do nothing */
            }
            override fun onFinish() {
                // resend sms code
                viewModel?.sendOtp(mobile!!)
            }
        })
    }

    private fun observeViewModel() {
        // On success the mobile number goes into the result Intent under "mobile" so the calling
        // activity can read the confirmed number.
        viewModel?.getSuccessResult()?.observe(viewLifecycleOwner, Observer<ApiResponse> { response ->
            val intent = Intent().apply {
                putExtra("mobile", mobile)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        })
        viewModel?.getErrorResult()?.observe(viewLifecycleOwner, Observer<RetrofitException> { error ->
            AlertDialogs.instance.showMessageDialog(requireContext(), MyDocApplication.getAppComponent().getLocalizer().getString(R.string.wrong_account_alert_message))
        })
    }

    /**
     * Runs from the toolbar action. Example: with an itemCount of 6 and 4 digits typed, 6 != 4 so
     * the dialog appears; with all 6 typed it returns and nothing happens. A null text also counts
     * as a mismatch.
     */
    private fun showOtpLengthError() {
        if (fragmentOtpBinding.otpView.itemCount == fragmentOtpBinding.otpView.text?.length) {
            return
        }
        AlertDialogs.instance.showMessageDialog(requireContext(), MyDocApplication.getAppComponent().getLocalizer().getString(R.string.valid_verification_code_msg))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are removed with the view and attached again
        // if the view is recreated.
        observeViewModel()
        // When isChina returns true, no code is entered: verifyOtp is sent at once with an empty
        // code and bindListeners is skipped, so the toolbar, OTP view and timer get no handlers.
        if (MyDocApplication.getAppComponent().appUtils().isChina(country)) {
            MyDocApplication.getAppComponent().getAppLogger().log("$tagProperty : sendSmsCodeContact() skip otp")
            viewModel?.verifyOtp(mobile!!, "")
        } else {
            bindListeners()
        }
        fragmentOtpBinding.timerProgress.start()
    }

    override fun onStart() {
        super.onStart()
        fragmentOtpBinding.timerProgress.start()
    }

    override fun onStop() {
        super.onStop()
        // The timer is started in onViewCreated and again in onStart after a stop.
        fragmentOtpBinding.timerProgress.stop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentOtpBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        fragmentOtpBinding.lifecycleOwner = viewLifecycleOwner
        fragmentOtpBinding.setViewModel(MyDocApplication.getAppComponent().getLocalizer())

        mobile = arguments?.getString("mobile")
        country = arguments?.getString("country")

        fragmentOtpBinding.setTimerText(mobile)

        viewModel = getViewModel()

        return fragmentOtpBinding.root
    }

    override fun showLoading() {
        fragmentOtpBinding.loader.show()
    }

    override fun hideLoading() {
        fragmentOtpBinding.loader.hide()
    }
}
