/*
 * Collects the user's allergies, medical conditions, medications and, when needed, one emergency
 * contact, then saves them through the view model it shares with the hosting
 * IdVerificationActivity. Server records that the view model publishes fill the three radio lists
 * and the contact fields, and the view model's completeness flags decide which sections are shown.
 * The toolbar menu runs validation and then copies the form into the view model's profileModel
 * before the update call. The outcome comes back on the global EventBus: success removes this
 * fragment and tells the activity to refresh, and failure shows a message.
 */
package com.garlero.mydoc.features.idverification.personaldetails

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocEditText
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.AbstractRadioListBinding
import com.garlero.mydoc.features.home.profile.model.ProfileItemModel
import com.garlero.mydoc.features.idverification.IdVerificationActivity
import com.garlero.mydoc.features.idverification.IdentityVerificationViewModel
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.response.patient_record.PatientRecordByAccountIdResponse
import com.garlero.mydoc.response.profile_by_account_id.ProfileByAccountIdResponse
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.EventBus.UpdateUserDataEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * Must be hosted in an IdVerificationActivity, because requestRefresh casts the activity to that
 * type.
 */
class UpdateMedicalFieldsFragment : BaseFragment() {

    /**
     * Set in onCreate, so the many !! reads of its flags assume onCreate has already run.
     */
    private var viewModel: IdentityVerificationViewModel? = null
    private var binding: AbstractRadioListBinding? = null
    private val contactPermissions = arrayOf(Manifest.permission.READ_CONTACTS)
    /**
     * Holds the emergency-contact observer once it has fired, so saveEmergencyContact can detach
     * it before writing its own list into the same LiveData.
     */
    private var contactsObserver: Observer<ArrayList<ProfileItemModel>>? =
        null

