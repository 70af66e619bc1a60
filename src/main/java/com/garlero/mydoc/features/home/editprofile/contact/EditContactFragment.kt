/*
 * Runs a screen where the user picks a dialing country, enters a mobile number and verifies it,
 * passing the outcome back to a host through ResultListener. onCreate fetches the view model
 * before onCreateView binds its contactForm to the layout, so that order must hold. onViewCreated
 * sets a default country, wires clicks and observes the view model's LiveData. Verify checks the
 * network, validates and submits; a successful update opens UpdateContactActivity (request 222),
 * and only its RESULT_OK reports the number and removes this fragment. The country list (request
 * 345) comes back through onActivityResult and is written into the form.
 */
package com.garlero.mydoc.features.home.editprofile.contact

import android.app.Activity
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
import com.garlero.mydoc.common_views.TextInputListener
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.PhoneLoginBinding
import com.garlero.mydoc.features.common.country.CountryListActivity
import com.garlero.mydoc.features.common.country.CountryUtils.CountryCode
import com.garlero.mydoc.features.updatecontact.UpdateContactActivity
import com.garlero.mydoc.network.NetworkMonitor

class EditContactFragment : BaseFragment(), View.OnClickListener {
    private var binding: PhoneLoginBinding? = null
    private var listener: ResultListener? = null
    private var viewModel: EditContactViewModel? = null
    /**
     * ViewModelProvider(this) scopes the model to this fragment, so repeated calls return the same
     * instance while the fragment lives.
     */
    override fun getViewModel(): EditContactViewModel {
        return ViewModelProvider(this).get(EditContactViewModel::class.java)
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_contact
    }

    /**
     * The host must call this before a result arrives; with no listener, notifyResult still
     * removes the fragment but the result goes nowhere.
     */
    fun setListener(listener: ResultListener) {
        this.listener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 345: country list, 222: contact update screen
        if (requestCode == 345) {
            // A picker closed without a choice gives no extra, so the current country stays.
            val country = data?.getParcelableExtra<CountryCode>("key.country.change")
            if (country != null) {
                applyCountry(country)
            }
        } else {
            if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
                // This is the form value as entered, so spaces survive here even though submit
                // strips them for the API, e.g. "9123 4567" is reported while "91234567" was sent.
                val mobileNo =  viewModel?.contactForm?.mobileNumber
                notifyResult(Activity.RESULT_OK, mobileNo.toString())
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.comp_country, R.id.edt_country -> {
                openCountryList()
            }
            R.id.btn_verify -> {
                // The network check runs before validation, so offline taps show only the
                // connection dialog.
                if (!NetworkMonitor.isNetworkAvailable) {
                    AlertDialogs.showMessageDialog(
                        requireContext(),
                        MyDocApplication.appComponent.stringResolver().getString(R.string.internet_connection_loss_alert_message)
                    )
                    return
                }
                // validate returns true when it found an error and has already posted a message,
                // so submit runs only on a false result.
                if (!viewModel?.validate()!!){
                    viewModel?.submit()
                }

            }
        }
    }

    private fun openCountryList() {
        val intent = Intent(context, CountryListActivity::class.java)
        startActivityForResult(intent, 345)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding reads viewModel, which onCreate must have set, so the layout edits the same form
        // object that submit later reads.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.apply {
            lifecycleOwner = viewLifecycleOwner
            stringResolver = MyDocApplication.appComponent.stringResolver()
            loginState = viewModel?.contactForm
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, so it resets the form's prefix and country to
        // the repository's default.
        applyCountry(MyDocApplication.appComponent.countryRepository().getSingaporeCountry())
        bindListeners()
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The listener is told first; removal then uses the parent's child manager when nested,
     * otherwise the activity's manager, and is skipped if the fragment is detached.
     */
    private fun notifyResult(resultCode: Int, mobileNo: String?) {
        listener?.onResult(resultCode, mobileNo)
        if (activity == null) return
        val viewHelper = MyDocApplication.appComponent.viewHelper()
        viewHelper.reset(activity as AppCompatActivity)
        val navigator = MyDocApplication.appComponent.navigator()
        if (parentFragment != null) {
            val childFragmentManager = requireParentFragment().childFragmentManager
            navigator.removeFragmentFromManager(childFragmentManager,this)
        } else {
            val fragmentManager = activity?.supportFragmentManager!!
            navigator.removeFragmentFromManager(fragmentManager, this)
        }
    }


    /**
     * dialCode and name go into the form, and name is later sent as the "country" extra, while
     * localizedName is used only for display.
     */
    private fun applyCountry(countryCode: CountryCode) {
        viewModel?.contactForm?.mobilePrefix = countryCode.dialCode
        viewModel?.contactForm?.country = countryCode.name
        binding?.countryCode = countryCode.localizedName
    }

    private fun bindListeners() {
        binding?.countryInput?.setContainerClickListener(this)
        binding?.verifyButton?.setOnClickListener(this)
        // Leaving via the toolbar reports RESULT_CANCELED with a null number.
        binding?.toolbar?.setNavigationOnClickListener { v ->
            notifyResult(Activity.RESULT_CANCELED, null)
        }
        binding?.phoneInput?.setTextInputListener(object : TextInputListener {
            override fun onFocusChanged(hasFocus: Boolean) {
                // No action
            }

            override fun onTextChanged(text: String) {
                // Any edit clears the inline error set by the validationError observer.
                binding?.phoneInput?.clearError()

            }
        })

    }

    private fun observeData() {
        // Observers follow viewLifecycleOwner, so they are dropped with the view and added again
        // when it is recreated; the response itself is not read, only the form values.
        viewModel?.updateResult?.observe(viewLifecycleOwner, Observer {
            val intent = Intent(requireContext(), UpdateContactActivity::class.java)
            intent.putExtra("mobile", viewModel?.contactForm?.mobileNumber.toString())
            intent.putExtra("country", viewModel?.contactForm?.country.toString())
            startActivityForResult(intent, 222)
        })
        viewModel?.validationError?.observe(viewLifecycleOwner, Observer {
            binding?.phoneInput?.showError(it!!)
        })
        viewModel?.errorMessage2?.observe(viewLifecycleOwner, Observer {
            AlertDialogs.showMessageDialog(requireContext(), it)
        })

    }

    /**
     * Receives RESULT_OK with the entered number or RESULT_CANCELED with null.
     */
    interface ResultListener {
        fun onResult(resultCode: Int, mobileNo: String?)
    }
}
