/*
 * Runs the edit-profile screen: it clears and reloads the signed-in account's profile through
 * EditProfileViewModel, mirrors the view model's LiveData into data-bound fields, spinners and
 * radio groups, and writes the user's edits back to profileModel before calling updateRecords. The
 * spinners hold a "not specified" entry at position 0. The validate functions copy the chosen
 * spinner values into the model and return true when position 0 is still selected. The fragment
 * starts other screens, dialogs and pickers with fixed request codes and routes their results to
 * the view model in onActivityResult. Refresh events travel over EventBus, and a counter keeps the
 * fragment's own avatar refresh from reloading the form.
 */
package com.garlero.mydoc.features.home.editprofile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.base.RefreshScreenEvent
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.common_views.dialogs.SingleDatePickerDialog
import com.garlero.mydoc.databinding.HomeFragmentBinding
import com.garlero.mydoc.features.common.country.CountryListActivity
import com.garlero.mydoc.features.common.country.CountryUtils
import com.garlero.mydoc.features.home.editprofile.contact.EditContactFragment
import com.garlero.mydoc.features.home.editprofile.gov.GovtIdentityActivity
import com.garlero.mydoc.features.home.editprofile.gov.add.AddGovIdActivity
import com.garlero.mydoc.features.home.editprofile.gov.add.GovIdFieldsNamesBean
import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel
import com.garlero.mydoc.features.home.profile.model.ProfileItemModel
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.patient_record.PatientRecordByAccountIdResponse
import com.garlero.mydoc.response.profile_by_account_id.ProfileByAccountIdResponse
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedList
import java.util.TimeZone
import javax.inject.Inject

/**
 * Fragment that binds the edit-profile layout to EditProfileViewModel and handles its clicks
 * through the single onClick dispatch on view ids.
 */
@SuppressLint("NonConstantResourceId")
class EditProfileFragment : BaseFragment(), View.OnClickListener {
    /**
     * Injected in onCreate by AndroidSupportInjection, so getViewModel can run only after
     * onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView. It is internal so that BloodTypeMatcher and TimeZoneMatcher can
     * read profileModel through this fragment.
     */
    internal lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Stays null until showContacts receives a non-empty list. validateAndSave skips the contact
     * description check while it is null.
     */
    private var contactsAdapter: EmergencyContactsAdapter? = null

    /**
     * The provider is scoped to this fragment, so repeated calls return the same view model
     * instance for the fragment's lifetime.
     */
    override fun getViewModel(): EditProfileViewModel =
        ViewModelProvider(this, viewModelFactory)[EditProfileViewModel::class.java]

    /**
     * Stays null until onCreateView inflates the layout. Every access goes through ?., so calls
     * made before that do nothing.
     */
    private var binding: HomeFragmentBinding? = null


    /**
     * Both field groups are cleared before the load starts, so values from an earlier load never
     * mix with the new response. A missing account, or an account without an id, makes the !!
     * throw a NullPointerException.
     */
    private fun loadProfileData() {
        editProfileViewModel.clearProfileFields()
        editProfileViewModel.clearPatientRecordFields()
        val loginResponse =
            MyDocApplication.appComponent.accountManager().getAccountDetails()
        val accountId = loginResponse?.accountInfo?.id
        editProfileViewModel.loadAccountData(accountId!!)
    }

    /**
     * Spinner adapters must exist before listeners and observers call setSelection on them, which
     * is why onViewCreated calls this before observeViewModel.
     */
    private fun setupViews() {
        setupGenderSpinner()
        setupBloodTypeSpinner()
        setupTimeZoneSpinner()
        setupInputCallbacks()
        setupListeners()
    }

    // The input layouts show their errors while this view lives.
    private fun inputCallbacks() = viewLifecycleOwner

    /**
     * Each of these nine layouts is checked again in validateAndSave through checkInputState and
     * hasError.
     */
    private fun setupInputCallbacks() {
        binding?.phoneLayout?.setCallbacks(inputCallbacks())
        binding?.cityLayout?.setCallbacks(inputCallbacks())
        binding?.dateLayout?.setCallbacks(inputCallbacks())
        binding?.nameLayout?.setCallbacks(inputCallbacks())
        binding?.stateLayout?.setCallbacks(inputCallbacks())
        binding?.idLayout?.setCallbacks(inputCallbacks())
        binding?.emailLayout?.setCallbacks(inputCallbacks())
        binding?.noteLayout?.setCallbacks(inputCallbacks())
        binding?.zipLayout?.setCallbacks(inputCallbacks())
    }

