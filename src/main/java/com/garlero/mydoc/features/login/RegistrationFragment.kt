/*
 * Runs one registration form. It binds a RegistrationPojo taken from the activity-scoped
 * RegistrationViewModel to a data-bound layout, lets the user pick a country from a list screen
 * that returns a result, and checks six inputs before asking the view model to verify the email
 * and mobile number. The view model's LiveData drives what happens next: a countryLiveData
 * emission opens the OTP screen, and error emissions show toasts or dialogs. onCreate must fetch
 * the view model and data before onCreateView binds them, and onViewCreated then wires the input
 * callbacks and observers.
 */
package com.garlero.mydoc.features.login

import android.content.DialogInterface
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
import com.garlero.mydoc.common_views.ItemClickableSpan.OnSpanClickListener
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.LoginFormBinding
import com.garlero.mydoc.features.common.country.CountryListActivity
import com.garlero.mydoc.features.common.country.CountryUtils.CountryCode
import com.garlero.mydoc.features.otp.OtpActivity
import com.garlero.mydoc.network.NetworkMonitor

class RegistrationFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreate from getViewModel. Before that, every safe call on it does nothing.
     */
    private var viewModel: RegistrationViewModel? = null

    var binding: LoginFormBinding? = null
        private set

    /**
     * The view model's settings object. applyCountry and submitRegistration write into it, the
     * layout binds it as uiState, and openOtpScreen passes it on.
     */
    private var registrationData: PojoHolder.RegistrationPojo? = null
    /**
     * Taken from the "type" argument, with 999 as the default. Only 999 shows the section
     * controlled by binding.mode; any other value, or null when there are no arguments, hides it.
     */
    private var registrationType: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_registration
    }

    private fun setupViews() {
        setCallbacks()
        setupLinkTexts()
    }


    private fun setCallbacks() {
        binding?.confirmPasswordInput?.setCallbacks(lifecycleOwner)

        binding?.phoneInput?.setCallbacks(lifecycleOwner)

        binding?.nameInput?.setCallbacks(lifecycleOwner)
        binding?.emailInput?.setCallbacks(lifecycleOwner)

        binding?.codeInput?.setCallbacks(lifecycleOwner)

        binding?.passwordInput?.setCallbacks(lifecycleOwner)

        // Clicks go to onClick, which opens the country list only for the comp_country and
        // edt_country ids.
        binding?.confirmPasswordInput?.setContainerClickListener(this)

        // Observers use viewLifecycleOwner, so they can only be registered once the view exists,
        // which is why this runs from onViewCreated.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel?.countryLiveData?.observe(viewLifecycleOwner, Observer {
            // Both tab forms share the activity's view model: only the form on screen goes on.
            if (!isResumed) return@Observer
            openOtpScreen()
        })

        viewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer {
            AlertDialogs.showShortToast(requireContext(), it?.message!!)
        })

        viewModel?.loginErrorLiveData?.observe(viewLifecycleOwner, Observer { error ->
            if (error.hasButtonVisible) {
                AlertDialogs.showPositiveDialog(
                    requireContext(),
                    resources.getString(R.string.update_app_title),
                    MyDocApplication.appComponent.localeHelper().getString(R.string.app_new_version_android_prompt_message),
                    MyDocApplication.appComponent.localeHelper().getString(R.string.ok_button_title), false,
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        MyDocApplication.appComponent.storeUtils().openPlayStore(requireContext())
                    })
                return@Observer
            }
            AlertDialogs
                .showMessageDialog(requireContext(), viewModel?.buildErrorMessage(error)!!)
        })

        // Receives the reloaded name from onLocaleChanged and replaces the bound country label.
        viewModel?.countryNameLiveData?.observe(viewLifecycleOwner, Observer {
            binding?.message = it
        })
    }

    private fun setupLinkTexts() {
        // Each id marks a substring of the text that becomes clickable; a tap on it reaches
        // createLinkListener with that id.
        val links = ArrayList<Int>()
        links.add(R.string.term_conditions_title)
        links.add(R.string.privacy_policy_title)
        binding?.termsText?.text = MyDocApplication.appComponent.localeHelper().getString(R.string.term_conditions_privacy_policy_instruction_title)
        binding?.termsText?.highlightTexts(links, createLinkListener())

        // The marketing text links only the privacy policy, and its box starts checked.
        val links2 = ArrayList<Int>()
        links2.add(R.string.privacy_policy_title)

        binding?.privacyText?.text = MyDocApplication.appComponent.localeHelper().getString(R.string.marketing_agreement_instruction_title)
        binding?.privacyText?.highlightTexts(links2, createLinkListener())
        binding?.privacyText?.setChecked(true)
    }


    private fun openCountryList() {
        // Request code 345 is matched again in onActivityResult to accept the chosen country.
        startActivityForResult(
            Intent(context, CountryListActivity::class.java),
            345
        )
    }

    private fun openOtpScreen() {
        var intent = Intent(context, OtpActivity::class.java)
        intent.putExtra("key.registration.key", registrationData)
        startActivity(intent)
    }

    private fun createLinkListener(): OnSpanClickListener {
        return object : OnSpanClickListener {
            override fun onSpanClick(id: Int) {
                // Only the two title ids open a web page; any other id is ignored.
                when (id) {
                    R.string.privacy_policy_title -> {
                        MyDocApplication.appComponent.uiUtils()
                            .openWebView(
                                requireContext(),
                                MyDocApplication.appComponent.localeHelper().getString(R.string.privacy_policy_webpage),
                                MyDocApplication.appComponent.localeHelper().getString(R.string.privacy_policy_title)
                            )
                    }
                    R.string.term_conditions_title -> {
                        MyDocApplication.appComponent.uiUtils()
                            .openWebView(
                                requireContext(),
                                MyDocApplication.appComponent.localeHelper().getString(R.string.terms_and_conditions_webpage),
                                MyDocApplication.appComponent.localeHelper().getString(R.string.term_conditions_title)
                            )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Stores the dial code and country name in the shared registration data and shows the
     * localized name. onCreate applies Singapore, which stays in place until the user picks
     * another country.
     */
    private fun applyCountry(countryCode: CountryCode) {
        registrationData?.mobilePrefix = countryCode.dialCode
        registrationData?.country = countryCode.name
        binding?.message = countryCode.localizedName
    }

    /**
     * Scoping to the host activity returns the same instance on every call while that activity
     * lives. As a result, the settings object behind registrationData is shared as well.
     */
    override fun getViewModel(): RegistrationViewModel {
        var viewModel = ViewModelProvider(requireActivity())
            .get(RegistrationViewModel::class.java)
        return viewModel
    }


    override fun onLocaleChanged() {
        // Rebinding the locale helper refreshes the bound strings. The country name is then
        // reloaded in the new language, and the link texts are rebuilt because the translated text
        // moves the clickable spans.
        binding?.viewModel = MyDocApplication.appComponent.localeHelper()
        viewModel?.loadCountryName(registrationData?.country.toString())
        setupLinkTexts()
    }

    /**
     * Order matters. Each input goes through checkInputState first, so its error state is current
     * when hasError is read. The network check comes before the error check, so offline users see
     * the connection alert even when inputs are invalid.
     */
    fun submitRegistration() {
        MyDocApplication.appComponent.uiUtils().checkInputState(binding?.passwordInput)
        MyDocApplication.appComponent.uiUtils().checkInputState(binding?.nameInput)
        MyDocApplication.appComponent.uiUtils().checkInputState(binding?.confirmPasswordInput)
        MyDocApplication.appComponent.uiUtils().checkInputState(binding?.phoneInput)
        MyDocApplication.appComponent.uiUtils().checkInputState(binding?.emailInput)
        MyDocApplication.appComponent.uiUtils().checkInputState(binding?.codeInput)
        if (!NetworkMonitor.isConnected()) {
            AlertDialogs.showMessageDialog(
                requireContext(),
                MyDocApplication.appComponent.localeHelper().getString(R.string.internet_connection_loss_alert_message)
            )
            return
        }

        // Any single input in error stops the submission.
        var isError = binding?.passwordInput?.hasError()!!
                || binding?.nameInput?.hasError()!!
                || binding?.confirmPasswordInput?.hasError()!!
                || binding?.phoneInput?.hasError()!!
                || binding?.emailInput?.hasError()!!
                || binding?.codeInput?.hasError()!!

        if (isError) {
            return
        }
        // Both types send the typed password, which the binding's codeInput holds.
        val password = binding?.codeInput?.getEditTextValue().toString()
        MyDocApplication.appComponent.analytics()
            .trackEvent(getString(R.string.seg_register_acc_clicked))
        registrationData?.password = password
        // The outcome comes back through the view model's LiveData observed in observeViewModel,
        // not through a return value.
        viewModel?.requestVerification(registrationData?.email.toString(), registrationData?.mobileNumber.toString())
        MyDocApplication.appComponent.uiUtils().hideKeyboard(activity as AppCompatActivity)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyDocApplication.appComponent.analytics()
            .trackScreen(getString(R.string.seg_registation))
        // This runs in onCreate so the registration data and default country exist before
        // onCreateView binds them.
        viewModel = getViewModel()
        registrationData = viewModel?.settings
        applyCountry(MyDocApplication.appComponent.countryProvider().getSingaporeCountry())
        registrationType = arguments?.getInt("type", 999)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout: Int = layoutId
        this.binding = DataBindingUtil.inflate(inflater, layout, container, false)
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = MyDocApplication.appComponent.localeHelper()
        binding?.uiState = registrationData
        // For example, type 999 gives View.VISIBLE, while type 1, or no arguments at all, gives
        // View.GONE.
        binding?.mode =
            if (registrationType == 999) {
                View.VISIBLE
            } else {
                View.GONE
            }
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun hideLoading() {
        // Loading is shown by the enclosing tab fragment. Without that parent, this call and
        // showLoading do nothing.
        if (parentFragment != null && parentFragment is RegistrationTabFragment) {
            var baseFragment = (parentFragment as RegistrationTabFragment)
            baseFragment.hideLoading()
        }
    }

    override fun showLoading() {
        if (parentFragment != null && parentFragment is RegistrationTabFragment) {
            var baseFragment = (parentFragment as RegistrationTabFragment)
            baseFragment.showLoading()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is null when the list screen returns no data, for example when it is closed without
        // a choice, and the country then stays unchanged.
        var countryCode = data?.getParcelableExtra<CountryCode>("key.country.change")
        when {
            requestCode == 345 && countryCode != null -> {
                applyCountry(countryCode)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.comp_country, R.id.edt_country -> {
                openCountryList()
            }
            else -> {
            }
        }
    }


}
