/*
 * Shows code entry for a pending registration and sends the verification through OtpViewModel.
 * onCreateView binds the layout, reads the registration data from the arguments and gets the view
 * model. onViewCreated then observes the view model's result and error LiveData. After that it
 * either sends verification at once with an empty code, when appUtils().isChina is true for the
 * country, or attaches the toolbar, code-field and timer listeners. A completed code calls
 * verifyOtp, the timer's call action calls requestOtp, a result opens HomeActivity and an error
 * shows a dialog.
 */
package com.garlero.mydoc.features.otp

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
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocTimerProgressBar
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.OtpBinding
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.features.login.PojoHolder
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.account_patient.AccountPatientResponse
import com.mukesh.OnOtpCompletionListener

class OtpFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every call site uses ?. so calls do nothing while it is null.
     */
    private var viewModel: OtpViewModel? = null
    /**
     * lateinit, assigned in onCreateView; onStart and onStop touch it and rely on the view already
     * having been created.
     */
    private lateinit var fragmentOtpBinding: OtpBinding
    /**
     * Registration data from the fragment arguments; null when the arguments lack the key.
     */
    private var registrationKey: PojoHolder.RegistrationPojo? = null
    /**
     * finishAffinity finishes this activity and the activities below it in the task that share its
     * affinity, so Back from HomeActivity cannot return to this screen.
     */
    private fun navigateToHome() {
        activity?.finishAffinity()
        val intent = Intent(context, HomeActivity::class.java)
        startActivity(intent)
    }

    private fun setupListeners() {
        fragmentOtpBinding.toolbar.setOnActionClickListener(View.OnClickListener {
            checkOtpComplete()
        })
        fragmentOtpBinding.toolbar.setOnBackClickListener(View.OnClickListener {
            activity?.finish()
        })
        fragmentOtpBinding.otpView.setOtpCompletionListener(object : OnOtpCompletionListener {
            override fun onOtpCompleted(otp: String) {
                MyDocApplication.appComponent.analytics().trackEvent(getString(R.string.seg_register_acc_clicked))
                MyDocApplication.appComponent.remoteLogger().log("$logTag : patientRegistration() with OTP")
                viewModel?.verifyOtp(registrationKey, otp)
                Logger.logDebug("onOtpCompleted=>", otp)
            }
        })
        fragmentOtpBinding.timerProgress.listener = object : MyDocTimerProgressBar.TimerListener {
            override fun onCallClicked() {
                MyDocApplication.appComponent.analytics().trackEvent(getString(R.string.seg_verify_call_clicked))
                MyDocApplication.appComponent.remoteLogger().log("$logTag : callVerification()")
                // With a null registrationKey or field, Kotlin's nullable toString passes the
                // literal text "null", so requestOtp always receives non-null strings.
                viewModel?.requestOtp(registrationKey?.email.toString(), registrationKey?.mobileNumber.toString())
            }

            override fun onStart() {
            }

            override fun onStop() {
            }
        }
    }
    /**
     * Only handles an incomplete code. For example, with itemCount 6 and 4 digits typed, 4 != 6
     * shows the validation dialog, and null text also differs from the count. A full code does
     * nothing here because the completion listener sends it.
     */
    private fun checkOtpComplete() {
        val noOfDigits = fragmentOtpBinding.otpView.itemCount
        if (fragmentOtpBinding.otpView.text?.length != noOfDigits) {
            AlertDialogs.showMessageDialog(
                requireContext(),
                MyDocApplication.appComponent.stringProvider().getString(R.string.valid_verification_code_msg))
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they are removed with the view. A new
     * observer still receives the latest value already posted to either LiveData.
     */
    private fun observeViewModel() {
        viewModel?.let {
            // The response value itself is not used; any posted result navigates, and the view
            // model has already stored the access token before posting.
            it.registrationResult.observe(viewLifecycleOwner, Observer<AccountPatientResponse?>{ response ->
                navigateToHome()
            })
        }
        viewModel?.let {
            it.registrationError.observe(viewLifecycleOwner, Observer<Throwable?>{ e ->
                // The server's message, e.g. a wrong code; the account message when it sent none.
                AlertDialogs.showMessageDialog(
                    requireContext(),
                    MyDocApplication.appComponent.appUtils().getErrorMessage(e as? Exception)
                        ?: MyDocApplication.appComponent.stringProvider().getString(R.string.wrong_account_alert_message)
                )
            })
        }
    }

    /**
     * ViewModelProvider returns the existing OtpViewModel held by getViewModelStoreOwner(), or
     * creates one, so repeated calls with the same owner give the same instance.
     */
    override fun getViewModel(): OtpViewModel {
        return ViewModelProvider(getViewModelStoreOwner()).get(OtpViewModel::class.java)
    }

    override fun showLoading() {
        fragmentOtpBinding.loader.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false; the fragment manager attaches the returned root to
        // the container.
        fragmentOtpBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        fragmentOtpBinding.lifecycleOwner = viewLifecycleOwner
        // The layout's viewModel variable is set to the string provider, not to OtpViewModel.
        fragmentOtpBinding.viewModel = MyDocApplication.appComponent.stringProvider()
        registrationKey = arguments?.getParcelable("key.registration.key")
        // timerText is the registration mobile number, or null when the arguments had none.
        fragmentOtpBinding.timerText = registrationKey?.mobileNumber
        viewModel = getViewModel()
        return fragmentOtpBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // On this branch verification is sent at once with an empty code and no input listeners
        // are attached, so typing a code or tapping the call action has no effect.
        if (MyDocApplication.appComponent.appUtils().isChina(registrationKey?.country)) {
            MyDocApplication.appComponent.remoteLogger().log("$logTag : patientRegistration() skip otp")
            viewModel?.verifyOtp(registrationKey, "")
        } else {
            setupListeners()
        }
        // Runs in both branches. onStart starts it again after onStop.
        fragmentOtpBinding.timerProgress.start()
    }

    override fun onStart() {
        super.onStart()
        fragmentOtpBinding.timerProgress.start()
    }

    override fun onStop() {
        super.onStop()
        // Stopped here and restarted in onStart.
        fragmentOtpBinding.timerProgress.stop()
    }

    override fun hideLoading() {
        fragmentOtpBinding.loader.hide()
    }

    override fun getLayoutId(): Int = R.layout.fragment_otp

    companion object {
        private val logTag: String = OtpFragment::class.java.simpleName
    }
}