    override fun getLayoutId(): Int =
        R.layout.fragment_update_medical_fields

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares one instance and its data with the
        // activity and with any other fragment that uses requireActivity().
        viewModel = obtainViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            layoutId, container, false
        )
        // Lets bound LiveData expressions in the layout update with the lifecycle owner given
        // here.
        binding?.lifecycleOwner = lifecycleOwner
        binding?.viewModel = MyDocApplication.appComponent.stringProvider()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers must be registered before setupViews so that LiveData already holding a value
        // fills the lists while their visibility is being set.
        setupListeners()
        observeViewModel()
        setupViews()
    }

    private fun setupListeners() {
        binding?.apply {
            // The toolbar menu action is the only way this fragment starts a save.
            toolbar?.setMenuClickListener(View.OnClickListener { validateAndSave() })
            extraInfoView?.secondInput?.setOnDrawableClickListener(object : MyDocEditText.MyDocEditTextListener {
                override fun onDrawableClick(actionId: Int) {
                    // action 2 on the phone field opens the contact picker
                    if (actionId == 2) {
                        checkContactsPermission()
                    }
                }
            })
            toolbar?.setNavigationOnClickListener(View.OnClickListener { activity?.onBackPressed() })
        }
    }

    private fun observeViewModel() {
        viewModel?.apply {
            // The patient record supplies the starting selection for radioOptionTwo (medical
            // conditions) and radioOptionThree (medications). Each is skipped when the response,
            // its data or that field is null.
            patientRecordResponse?.observe(
                getViewLifecycleOwner(),
                object : Observer<PatientRecordByAccountIdResponse> {
                    override fun onChanged(patientRecordByAccountIdResponse: PatientRecordByAccountIdResponse?) {
                        if (patientRecordByAccountIdResponse != null
                            && patientRecordByAccountIdResponse.data != null
                            && patientRecordByAccountIdResponse.data!!.medical_conditions != null
                        ) {
                            binding?.radioOptionTwo?.setInitialStatus(
                                patientRecordByAccountIdResponse.data!!.medical_conditions
                            )
                        }
                        if (patientRecordByAccountIdResponse != null
                            && patientRecordByAccountIdResponse.data != null
                            && patientRecordByAccountIdResponse.data!!.medications != null
                        ) {
                            binding?.radioOptionThree?.setInitialStatus(
                                patientRecordByAccountIdResponse.data!!.medications
                            )
                        }
                    }
                })
            // The view model emits false when a picked contact cannot be used, and this fragment
            // then shows the add-contact instruction. A true value does nothing here.
            getLiveDataContactValid().observe(
                viewLifecycleOwner,
                object : Observer<Boolean> {
                    override fun onChanged(aBoolean: Boolean) {
                        if (!aBoolean) {
                            AlertDialogs.showMessageDialog(
                                requireContext(),
                                MyDocApplication.appComponent.stringProvider()
                                    .getString(R.string.emergency_contacts_add_instruction_title)
                            )
                        }
                    }
                })
            // The allergies starting value comes from the profile response, not the patient
            // record, and it is passed on even when null.
            profileResponse?.observe(viewLifecycleOwner, object :
                Observer<ProfileByAccountIdResponse> {
                override fun onChanged(profileByAccountIdResponse: ProfileByAccountIdResponse?) {
                    binding?.radioOptionOne?.setInitialStatus(profileByAccountIdResponse?.data?.allergies)
                }
            })
        }
        // Contact data is only observed when the contact section will be visible, which uses the
        // same condition as in setupViews.
        if (!viewModel?.isMedicalConditionsComplete()!!) {
            viewModel?.emergencyContactItems?.observe(
                viewLifecycleOwner, object : Observer<ArrayList<ProfileItemModel>> {
                    override fun onChanged(contactItems: ArrayList<ProfileItemModel>) {
                        // The observer stores itself on the first delivery, so
                        // saveEmergencyContact has something to remove.
                        contactsObserver = this
                        fillContactFields(contactItems)
                    }
                }
            )
        }
        // The subscription is added to disposables so that requestRefresh can drop it. The filter
        // lets through only UpdateUserDataEvent, which makes the cast in the mapper safe, and
        // results are handled on the main thread because they show dialogs and change fragments.
        disposables.add(
            EventBus.publisher
                .filter(UpdateUserDataEventFilter)
                .map(UpdateUserDataEventMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<UpdateUserDataEvent> {
                    override fun accept(o: UpdateUserDataEvent) {
                        // A null isUpdate throws here. True removes this fragment and tells
                        // the activity to refresh; false keeps the user on the form with a generic
                        // message.
                        if (o.isUpdate!!) {
                            requestRefresh(true)
                        } else {
                            AlertDialogs.showMessageDialog(
                                requireContext(),
                                "OOPS something went wrong"
                            )
                        }
                    }
                })
        )
    }

    private fun setupViews() {
        updateFieldVisibility()
        // The emergency-contact group appears only while the view model reports medical conditions
        // as incomplete, and saveMedicalFields later reads this visibility to choose which update
        // to call.
        binding?.contentGroup?.visibility = if (viewModel?.isMedicalConditionsComplete()!!) GONE else VISIBLE
    }

    private fun validateAndSave() {
        // The network check comes first, so nothing is validated or written to the view model
        // while offline.
        if (!NetworkMonitor.isNetworkAvailable) {
            AlertDialogs.showMessageDialog(
                requireContext(),
                MyDocApplication.appComponent.stringProvider()
                    .getString(R.string.internet_connection_loss_alert_message)
            )
            return
        }
        // Each radio list is checked only while its view-model flag is incomplete, and a true
        // result from validate() stops the save before anything is stored.
        if (!viewModel?.isAllergiesSpecified()!! && binding?.radioOptionOne?.validate()!!) return
        if (!viewModel?.isGenderComplete()!! && binding?.radioOptionThree?.validate()!!) return
        if (!viewModel?.isBirthdateComplete()!! && binding?.radioOptionTwo?.validate()!!) return
        // The contact is only required while its group is visible. When name or phone is empty,
        // saveEmergencyContact returns false, nothing is saved and the instruction dialog is
        // shown.
        if (binding?.contentGroup != null
            && binding!!.contentGroup.visibility == VISIBLE
            && !saveEmergencyContact()
        ) {
            AlertDialogs.showMessageDialog(
                requireContext(),
                MyDocApplication.appComponent.stringProvider()
                    .getString(R.string.emergency_contacts_add_instruction_title)
            )
            return
        }
        MyDocApplication.appComponent.viewHelper().hideKeyboard(activity as AppCompatActivity)
        saveMedicalFields()
    }

    private fun requestRefresh(needToUpdate: Boolean) {
        // Clearing disposables first means no further bus events reach this fragment once it is
        // removed from the manager.
        disposables.clear()
        MyDocApplication.appComponent.fragmentNavigator()
            .removeFragmentFromManager(activity!!.supportFragmentManager, this)
        (activity as IdVerificationActivity).markUpdatedAndRefresh(needToUpdate)
    }

    private fun obtainViewModel(): IdentityVerificationViewModel {
        return ViewModelProvider(requireActivity()).get(IdentityVerificationViewModel::class.java)
    }

    private fun updateFieldVisibility() {
        val hasAllergies = viewModel?.isAllergiesSpecified()!!
        val hasGender = viewModel?.isGenderComplete()!!
        val hasBirthdate = viewModel?.isBirthdateComplete()!!
        // Each list is hidden when its matching view-model flag is already complete. When all
        // three are complete, the footer is hidden as well.
        binding?.radioOptionOne?.visibility = if (hasAllergies) GONE else VISIBLE
        binding?.radioOptionThree?.visibility = if (hasGender) GONE else VISIBLE
        binding?.radioOptionTwo?.visibility = if (hasBirthdate) GONE else VISIBLE
        if (hasAllergies && hasGender && hasBirthdate) {
            binding?.footerText?.visibility = GONE
        } else {
            binding?.footerText?.visibility = VISIBLE
        }
    }

    private fun saveMedicalFields() {
        // All three fields are reset to empty first, so a list without "other" selected sends an
        // empty string and not a value left from an earlier save.
        viewModel?.profileModel?.medicalCondition = ""
        viewModel?.profileModel?.medication = ""
        viewModel?.profileModel?.allergies = ""
        if (binding?.radioOptionTwo?.isOtherSelected!!) {
            if (viewModel != null && viewModel?.profileModel != null) {
                viewModel?.profileModel?.medicalCondition = binding?.radioOptionTwo?.text!!
            }
        }
        if (binding?.radioOptionThree?.isOtherSelected!!) {
            if (viewModel != null && viewModel?.profileModel != null) {
                viewModel?.profileModel?.medication = binding?.radioOptionThree?.text!!
            }
        }
        if (binding?.radioOptionOne?.isOtherSelected!!) {
            if (viewModel != null && viewModel?.profileModel != null) {
                viewModel?.profileModel?.allergies = binding?.radioOptionOne?.text!!
            }
        }
        // The visible contact group chooses updateMedicalDetails, and a hidden group chooses
        // updateMedicalDetailsOnly, so both the save step and the contact check follow the same
        // visibility.
        if (binding?.contentGroup?.visibility == VISIBLE) {
            viewModel?.updateMedicalDetails()
        } else {
            viewModel?.updateMedicalDetailsOnly()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The request code must match the one used in checkContactsPermission. A denied or
        // cancelled request leaves the form unchanged.
        if (requestCode == 12
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            pickContact()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code must match the one in pickContact. The view model reads the returned
        // contact, and its result comes back through emergencyContactItems or the contact-valid
        // LiveData.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            viewModel?.onContactPicked(data)
        }
    }

    private fun pickContact() {
        val intent = Intent(Intent.ACTION_PICK)
        // The phone content type limits the picker to contact phone entries, so the returned
        // Intent points at a phone row.
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startActivityForResult(intent, 999)
    }

    private fun checkContactsPermission() {
        // Opens the picker at once when the permission is already held. Otherwise the picker opens
        // from onRequestPermissionsResult after the user grants it.
        if (!MyDocApplication.appComponent.viewHelper().hasPermissions(requireContext(), contactPermissions)) {
            requestPermissions(contactPermissions, 12)
        } else {
            pickContact()
        }
    }

    private fun saveEmergencyContact(): Boolean {
        val phoneNumber = binding?.extraInfoView?.secondInput?.text
        val name = binding?.extraInfoView?.firstInput?.text
        // A missing name or phone makes the whole save fail, without touching the view model.
        return if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phoneNumber)) {
            false
        } else {
            if (viewModel?.emergencyContactItems != null) {
                // Detaching first stops fillContactFields from running again on the list that is
                // written below.
                viewModel?.emergencyContactItems!!.removeObserver(contactsObserver!!)
            }
            var emergencyContact: ArrayList<ProfileItemModel> = ArrayList()
            emergencyContact.add(
                0, ProfileItemModel(0, phoneNumber.toString(),
                    name.toString(), null, "",
                    null, null, null)
            )
            // The one-item list replaces any earlier contacts, with the phone and the name taken
            // from the current text of the inputs.
            viewModel?.emergencyContactItems?.value = emergencyContact
            true
        }
    }

    private fun fillContactFields(contactItems: ArrayList<ProfileItemModel>?) {
        // With no contacts, the input container is shown so the user can type one. With contacts,
        // only the first item is used, and its title fills the phone field and its description
        // fills the name field.
        if ((contactItems == null || contactItems.isEmpty())) {
            binding?.extraInfoView?.rootContainer?.visibility = VISIBLE
        } else {
            if (contactItems[0].title != null)
                binding?.extraInfoView?.secondInput?.setText(contactItems[0].title)
            if (contactItems[0].description != null)
                binding?.extraInfoView?.firstInput?.setText(contactItems[0].description)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showLoading() {
        // Called through the BaseFragment loading hooks. hideLoading releases the loader and does
        // not just hide it.
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    /**
     * Used by the bus chain in observeViewModel to keep only update-result events.
     */
    object UpdateUserDataEventFilter : Predicate<Any> {
        override fun test(o: Any): Boolean {
            return o is UpdateUserDataEvent
        }
    }

    /**
     * Only receives items that passed UpdateUserDataEventFilter, so the cast cannot fail inside
     * that chain.
     */
    object UpdateUserDataEventMapper :
        Function<Any, UpdateUserDataEvent> {
        override fun apply(o: Any): UpdateUserDataEvent {
            return o as UpdateUserDataEvent
        }
    }

}