    /**
     * The position in this adapter is the gender code: 0 for not specified, 1 for male, 2 for
     * female. validateGender writes it to genderCode, and the genderCode observer selects it.
     */
    private fun setupGenderSpinner() {
        val strArr = arrayOfNulls<String>(3)
        strArr[0] = MyDocApplication.appComponent.localizer().getString(R.string.not_specified_value)
        strArr[1] = MyDocApplication.appComponent.localizer().getString(R.string.male_title)
        strArr[2] = MyDocApplication.appComponent.localizer().getString(R.string.female_title)
        val spinnerAdapter: ArrayAdapter<String> =
            ArrayAdapter(requireContext(), R.layout.item_spinner, strArr)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.headerBinding?.countrySpinner?.setAdapter(spinnerAdapter)
    }

    /**
     * Wires the toolbar menu to save, the field containers and texts to onClick, navigation to
     * back, and each spinner's selection to its validate function.
     */
    private fun setupListeners() {
        // The toolbar menu item is the only path to validateAndSave and from there to saveProfile.
        binding?.toolbar?.setMenuClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                validateAndSave()
            }
        })
        // These containers all dispatch to this fragment's onClick, which chooses the action by
        // the clicked view's id.
        binding?.dateLayout?.setContainerClickListener(this)
        binding?.nameLayout?.setContainerClickListener(this)
        binding?.ageLayout?.setContainerClickListener(this)
        binding?.addressLayout?.setContainerClickListener(this)
        binding?.addressLayout?.setContainerClickListener(this)
        binding?.titleText?.setOnClickListener(this)
        binding?.subtitleText?.setOnClickListener(this)
        binding?.errorText?.setOnClickListener(this)
        binding?.stateLayout?.setContainerClickListener(this)
        // Navigation goes back through the activity without saving, so unsaved edits are dropped.
        binding?.toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }
        })

        // Each selection in the gender spinner runs validateGender right away. That toggles
        // countryLabel and pushes the new position into genderCode.
        binding?.headerBinding?.countrySpinner?.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                validateGender()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // A selection in the blood-type spinner copies the chosen entry into
        // profileModel.bloodType, unless position 0 is selected.
        binding?.progressBinding?.countrySpinner?.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                validateBloodType()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        // A selection in the time-zone spinner copies the chosen ID into
        // profileModel.preferredTimezone, unless position 0 is selected.
        binding?.bottomBinding?.countrySpinner?.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                validateTimezone()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }

    /**
     * Builds the same list that selectBloodType rebuilds, so the indexes match. Array entry k is
     * shown at spinner position k + 1.
     */
    private fun setupBloodTypeSpinner() {
        val strArr = resources.getStringArray(R.array.arrBloodType)
        val linkedList = LinkedList(strArr.toMutableList())
        // Inserting the "not specified" text at the head shifts every blood type down by one
        // position. The validate functions treat position 0 as nothing chosen.
        linkedList.add(0, MyDocApplication.appComponent.localizer().getString(R.string.not_specified_value))
        val spinnerAdapter: ArrayAdapter<String> = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner,
            linkedList
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.progressBinding?.countrySpinner?.setAdapter(spinnerAdapter)
    }

    /**
     * Lists every ID from TimeZone.getAvailableIDs after a "not specified" head entry.
     * selectTimeZone searches an identical list.
     */
    private fun setupTimeZoneSpinner() {
        val arr: Array<String> = TimeZone.getAvailableIDs()
        val linkedList = LinkedList(arr.toMutableList())
        linkedList.add(0, MyDocApplication.appComponent.localizer().getString(R.string.not_specified_value))
        val spinnerAdapter: ArrayAdapter<String> = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner,
            linkedList
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.bottomBinding?.countrySpinner?.setAdapter(spinnerAdapter)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again after recreation.
     */
    private fun observeViewModel() {
        // Fills the medical-conditions and medications radio groups with their starting state from
        // the patient record.
        editProfileViewModel.patientRecordResponse.observe(viewLifecycleOwner,
            object : Observer<PatientRecordByAccountIdResponse?> {
                override fun onChanged(response: PatientRecordByAccountIdResponse?) {
                    binding?.countryRadio?.setInitialStatus(response?.data?.medical_conditions)
                    binding?.typeRadio?.setInitialStatus(response?.data?.medications)
                }
            })
        editProfileViewModel.patientRecordError.observe(viewLifecycleOwner, NoOpObserver())
        // Each profile response reloads the avatar into cirImgVw and fills the allergies radio
        // group. The !! throws if the binding is gone.
        editProfileViewModel.profileResponse.observe(viewLifecycleOwner,
            object : Observer<ProfileByAccountIdResponse?> {
                override fun onChanged(profileByAccountIdResponse: ProfileByAccountIdResponse?) {
                    // loadAvatar takes the image view itself. The view model decides how the image
                    // is loaded into it.
                    editProfileViewModel.loadAvatar(binding?.cirImgVw!!)
                    binding?.genderRadio?.setInitialStatus(profileByAccountIdResponse?.data?.allergies)
                }
            })
        // On a profile load error, the contact field falls back to the session's stored contact,
        // or to an empty string when there is none.
        editProfileViewModel.profileError.observe(viewLifecycleOwner,
            object : Observer<RetrofitException?> {
                override fun onChanged(profileError: RetrofitException?) {
                    binding?.stateLayout
                        ?.setEditTextValue(
                            MyDocApplication.appComponent.sessionManager().accountDetails?.data?.contact.orEmpty()
                        )
                }
            })
        editProfileViewModel.identityItems.observe(viewLifecycleOwner,
            object : Observer<List<ProfileItemModel>?> {
                override fun onChanged(govtList: List<ProfileItemModel>?) {
                    showGovtIds(govtList)
                }
            })
        editProfileViewModel.emergencyContactItems.observe(viewLifecycleOwner,
            object : Observer<ArrayList<ProfileItemModel>?> {
                override fun onChanged(contactList: ArrayList<ProfileItemModel>?) {
                    showContacts(contactList)
                }
            })
        // The emitted value is ignored. The binding is pointed at profileModel again, and the two
        // spinners are searched for the model's stored values.
        editProfileViewModel.profileModelLiveData.observe(viewLifecycleOwner,
            object : Observer<ProfileDetailsModel?> {
                override fun onChanged(t: ProfileDetailsModel?) {
                    binding?.summary = editProfileViewModel.profileModel
                    selectBloodType()
                    selectTimeZone()
                }
            })
        // Turns a gender code back into a spinner position. A null value makes the !! throw, and a
        // code outside 0..2 is passed to setSelection unchanged.
        editProfileViewModel.genderCode.observe(viewLifecycleOwner,
            object : Observer<Int?> {
                override fun onChanged(gender: Int?) {
                    binding?.headerBinding?.countrySpinner
                        ?.setSelection(
                            gender!!
                        )
                }
            })
        // Despite the names, the weight value goes into ageLayout and the height value into
        // addressLayout. A null emission throws at the !!.
        editProfileViewModel.getLiveDataWeight().observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(age: String?) {
                binding?.ageLayout?.setEditTextValue(age!!)
            }
        })
        editProfileViewModel.getLiveDataHeight().observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(bmi: String?) {
                binding?.addressLayout?.setEditTextValue(bmi!!)
            }
        })
        // On true, refresh events are posted and the activity finishes. On false, a fixed message
        // dialog is shown. A null value throws at the !!.
        editProfileViewModel.getLiveDataUpdateSuccess()
            .observe(viewLifecycleOwner, object : Observer<Boolean?> {
                override fun onChanged(result: Boolean?) {
                    if (result!!) {
                        postRefreshEvents()
                        activity?.finish()
                    } else {
                        AlertDialogs
                            .showMessageDialog(requireContext(), "OOPS something went wrong")
                    }
                }
            })
        // Shows the emergency-contact instructions only when the view model reports the picked
        // contact as invalid.
        editProfileViewModel.getLiveDataContactValid()
            .observe(viewLifecycleOwner, object : Observer<Boolean?> {
                override fun onChanged(validState: Boolean?) {
                    if (!validState!!) {
                        val requireContext: Context = requireContext()
                        AlertDialogs
                            .showMessageDialog(
                                requireContext,
                                MyDocApplication.appComponent.localizer()
                                    .getString(R.string.emergency_contacts_add_instruction_title)
                            )
                    }
                }
            })

        // The emitted response is ignored. Any delete result posts the refresh events, and the
        // resulting 504 reloads the profile through onRefresh.
        editProfileViewModel.getLiveDataDeleteGovId()
            .observe(viewLifecycleOwner, object : Observer<ApiResponse?> {
                override fun onChanged(apiResponse: ApiResponse?) {
                    postRefreshEvents()
                }
            })
        // Loads the uploaded avatar URL with Picasso, sized to fit, at high priority, into
        // cirImgVw.
        editProfileViewModel.getLiveDataAvatarUrl()
            .observe(viewLifecycleOwner, object : Observer<String?> {
                override fun onChanged(url: String?) {
                    val creator: RequestCreator = MyDocApplication.appComponent.picasso()
                        .load(url)
                    creator.fit()
                    creator.priority(Picasso.Priority.HIGH)
                    creator.into(binding?.cirImgVw)
                    // The count rises before the post, so onRefresh can tell that the 504 posted
                    // next is this fragment's own. The 500 event is not counted.
                    pendingOwnRefreshes++
                    postRefreshEvents()
                }
            })
        editProfileViewModel.countryName.observe(viewLifecycleOwner,
            object : Observer<String?> {
                override fun onChanged(countryName: String?) {
                    binding?.title = countryName
                }
            })
        editProfileViewModel.contactDisplay.observe(viewLifecycleOwner,
            object : Observer<CharSequence?> {
                override fun onChanged(contact: CharSequence?) {
                    binding?.stateLayout?.setEditTextValue(contact!!)
                }
            })
    }


    /**
     * Hides emptyText and hides the whole government-ID section when there are no items. Otherwise
     * it attaches a new adapter and layout manager on every emission.
     */
    private fun showGovtIds(list: List<ProfileItemModel>?) {
        binding?.footerBinding?.emptyText?.visibility = View.GONE
        if (list == null || list.isEmpty()) {
            binding?.footerBinding?.rootLayout?.visibility = View.GONE
            return
        }
        binding?.footerBinding?.rootLayout?.visibility = View.VISIBLE
        // Item clicks open the identity screen read-only. Option clicks open the edit and delete
        // menu for the tapped view.
        val profileItemAdapter = ProfileItemAdapter(list)
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.footerBinding?.list?.setLayoutManager(linearLayoutManager)
        binding?.footerBinding?.list?.setAdapter(profileItemAdapter)
        profileItemAdapter.listener = (object : ProfileItemAdapter.ItemActionListener {
            override fun onItemClick(model: ProfileItemModel) {
                openGovtIdentity(model, false)
            }

            override fun onOptionsClick(view: View) {
                showGovIdMenu(view)
            }
        })
    }

    /**
     * The contacts section always stays visible. An empty or null list shows emptyText in place of
     * the list.
     */
    private fun showContacts(list: ArrayList<ProfileItemModel>?) {
        binding?.toolbarBinding?.rootLayout?.visibility = View.VISIBLE
        if (list == null || list.isEmpty()) {
            binding?.toolbarBinding?.list?.visibility = View.GONE
            binding?.toolbarBinding?.emptyText?.visibility = View.VISIBLE
            return
        }

        binding?.toolbarBinding?.list?.visibility = View.VISIBLE
        binding?.toolbarBinding?.emptyText?.visibility = View.GONE

        // A new list (a reload posts one) gets a new adapter; the same list, changed in place, only
        // notifies it.
        if (contactsAdapter?.items !== list) {
            contactsAdapter = EmergencyContactsAdapter(
                list,
                editProfileViewModel.getPendingDeleteIds()
            )
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
            binding?.toolbarBinding?.list?.setLayoutManager(linearLayoutManager)
            binding?.toolbarBinding?.list?.setAdapter(contactsAdapter)
        } else {
            contactsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Inflated in onCreateView through DataBindingUtil as a HomeFragmentBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_profile
    }


    /**
     * Dispatches clicks by view id. Each field has two ids, for its container and its inner edit
     * text, and the dispatch handles both the same way.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.comp_dob, R.id.edt_dob -> {
                // Opens the date picker on the current dobCalendar and writes the picked date back
                // to both the model and the date field.
                SingleDatePickerDialog.helper
                    .showDatePicker(
                        requireContext(),
                        binding?.summary?.dobCalendar,
                        object : DatePickerDialog.OnDateSetListener {
                            override fun onDateSet(
                                view: DatePicker?,
                                year: Int,
                                month: Int,
                                dayOfMonth: Int
                            ) {
                                // DatePickerDialog reports a 0-based month, so it is shifted for
                                // formatting. Picking 5 March gives month 2, and formatDate
                                // receives 3.
                                val dobString =
                                    MyDocApplication.appComponent.dateUtils()
                                        .formatDate("dd MMM yyyy", year, month + 1, dayOfMonth)
                                // getCalendar receives the picker's month unchanged, unlike
                                // formatDate above.
                                binding?.summary?.dobCalendar =
                                    MyDocApplication.appComponent.dateUtils()
                                        .getCalendar(year, month, dayOfMonth)
                                binding?.dateLayout?.setEditTextValue(dobString!!)
                            }
                        })
            }

            // Each opened screen or dialog answers in onActivityResult: the country picker with
            // 345, weight with 122, height with 123.
            R.id.comp_country, R.id.edt_country -> openCountryPicker()
            R.id.comp_weight, R.id.edt_weight -> openWeightDialog()
            R.id.comp_height, R.id.edt_height -> openHeightDialog()
            R.id.comp_mobile, R.id.edt_mobile -> openEditContactFragment()
            R.id.txt_add_id -> openAddGovId()
            R.id.txt_add_emergency -> checkContactsPermission()
            // The picked image returns in onActivityResult under request code 767, as a "bitmap"
            // extra.
            R.id.txt_edit_pic -> CaptureImagePickDialog().show(childFragmentManager, "")
        }
    }

    /**
     * Adds EditContactFragment into child_container of this fragment's own child manager, over the
     * form.
     */
    private fun openEditContactFragment() {
        val contactFragment = EditContactFragment()
        contactFragment.setListener(object : EditContactFragment.ResultListener {
            override fun onResult(code: Int, message: String?) {
                // A result code of 0 closes nothing and posts nothing. Any other code refreshes
                // the screens and goes back.
                if (code == 0) return

                postRefreshEvents()
                activity?.onBackPressed()
            }
        })
        // Uses the child fragment manager, so the contact fragment is torn down together with this
        // fragment.
        val childFragmentManager = getChildFragmentManager()
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.child_container, contactFragment)
        transaction.commit()
    }

    /**
     * Starts GovtIdentityActivity with the item and the edit flag under request code 101. A
     * "delete_gov_id" extra in the result deletes that ID.
     */
    fun openGovtIdentity(model: ProfileItemModel, isEditMode: Boolean) {
        val identityIntent = Intent(getContext(), GovtIdentityActivity::class.java)
        identityIntent.putExtra("model", model)
        identityIntent.putExtra("mode", isEditMode)
        startActivityForResult(identityIntent, 101)
    }

    /**
     * Sets the add screen's toolbar title and button text from localized strings, then starts it
     * under request code 102.
     */
    private fun openAddGovId() {
        val fieldsNamesBean = GovIdFieldsNamesBean()
        fieldsNamesBean.toolbarTitle =
            MyDocApplication.appComponent.localizer().getContext().getString(R.string.add_new_id_button_title)
        fieldsNamesBean.buttonText =
            MyDocApplication.appComponent.localizer().getContext().getString(R.string.verify_button_title)

        val addIdIntent = Intent(getContext(), AddGovIdActivity::class.java)
        addIdIntent.putExtra("fields_name", fieldsNamesBean)
        startActivityForResult(addIdIntent, 102)
    }

    /**
     * Passes the current contact string to the country list as "country.calling.code", but only
     * when profileModel has a contact.
     */
    private fun openCountryPicker() {
        val countryIntent = Intent(getContext(), CountryListActivity::class.java)
        val contact = editProfileViewModel.profileModel?.contact
        if (contact != null) {
            countryIntent.putExtra(
                "country.calling.code",
                contact.toString()
            )
        }
        startActivityForResult(countryIntent, 345)
    }

    /**
     * Passes the stored values and units only when both are non-null, so the dialog otherwise
     * opens without arguments.
     */
    private fun openHeightDialog() {
        val heightDialog = EditHeightDialogFragment()
        // Both values must be present, or the dialog gets no arguments at all and no partial pair
        // is passed.
        if (editProfileViewModel.profileModel?.heightArray != null && editProfileViewModel.profileModel?.heightUnits != null) {
            val dialogBundle = Bundle()
            dialogBundle.putDoubleArray("value", editProfileViewModel.profileModel?.heightArray)
            dialogBundle.putString("units", editProfileViewModel.profileModel?.heightUnits)
            heightDialog.setArguments(dialogBundle)
        }
        // The dialog returns its result to this fragment under request code 123, which
        // onActivityResult sends to onHeightSelected.
        heightDialog.setTargetFragment(this, 123)
        val activity = getActivity()
        // Shown on the activity's fragment manager. A detached fragment makes the !! throw.
        heightDialog.show(activity?.getSupportFragmentManager()!!, "")
    }

    /**
     * Mirrors openHeightDialog with the weight fields, and returns under request code 122.
     */
    private fun openWeightDialog() {
        val weightDialog = EditWeightDialogFragment()
        if (editProfileViewModel.profileModel?.weightArray != null && editProfileViewModel.profileModel?.weightUnits != null) {
            val dialogBundle = Bundle()
            dialogBundle.putDoubleArray("value", editProfileViewModel.profileModel?.weightArray)
            dialogBundle.putString("units", editProfileViewModel.profileModel?.weightUnits)
            weightDialog.setArguments(dialogBundle)
        }
        weightDialog.setTargetFragment(this, 122)
        val activity = getActivity()
        weightDialog.show((activity?.getSupportFragmentManager()!!), "")
    }

    /**
     * Stores the code's name in the bound summary. The localized name goes through countryName,
     * whose observer sets the binding title.
     */
    private fun applyCountryCode(country_code: CountryUtils.CountryCode) {
        binding?.summary?.country = (country_code.name)
        editProfileViewModel.countryName
            .setValue(country_code.localizedName)
    }

    /**
     * Selects the spinner position whose text equals the model's blood type, ignoring case.
     */
    @SuppressLint("CheckResult")
    private fun selectBloodType() {
        // Nothing is selected when the model has no blood type, or when no entry matches.
        if (editProfileViewModel.profileModel?.bloodType != null) {
            val strArr = resources.getStringArray(R.array.arrBloodType)
            val linkedList = LinkedList(strArr.toMutableList())
            linkedList.add(0, MyDocApplication.appComponent.localizer().getString(R.string.not_specified_value))
            // Range generation is subscribed on the io scheduler. The filter and the setSelection
            // calls run on the main thread because observeOn comes before them. For a stored
            // second blood type, array index 1 maps to position 2.
            Flowable.range(0, linkedList.size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(BloodTypeMatcher(linkedList, this))
                .subscribe(object : Consumer<Int> {
                    override fun accept(index: Int) {
                        binding?.progressBinding?.countrySpinner
                            ?.setSelection(
                                index
                            )
                    }
                })
        }
    }

    /**
     * Selects the spinner position of the model's preferred time zone, using the same pipeline as
     * selectBloodType.
     */
    @SuppressLint("CheckResult")
    private fun selectTimeZone() {
        if (editProfileViewModel.profileModel?.preferredTimezone != null) {
            val arr: Array<String> = TimeZone.getAvailableIDs()
            val linkedList = LinkedList(arr.toMutableList())
            linkedList.add(0, MyDocApplication.appComponent.localizer().getString(R.string.not_specified_value))
            // The filter compares each of the ID list's entries with preferredTimezone, ignoring
            // case, and selects every matching index in order.
            Flowable.range(0, linkedList.size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(TimeZoneMatcher(linkedList, this))
                .subscribe(object : Consumer<Int> {
                    override fun accept(index: Int) {
                        binding?.bottomBinding?.countrySpinner
                            ?.setSelection(
                                index
                            )
                    }
                })
        }
    }


    /**
     * Returns true when nothing is chosen, which validateAndSave counts as missing input.
     * Otherwise it stores the chosen text in the model and returns false.
     */
    private fun validateBloodType(): Boolean {
        if (binding?.progressBinding?.countrySpinner?.getSelectedItemPosition() == 0) return true

        editProfileViewModel.profileModel?.bloodType =
            (binding?.progressBinding?.countrySpinner?.getSelectedItem().toString())
        return false
    }

    /**
     * Same rule as validateBloodType: position 0 returns true, and any other position stores the
     * selected time-zone ID and returns false.
     */
    private fun validateTimezone(): Boolean {
        if (binding?.bottomBinding?.countrySpinner?.getSelectedItemPosition() == 0) return true
        editProfileViewModel.profileModel?.preferredTimezone =
            (binding?.bottomBinding?.countrySpinner?.getSelectedItem()
                .toString())
        return false
    }

    /**
     * Also toggles countryLabel, which is shown only while position 0 is selected. The selected
     * position becomes genderCode.
     */
    private fun validateGender(): Boolean {
        if (binding?.headerBinding?.countrySpinner?.getSelectedItemPosition() == 0) {
            binding?.headerBinding?.countryLabel?.setVisibility(View.VISIBLE)
            return true
        }
        binding?.headerBinding?.countryLabel?.setVisibility(View.GONE)
        editProfileViewModel.genderCode.setValue(binding?.headerBinding?.countrySpinner?.getSelectedItemPosition())
        return false
    }

    /**
     * checkInputState runs on each of the nine layouts before their hasError results are read
     * below.
     */
    private fun validateAndSave() {
        MyDocApplication.appComponent.viewUtils().checkInputState(binding?.phoneLayout)
        MyDocApplication.appComponent.viewUtils().checkInputState(binding?.cityLayout)
        MyDocApplication.appComponent.viewUtils().checkInputState(binding?.dateLayout)
        MyDocApplication.appComponent.viewUtils().checkInputState(binding?.nameLayout)
        MyDocApplication.appComponent.viewUtils().checkInputState(binding?.stateLayout)
        MyDocApplication.appComponent.viewUtils().checkInputState(binding?.idLayout)
        MyDocApplication.appComponent.viewUtils().checkInputState(binding?.emailLayout)
        MyDocApplication.appComponent.viewUtils().checkInputState(binding?.noteLayout)
        MyDocApplication.appComponent.viewUtils().checkInputState(binding?.zipLayout)
        // A disconnected network stops the save before any field checks, so no missing-field toast
        // appears.
        if (!NetworkMonitor.isConnected()) {
            //  Alert the user that the internet is disconnected and return immediately.
            AlertDialogs
                .showMessageDialog(
                    requireContext(),
                    MyDocApplication.appComponent.localizer()
                        .getString(R.string.internet_connection_loss_alert_message)
                )
            return
        }
        // The checks short-circuit left to right. The first failing check ends the chain, so later
        // validate functions that write to the model may not run.
        if (binding?.phoneLayout?.hasError()!! || binding?.cityLayout?.hasError()!! || binding?.dateLayout?.hasError()!! || binding?.nameLayout?.hasError()!! || binding?.idLayout?.hasError()!! || binding?.emailLayout?.hasError()!! || binding?.noteLayout?.hasError()!! || binding?.zipLayout?.hasError()!! || validateGender() || binding?.typeRadio?.validate()!! || binding?.countryRadio?.validate()!! || binding?.genderRadio?.validate()!! || binding?.stateLayout?.hasError()!! || validateBloodType() || validateTimezone()
        ) {
            AlertDialogs
                .showShortToast(
                    requireContext(),
                    MyDocApplication.appComponent.localizer()
                        .getString(R.string.fill_missing_fields_title)
                )
            return
        }
        // Runs only after every field passes. The adapter must report that every contact has its
        // description filled in.
        if (contactsAdapter != null && !contactsAdapter?.areAllDescriptionsFilled()!!) {
            AlertDialogs
                .showShortToast(
                    requireContext(),
                    MyDocApplication.appComponent.localizer()
                        .getString(R.string.enter_valid_phoen_num_error_title)
                )
            return
        }
        saveProfile()
    }

    /**
     * Reads the three radio groups and the contact field into profileModel, then asks the view
     * model to save. The result arrives through getLiveDataUpdateSuccess.
     */
    private fun saveProfile() {
        // All three fields are reset first, so a group without its other option selected saves an
        // empty string and drops the earlier text.
        editProfileViewModel.profileModel?.medicalCondition = ("")
        editProfileViewModel.profileModel?.medication = ("")
        editProfileViewModel.profileModel?.allergies = ("")

        // Despite the names, countryRadio feeds medicalCondition, typeRadio feeds medication and
        // genderRadio feeds allergies. This matches how the observers fill them.
        if (binding?.countryRadio?.isOtherSelected()!!) {
            editProfileViewModel.profileModel?.medicalCondition =
                (binding?.countryRadio?.getText()!!)
        }
        if (binding?.typeRadio?.isOtherSelected()!!) {
            editProfileViewModel.profileModel?.medication =
                (binding?.typeRadio?.getText()!!)
        }
        if (binding?.genderRadio?.isOtherSelected()!!) {
            editProfileViewModel.profileModel?.allergies =
                (binding?.genderRadio?.getText()!!)
        }

        // The contact comes from stateLayout, the field that contactDisplay and profileError fill.
        editProfileViewModel.profileModel?.contact =
            (binding?.stateLayout?.getEditTextValue())

        // The model values set by the validate calls in validateAndSave are part of this update.
        editProfileViewModel.updateRecords()
    }

    /**
     * Requests READ_CONTACTS under request code 12 when it is missing. onRequestPermissionsResult
     * then opens the picker once it is granted.
     */
    private fun checkContactsPermission() {
        if (!MyDocApplication.appComponent.viewUtils()
                .hasPermissions(requireContext(), CONTACTS_PERMISSIONS)
        ) {
            requestPermissions(CONTACTS_PERMISSIONS, 12)
        } else {
            launchContactPicker()
        }
    }

    /**
     * Picks a phone entry from the contacts provider. The result returns under request code 999
     * and goes to onContactPicked.
     */
    private fun launchContactPicker() {
        val colorIntent = Intent("android.intent.action.PICK")
        colorIntent.setType("vnd.android.cursor.dir/phone_v2")
        startActivityForResult(colorIntent, 999)
    }

    /**
     * Inflates the binding and gets the view model. The binding's lifecycle owner is the view's,
     * so bound LiveData stops with the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate<HomeFragmentBinding>(inflater, getLayoutId(), container, false)
        // viewLifecycleOwner can be read here because onCreateView is still running.
        binding?.setLifecycleOwner(this.viewLifecycleOwner)
        // Relies on the factory injected in onCreate, which runs before onCreateView.
        editProfileViewModel = getViewModel()
        binding?.summary = editProfileViewModel.profileModel
        binding?.viewModel = (MyDocApplication.appComponent.localizer())
        return binding?.root
    }

    /**
     * The order matters: adapters and listeners first, observers next, and the load last, so every
     * response finds its views and observers ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        loadProfileData()
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.hide()
    }

    /**
     * The anchor view's tag must hold a ProfileItemModel, or the cast throws a ClassCastException.
     */
    fun showGovIdMenu(v: View) {
        val govModel = v.getTag() as ProfileItemModel
        val wrapper: ContextThemeWrapper = ContextThemeWrapper(
            context,
            R.style.menuTextAppearanceBlack
        )
        val popup = PopupMenu(wrapper, v)
        popup.getMenuInflater().inflate(R.menu.gov_id_modify_menu, popup.getMenu())
        popup.getMenu().findItem(R.id.govEdit)
            .setTitle(MyDocApplication.appComponent.localizer().getString(R.string.edit_button_title))
        popup.getMenu().findItem(R.id.govDelete)
            .setTitle(MyDocApplication.appComponent.localizer().getString(R.string.delete_id_button_title))

        // Hides Edit when the ID's verified flag equals "true", ignoring case. Delete stays
        // available for every ID.
        if (!TextUtils.isEmpty(govModel.verified) && govModel.verified.equals(
                "true",
                true
            )
        ) popup.getMenu().findItem(R.id.govEdit).setVisible(false)

        // The click listener is attached after show(). Any menu tap happens after this method has
        // returned, so the listener is already in place.
        popup.show()
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.getItemId()) {
                    R.id.govEdit -> {
                        openGovtIdentity(govModel, true)
                        return true
                    }
                    R.id.govDelete -> {
                        val requireContext: Context = requireContext()
                        AlertDialogs
                            .showConfirmDialog(
                                requireContext,
                                "",
                                MyDocApplication.appComponent.localizer()
                                    .getString(R.string.remove_identification_title),
                                MyDocApplication.appComponent.localizer()
                                    .getString(R.string.confirm_button_title),
                                MyDocApplication.appComponent.localizer().getString(R.string.cancel_button_title),
                                false,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        // Runs only on confirm. A null profileId makes the !!
                                        // throw.
                                        editProfileViewModel.deleteGovId(govModel.profileId!!)
                                    }
                                })
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Routes each result by request code. The country result (345) is read whatever the result
     * code, while every other branch requires RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra is read twice. The first read only checks that a country came back.
        if (requestCode == 345) {
            if (data?.getParcelableExtra<CountryUtils.CountryCode>("key.country.change") != null) {
                val country_code = data.getParcelableExtra<CountryUtils.CountryCode>("key.country.change")
                applyCountryCode(country_code!!)
            }
        } else if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            editProfileViewModel.onWeightSelected(data)
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            editProfileViewModel.onHeightSelected(data)
        } else if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            editProfileViewModel.onContactPicked(data)
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The identity screen asks for a delete by returning the ID under "delete_gov_id". A
            // missing value defaults to 0.
            if (data != null && data.hasExtra("delete_gov_id")) {
                editProfileViewModel.deleteGovId(data.getIntExtra("delete_gov_id", 0))
            }
        } else if (requestCode == 767 && resultCode == Activity.RESULT_OK) {
            // A missing bitmap extra passes null to uploadAvatar. The analytics screen event is
            // tracked before the upload starts.
            val bitmap = data?.getParcelableExtra<Bitmap>("bitmap")
            MyDocApplication.appComponent.analytics()
                .trackScreen(getString(R.string.seg_visit_profile_page))
            editProfileViewModel.uploadAvatar(bitmap)
        }
    }

    /**
     * Injection must come before any code that uses viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory and any other @Inject members of this fragment.
        AndroidSupportInjection.inject(this)
        MyDocApplication.appComponent.analytics()
            .trackScreen(getString(R.string.seg_visit_edit_profile_page))
    }

    /**
     * Only request code 12, the contacts permission, is handled here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 12) {
            // A value of 0 is PackageManager.PERMISSION_GRANTED. A denial, or an empty result from
            // a cancelled request, leaves the picker closed.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                launchContactPicker()
            }
        }
    }

    // Number of 504 events posted after an avatar upload that have not yet come back to onRefresh.
    private var pendingOwnRefreshes = 0

    /**
     * 504 is one of the codes posted by postRefreshEvents. A 504 posted after an avatar upload is
     * skipped so unsaved form edits are kept; other 504 events reload the profile.
     */
    override fun onRefresh(refreshType: Int) {
        if (refreshType == 504) {
            // For example, one avatar upload sets the count to 1. Its own 504 lowers it to 0 and
            // is skipped, and a later 504, such as one after a saved update, reloads.
            if (pendingOwnRefreshes > 0) {
                pendingOwnRefreshes--
                return
            }
            loadProfileData()
        }
    }

    /**
     * Posts refresh code 504 first, then 500. Only 504 is handled by this fragment's onRefresh.
     */
    private fun postRefreshEvents() {
        EventBus.postEvent(
            RefreshScreenEvent(
                504
            )
        )
        EventBus.postEvent(
            RefreshScreenEvent(
                500
            )
        )
    }

    /**
     * Holds the single permission, READ_CONTACTS, that the emergency-contact picker needs.
     */
    companion object {
        private val CONTACTS_PERMISSIONS =
            arrayOf<String>("android.permission.READ_CONTACTS")
    }
}
