/*
 * Shows one login form, in one of two layouts, and sends its credentials to a login view model
 * shared with the host activity. The layout comes from the "type" argument read in onCreate: 999
 * logs in with the text field and the confirm field, and 888 joins the picker's dialling code with
 * the number typed in the password field. onViewCreated sets visibility, observers, field
 * callbacks and listeners in that order, once the binding exists. Submit validates all three
 * fields and stops when offline or on any error, otherwise it calls login. The response, message
 * and error live data then drive navigation or dialogs.
 */
package com.garlero.mydoc.features.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.LoginFormBinding3
import com.garlero.mydoc.features.home.HomeActivity
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.response.LoginError
import com.garlero.mydoc.response.login.LoginResponse
import com.hbb20.CountryCodePicker
import java.util.Locale

class LoginFormFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    /**
     * Fetched once in onCreate; it is the same instance that any fragment of this activity gets
     * from the activity-scoped provider.
     */
    private var viewModel: LoginViewModel? = null
    private var binding: LoginFormBinding3? = null
    /**
     * Null when the fragment has no arguments, and then neither the layout switch nor submit takes
     * any branch; it is 999 when the arguments lack "type".
     */
    private var loginType: Int? = null
    /**
     * Set by the host through setClickListener; clicks on the title text are passed on to it.
     */
    private var clickListener: View.OnClickListener? = null

    override fun getViewModel(): LoginViewModel {
        // Scoped to the activity, so the instance outlives this fragment's view and is shared with
        // sibling fragments.
        return ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginType = arguments?.getInt("type", 999)
        viewModel = getViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = getLifecycleOwner()
        // Variable names are as the layout declares them: the resource helper goes to viewModel
        // and the country data to loginViewModel, and onLocaleChanged rebinds only the first.
        binding?.viewModel = MyDocApplication.appComponent.resourceHelper
        binding?.loginViewModel = viewModel?.getCountryData()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toggleLayouts()
        observeViewModel()
        setupCallbacks()
        setupListeners()

    }

    // 999 shows the plain input field, 888 the country code picker with the number field
    private fun toggleLayouts() {
        when (loginType) {
            999 -> {
                binding?.countryCodePicker?.visibility = View.GONE
                binding?.passwordLayout?.visibility = View.INVISIBLE
                binding?.inputLayout?.visibility = View.VISIBLE
            }
            888 -> {
                binding?.countryCodePicker?.visibility = View.VISIBLE
                binding?.passwordLayout?.visibility = View.VISIBLE
                binding?.inputLayout?.visibility = View.INVISIBLE
            }
            else -> {
            }
        }
    }

    private fun setupListeners() {
        binding?.countryCodePicker?.setOnCountryChangeListener(CountryCodePicker.OnCountryChangeListener {
            binding?.passwordLayout?.clearError()
            // Keeps the shared country data in step with the picker, storing the country name and
            // the dialling code without its plus sign; clearing the error first drops any message
            // left over from the previous country.
            viewModel?.getCountryData()?.country = binding?.countryCodePicker?.selectedCountryName
            viewModel?.getCountryData()?.mobilePrefix = binding?.countryCodePicker?.selectedCountryCode
        })

        binding?.submitButton?.setOnClickListener {
            MyDocApplication.appComponent.viewHelper.hideKeyboard(activity as AppCompatActivity)
            onSubmitClicked()
        }

        // The title text acts as the forgot control: it logs the forgot-button analytics event and
        // hands the click to the host's listener, and it does nothing when no listener is set.
        binding?.titleText?.setOnClickListener {
            if (clickListener != null) {
                MyDocApplication.appComponent.analytics.trackEvent(resources.getString(R.string.seg_forgotbtn_clicked))
                if (clickListener != null) {
                    clickListener!!.onClick(binding?.titleText)
                }
            }
        }
    }

    private fun onSubmitClicked() {
        val component = MyDocApplication.appComponent
        val viewHelper = component.viewHelper
        // All three fields are validated before the network check, so their errors appear even
        // when offline, and the checks run in both layouts.
        viewHelper.checkInputState(binding?.inputLayout)
        viewHelper.checkInputState(binding?.confirmLayout)
        viewHelper.checkInputState(binding?.passwordLayout)
        if (!NetworkMonitor.isNetworkAvailable) {
            AlertDialogs.showMessageDialog(
                requireContext(),
                component.resourceHelper
                    .getString(R.string.internet_connection_loss_alert_message)
            )
            return
        }

        // Reads the error state left by the checks above; any field error stops the login.
        if (binding!!.inputLayout.hasError() ||
            binding!!.confirmLayout.hasError() ||
            binding!!.passwordLayout.hasError()
        ) {
            return
        }

        when (loginType) {
            999 -> {
                // The identifier is lowercased with the default locale, and the password in
                // confirmLayout is sent as typed.
                viewModel?.login(
                    binding?.inputLayout?.editTextValue.toString().lowercase(Locale.getDefault()),
                    binding?.confirmLayout?.editTextValue.toString()
                )
            }
            888 -> {
                // The dialling code with its plus is prefixed to the digits typed in
                // passwordLayout, so "+65" and "91234567" give "+6591234567"; lowercasing leaves
                // such a number unchanged.
                val phone = (binding?.countryCodePicker?.selectedCountryCodeWithPlus
                        + binding?.passwordLayout?.editTextValue.toString())
                viewModel?.login(
                    phone.lowercase(Locale.getDefault()),
                    binding?.confirmLayout?.editTextValue.toString()
                )
            }
            else -> {
            }
        }
    }

    private fun observeViewModel() {
        // On success HomeActivity starts as a fresh task and the host activity finishes, so back
        // does not return to login. Both tab forms observe the one activity-scoped view model: only
        // the form on screen (resumed; the other tab's is only started) answers.
        viewModel?.getLoginResponseLiveData()?.observe(viewLifecycleOwner, Observer<LoginResponse> {
            if (!isResumed) return@Observer
            navigateToHome()
            activity?.finish()
        })
        viewModel?.getMessageLiveData()?.observe(viewLifecycleOwner, Observer<String> {
            if (!isResumed) return@Observer
            AlertDialogs.showMessageDialog(requireContext(), it)
        })
        viewModel?.getLoginErrorLiveData()?.observe(viewLifecycleOwner, Observer<LoginError> {
            if (!isResumed) return@Observer
            // hasButtonVisible marks an app-update prompt: the dialog's OK button opens the Play
            // Store, and no server message is shown.
            if (it.hasButtonVisible) {
                val title = resources.getString(R.string.update_app_title)
                val component = MyDocApplication.appComponent
                AlertDialogs.showPositiveDialog(
                    requireContext(),
                    title,
                    component.resourceHelper.getString(R.string.app_new_version_android_prompt_message),
                    component.resourceHelper.getString(R.string.ok_button_title),
                    false,
                    { dialog, which ->
                        MyDocApplication.appComponent.textHelper.openPlayStore(requireContext())
                    })
            } else {
                // Only the first username error is shown; when errors or username is null, the
                // generic text is shown instead.
                it.errors?.username?.get(0)?.let { message ->
                    AlertDialogs.showMessageDialog(
                        requireContext(),
                        message
                    )
                } ?: kotlin.run {
                    AlertDialogs.showMessageDialog(
                        requireContext(),
                        "OOPS something went wrong"
                    )
                }
            }
        })
    }

    private fun setupCallbacks() {
        binding?.inputLayout?.setCallbacks(viewLifecycleOwner)
        binding?.confirmLayout?.setCallbacks(viewLifecycleOwner)
        binding?.passwordLayout?.setCallbacks(viewLifecycleOwner)
    }

    private fun navigateToHome() {
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onLocaleChanged() {
        // Setting the variable again makes the layout re-evaluate its bound strings in the new
        // language.
        binding?.viewModel = MyDocApplication.appComponent.resourceHelper
    }

    /**
     * Called by the host to receive title-text clicks; each call replaces the earlier listener.
     */
    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }
}
