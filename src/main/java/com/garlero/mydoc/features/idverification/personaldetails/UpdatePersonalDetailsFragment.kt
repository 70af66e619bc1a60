/*
 * Collects the personal details that identity verification still needs: names, address, date of
 * birth, gender and an identity number for a chosen country requirement. It shares an
 * activity-scoped IdentityVerificationViewModel with its host, and uses its own
 * PatientRegistrationViewModel, whose LiveData values choose which groups of fields are shown.
 * Lifecycle order matters: onCreate injects the factory and gets the shared model, onCreateView
 * inflates the binding, and onViewCreated wires views and then attaches observers. Submitting
 * either sends a profile update, whose outcome comes back as an EventBus UpdateUserDataEvent, or
 * goes straight to a GovIdVerifyFragment in the child container. Finishing removes this fragment
 * and asks IdVerificationActivity to refresh.
 */
package com.garlero.mydoc.features.idverification.personaldetails

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.common_views.dialogs.SingleDatePickerDialog
import com.garlero.mydoc.databinding.ProfileFormBinding
import com.garlero.mydoc.features.common.country.CountryListActivity
import com.garlero.mydoc.features.common.country.CountryUtils.CountryCode
import com.garlero.mydoc.features.home.editprofile.gov.GovIdVerifyFragment
import com.garlero.mydoc.features.idverification.IdVerificationActivity
import com.garlero.mydoc.features.idverification.IdentityVerificationViewModel
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.response.CountryRequirement
import com.garlero.mydoc.logging.EventBus
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import java.util.Calendar
import javax.inject.Inject

class UpdatePersonalDetailsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Null until onCreateView inflates it; most uses go through safe calls, so they do nothing
     * while it is null.
     */
    private var binding: ProfileFormBinding? = null
    /**
     * Filled by AndroidSupportInjection in onCreate, which must happen before either view model is
     * requested.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so the activity and its other fragments see the same instance.
     */
    private var verificationViewModel: IdentityVerificationViewModel? = null
    /**
     * Scoped to this fragment and assigned in onCreateView, before initView and observeViewModel
     * use it.
     */
    private lateinit var updatePersonalDetailsViewModel: PatientRegistrationViewModel
    /**
     * Requirement for the selected ID type; it starts as the first missing requirement and follows
     * the idTypeSpinner selection. While null, isValidIdentityNumber returns false.
     */
    private var countryRequirement: CountryRequirement? = null

    /**
     * Clears subscriptions first so no later EventBus event reaches a removed fragment, then marks
     * the ID as available, removes this fragment and casts the host to IdVerificationActivity,
     * which it must be.
     */
    private fun removeFragmentAndRefresh(needToUpdate: Boolean) {
        disposables.clear()
        verificationViewModel?.getAccountState()?.idAvailable = true
        MyDocApplication.getAppComponent().fragmentNavigator().removeFragmentFromManager(activity!!.supportFragmentManager, this)
        (activity as IdVerificationActivity).markUpdatedAndRefresh(needToUpdate)
    }

    /**
     * Uses the activity as the owner so the instance is shared; requireActivity throws if the
     * fragment is not attached.
     */
    private fun obtainVerificationViewModel(): IdentityVerificationViewModel {
        val activity = requireActivity()
        return ViewModelProvider(activity, viewModelFactory).get(IdentityVerificationViewModel::class.java)
    }


    /**
     * Without a selected requirement the number is never accepted; otherwise the text in
     * idNumberLayout must match that requirement's regexp.
     */
    private fun isValidIdentityNumber(): Boolean {
        if (countryRequirement == null) {
            return false
        }
        val inputValidator = MyDocApplication.getAppComponent().inputValidator()
        if (!inputValidator.matchesPattern(binding?.idNumberLayout?.editTextValue.toString(),
                        countryRequirement?.regexp)) {
            // Marks the layout with an error so the user sees why the government ID step did not
            // open.
            binding?.idNumberLayout?.showErrorFromView()
            return false
        }
        return true
    }

    /**
     * Runs after a successful update and hides four field groups, but leaves
     * birthdateFieldVisibility as it is; the EventBus handler checks isOnlyBirthdateVisible right
     * after this.
     */
    private fun hideFieldVisibilities() {
        updatePersonalDetailsViewModel.countryFieldVisibility.value = View.GONE
        updatePersonalDetailsViewModel.nameFieldVisibility.value = View.GONE
        updatePersonalDetailsViewModel.genderFieldVisibility.value = View.GONE
        updatePersonalDetailsViewModel.addressFieldVisibility.value = View.GONE
        updatePersonalDetailsViewModel.populateAccountDetails()
    }

    /**
     * setIdVerificationViewModel is the first call on the registration model here, and
     * refreshFieldVisibilities runs last, after adapters, callbacks and listeners are in place.
     */
    private fun initView() {
        updatePersonalDetailsViewModel.setIdVerificationViewModel(verificationViewModel)
        setupGenderSpinner()
        populateCountryRequirements()
        setupInputCallbacks()
        setupListeners()
        updatePersonalDetailsViewModel.refreshFieldVisibilities()
    }

    /**
     * Passes the view lifecycle owner rather than the fragment, so each layout's callbacks follow
     * the lifetime of the view.
     */
    private fun setupInputCallbacks() {
        val owner = viewLifecycleOwner
        binding?.streetLayout?.setCallbacks(owner)
        binding?.stateLayout?.setCallbacks(owner)
        binding?.dobLayout?.setCallbacks(owner)
        binding?.lastNameLayout?.setCallbacks(owner)
        binding?.idNumberLayout?.setCallbacks(owner)
        binding?.firstNameLayout?.setCallbacks(owner)
        binding?.countryLayout?.setCallbacks(owner)
        binding?.postalCodeLayout?.setCallbacks(owner)
        binding?.cityLayout?.setCallbacks(owner)
    }

    /**
     * Returns true when gender is invalid, meaning position 0 ("not specified") is chosen and the
     * label is shown. A hidden gender group returns false, so it never blocks submission. A
     * visible group with null visibility is still checked. For a real choice, the position is
     * stored as genderCode, where 1 is male and 2 is female. The spinner listener ignores the
     * result.
     */
    private fun validateGenderSpinner(): Boolean {
        if (updatePersonalDetailsViewModel.genderFieldVisibility.value != null
                && updatePersonalDetailsViewModel.genderFieldVisibility.value == View.GONE) {
            return false
        }
        if (binding?.genderSpinner?.countrySpinner?.selectedItemPosition == 0) {
            binding?.genderSpinner?.countryLabel?.visibility = View.VISIBLE
            return true
        }
        binding?.genderSpinner?.countryLabel?.visibility = View.GONE
        verificationViewModel?.genderCode?.setValue(binding?.genderSpinner?.countrySpinner?.selectedItemPosition)
        return false
    }

    /**
     * Passes the profile's contact as a string extra when both the model and the contact exist.
     * The chosen country comes back under request code 345.
     */
    private fun openCountryPicker() {
        val intent = Intent(context, CountryListActivity::class.java)
        if (verificationViewModel != null && verificationViewModel!!.profileModel != null) {
            val seq = verificationViewModel!!.profileModel!!.contact
            if (seq != null) {
                intent.putExtra("country.calling.code", seq.toString())
            }
        }
        // Answered in onActivityResult
        startActivityForResult(intent, 345)
    }

    private fun showGovIdFragment() {
        MyDocApplication.getAppComponent().viewHelper().hideKeyboard(activity as AppCompatActivity)
        val fragment: Fragment = GovIdVerifyFragment()
        val editable = binding?.idNumberLayout?.editTextValue
        // Builds the form model from the entered ID number and the current requirement. When
        // reached from the EventBus path, the number has not been checked by
        // isValidIdentityNumber.
        val f = updatePersonalDetailsViewModel.buildGovIdEntryForm(editable.toString(), countryRequirement)
        val bundle = Bundle()
        bundle.putParcelable("model", f)
        fragment.arguments = bundle
        val transaction = childFragmentManager.beginTransaction()
        // Replaced rather than added, so child_container holds at most one GovIdVerifyFragment.
        transaction.replace(R.id.child_container, fragment)
        transaction.commit()
    }

    /**
     * Runs checkInputState on all nine layouts before the connectivity check, so fields are marked
     * with errors even when offline and the method returns early.
     */
    private fun validateAndSubmit() {
        MyDocApplication.getAppComponent().viewHelper().checkInputState(binding?.streetLayout)
        MyDocApplication.getAppComponent().viewHelper().checkInputState(binding?.stateLayout)
        MyDocApplication.getAppComponent().viewHelper().checkInputState(binding?.dobLayout)
        MyDocApplication.getAppComponent().viewHelper().checkInputState(binding?.lastNameLayout)
        MyDocApplication.getAppComponent().viewHelper().checkInputState(binding?.idNumberLayout)
        MyDocApplication.getAppComponent().viewHelper().checkInputState(binding?.firstNameLayout)
        MyDocApplication.getAppComponent().viewHelper().checkInputState(binding?.countryLayout)
        MyDocApplication.getAppComponent().viewHelper().checkInputState(binding?.postalCodeLayout)
        MyDocApplication.getAppComponent().viewHelper().checkInputState(binding?.cityLayout)
        if (!NetworkMonitor.ConnectivityChecker.isNetworkAvailable()) {
            AlertDialogs.showMessageDialog(requireContext(), MyDocApplication.getAppComponent().resourceProvider().getString(R.string.internet_connection_loss_alert_message))
            return
        }
        // Proceeds only when no layout has an error and validateGenderSpinner returns false, since
        // true means the gender is still "not specified".
        if (!binding!!.streetLayout.hasError() && !binding!!.stateLayout.hasError() && !binding!!.dobLayout.hasError() && !binding!!.lastNameLayout.hasError() && !binding!!.idNumberLayout.hasError() && !binding!!.firstNameLayout.hasError() && !binding!!.countryLayout.hasError() && !binding!!.postalCodeLayout.hasError() && !binding!!.cityLayout.hasError() && !validateGenderSpinner()) {
            // The data-entered event is tracked at most once: when the country group is visible,
            // or else when the name group is visible.
            if (updatePersonalDetailsViewModel.countryFieldVisibility.value != null && updatePersonalDetailsViewModel.countryFieldVisibility.value == View.VISIBLE) {
                MyDocApplication.getAppComponent().analytics().track(getString(R.string.seg_profile_data_entered))
            } else if (updatePersonalDetailsViewModel.nameFieldVisibility.value != null && updatePersonalDetailsViewModel.nameFieldVisibility.value == View.VISIBLE) {
                MyDocApplication.getAppComponent().analytics().track(getString(R.string.seg_profile_data_entered))
            }
            // When more than the birthdate is visible, the profile is updated and the EventBus
            // handler continues. Otherwise, no update is sent and the government ID step opens
            // once the number matches the pattern.
            if (!updatePersonalDetailsViewModel.isOnlyBirthdateVisible()) {
                verificationViewModel?.updateProfile()
            } else if (isValidIdentityNumber()) {
                showGovIdFragment()
            }
        }
    }

    /**
     * Driven by nameFieldVisibility, so it also shows or hides helper text, city, country and
     * postal code, not only the name fields.
     */
    private fun setFieldsVisibility(visibility: Int) {
        binding?.helperText?.visibility = visibility
        binding?.lastNameLayout?.visibility = visibility
        binding?.cityLayout?.visibility = visibility
        binding?.firstNameLayout?.visibility = visibility
        binding?.countryLayout?.visibility = visibility
        binding?.postalCodeLayout?.visibility = visibility
    }

    /**
     * Dial code and name go into the bound profile model. The localized name goes to the shared
     * countryName, and its observer uses it as the title.
     */
    private fun onCountryPicked(countryCode: CountryCode) {
        binding?.listItem?.mobilePrefix = countryCode.dialCode
        binding?.listItem?.country = countryCode.name
        verificationViewModel?.countryName?.value = countryCode.localizedName
    }

    /**
     * Entry order sets the position codes that validateGenderSpinner stores: 0 is not specified, 1
     * male, 2 female.
     */
    private fun setupGenderSpinner() {
        val genders = arrayOf(MyDocApplication.getAppComponent().resourceProvider().getString(R.string.not_specified_value), MyDocApplication.getAppComponent().resourceProvider().getString(R.string.male_title), MyDocApplication.getAppComponent().resourceProvider().getString(R.string.female_title))
        val adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, genders)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.genderSpinner?.countrySpinner?.adapter = adapter
    }

    /**
     * Returns early when there are no missing requirements, which leaves the ID type spinner
     * without an adapter and countryRequirement null.
     */
    private fun populateCountryRequirements() {
        if (verificationViewModel?.missingCountryRequirements.isNullOrEmpty()) {
            return
        }
        val countryNames = updatePersonalDetailsViewModel.getCountryNames()
        val adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, countryNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.idTypeSpinner?.countrySpinner?.adapter = adapter
        // The default is index 0, the spinner's first item. Because the listener indexes
        // missingCountryRequirements by spinner position, name i from getCountryNames must belong
        // to requirement i.
        countryRequirement = verificationViewModel?.missingCountryRequirements?.get(0)
        // Pre-fills the ID number from the first identity item's description when it is not empty.
        if (verificationViewModel?.identityItems?.value!!.isNotEmpty()) {
            val identityModel = verificationViewModel?.identityItems?.value!![0]
            if (!TextUtils.isEmpty(identityModel.description)) {
                binding?.idNumberLayout?.editTextValue = identityModel.description.toString()
            }
        }
    }

    private fun observeViewModel() {
        // Visibility mapping: countryFieldVisibility controls street and state,
        // nameFieldVisibility the group in setFieldsVisibility, addressFieldVisibility the
        // date-of-birth layout, genderFieldVisibility the gender spinner, and
        // birthdateFieldVisibility contentGroup.
        updatePersonalDetailsViewModel.countryFieldVisibility.observe(viewLifecycleOwner, Observer { integer ->
            binding?.streetLayout?.visibility = integer
            binding?.stateLayout?.visibility = integer
        })

        updatePersonalDetailsViewModel.nameFieldVisibility.observe(viewLifecycleOwner, Observer { integer -> setFieldsVisibility(integer) })

        updatePersonalDetailsViewModel.addressFieldVisibility.observe(viewLifecycleOwner, Observer { integer -> binding?.dobLayout?.visibility = integer })

        updatePersonalDetailsViewModel.genderFieldVisibility.observe(viewLifecycleOwner, Observer { integer -> binding?.genderSpinner?.contentLayout?.visibility = integer })

        updatePersonalDetailsViewModel.birthdateFieldVisibility.observe(viewLifecycleOwner, Observer { integer -> binding?.contentGroup?.visibility = integer })

        // Added to disposables so removeFragmentAndRefresh can cancel it. A successful update
        // hides the field groups and then opens the government ID step if only the birthdate
        // remains; otherwise it closes this fragment and refreshes. A failed update shows a
        // message.
        disposables.add(EventBus.publisher
                .filter { event -> event is EventBus.UpdateUserDataEvent }
                .map { event -> event as EventBus.UpdateUserDataEvent }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { event ->
                    if (event.isUpdate!!) {
                        hideFieldVisibilities()
                        if (updatePersonalDetailsViewModel.isOnlyBirthdateVisible()) {
                            showGovIdFragment()
                        } else {
                            removeFragmentAndRefresh(true)
                        }
                    } else {
                        AlertDialogs.showMessageDialog(requireContext(), "OOPS something went wrong")
                    }
                })!!)

        // Keeps the title in step with countryName, including changes made through
        // onCountryPicked.
        if (verificationViewModel != null && verificationViewModel!!.countryName != null) {
            verificationViewModel!!.countryName.observe(viewLifecycleOwner, Observer { countryName -> binding?.setTitle(countryName) })
        }

    }

    /**
     * The toolbar menu item submits the form, back navigation goes to the activity, and the
     * date-of-birth and country containers go through onClick.
     */
    private fun setupListeners() {
        binding?.toolbar?.setMenuClickListener { validateAndSubmit() }
        binding?.dobLayout?.setContainerClickListener(this)
        binding?.countryLayout?.setContainerClickListener(this)
        binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        binding?.genderSpinner?.countrySpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                validateGenderSpinner()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding?.idTypeSpinner?.countrySpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Picks the requirement at the selected position. It becomes null if the shared
                // list is null.
                countryRequirement = if (verificationViewModel != null && verificationViewModel!!.missingCountryRequirements != null) verificationViewModel!!.missingCountryRequirements[binding?.idTypeSpinner?.countrySpinner?.selectedItemPosition!!] else null
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Scoped to this fragment, unlike the activity-scoped model from obtainVerificationViewModel.
     */
    override fun getViewModel(): PatientRegistrationViewModel {
        return ViewModelProvider(this, viewModelFactory).get(PatientRegistrationViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_personal_details
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    /**
     * Injection must come before obtainVerificationViewModel, which needs viewModelFactory. A page
     * visit is tracked each time the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        MyDocApplication.getAppComponent().analytics().track(getString(R.string.seg_visit_complete_profile_page))
        verificationViewModel = obtainVerificationViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned here so it exists before onViewCreated runs initView.
        updatePersonalDetailsViewModel = getViewModel()
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        // Binds the shared profile model, so date and country picks are written straight into it.
        binding?.listItem = verificationViewModel?.profileModel
        binding?.viewModel = MyDocApplication.getAppComponent().resourceProvider()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before the observers attach. LiveData still hands each observer its latest
        // value, so visibilities set in initView take effect.
        initView()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 345: country picker, 69: government id verification
        if (requestCode == 345) {
            // Acts only when the picker returned a country. A cancelled picker leaves the form
            // unchanged.
            if (data?.getParcelableExtra<CountryCode>("key.country.change") != null) {
                val parcelableExtra: CountryCode? = data.getParcelableExtra("key.country.change")
                onCountryPicked(parcelableExtra!!)
            }
        } else if (requestCode == GovIdVerifyFragment.RESULT_PARENT && resultCode == Activity.RESULT_OK) {
            removeFragmentAndRefresh(true)
        }
    }

    /**
     * Both the container and its edit text of each field lead to the same action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.comp_dob, R.id.edt_dob -> {
                // Seeds the picker with today when no birthdate is set yet.
                if (binding?.listItem?.dobCalendar == null) {
                    binding?.listItem?.dobCalendar = Calendar.getInstance()
                }
                SingleDatePickerDialog.showDatePicker(requireContext(), binding?.listItem?.dobCalendar, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    val dateString = MyDocApplication.getAppComponent().dateUtils().format("dd MMM yyyy", year, month + 1, dayOfMonth)
                    binding?.listItem?.dobCalendar = MyDocApplication.getAppComponent().dateUtils().toCalendar(year, month, dayOfMonth)
                    // The formatted date goes into dobLayout's text, in "dd MMM yyyy" form.
                    binding?.dobLayout?.editTextValue = dateString!!
                })
            }
            R.id.comp_country, R.id.edt_country -> openCountryPicker()
        }
    }

}
