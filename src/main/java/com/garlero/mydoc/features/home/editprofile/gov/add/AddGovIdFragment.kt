/*
 * Lets the user add a government ID: pick a country, choose an ID type from a spinner, enter a
 * number, then photograph and crop the document for upload. onCreateView inflates the binding and
 * gets the view model, and onViewCreated then attaches the LiveData observers and click listeners,
 * so the binding must exist before either runs. Saving validates through the view model, and a
 * passed validation opens the camera. The cropped result is uploaded with the requirement ID
 * mapped from the chosen ID type. When the uploaded front image loads, refresh events are posted
 * and the screen closes with RESULT_OK through the parent fragment, the target fragment or the
 * host activity.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.base.RefreshScreenEvent
import com.garlero.mydoc.common_views.TextInputListener
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.GovIdBinding
import com.garlero.mydoc.features.camera.CameraActivity
import com.garlero.mydoc.features.common.country.CountryListActivity
import com.garlero.mydoc.features.common.country.CountryUtils
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.response.identity.IdentityResponse
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.fragment_add_gov_id.img_vw

class AddGovIdFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and read with null-safe calls everywhere else, so calls made before
     * inflation do nothing.
     */
    var binding: GovIdBinding? = null
        private set
    private var viewModel: GovIdAddViewModel? = null


    /**
     * Picks one receiver in order: a parent fragment gets request code 102 directly, a target
     * fragment gets 102 and this fragment is then removed through the navigator, and otherwise the
     * host activity receives the result and finishes.
     */
    private fun closeWithResult(resultCode: Int) {
        when {
            parentFragment != null -> parentFragment?.onActivityResult(
                102,
                resultCode,
                null
            )
            targetFragment != null -> {
                targetFragment?.onActivityResult(
                    102,
                    resultCode,
                    null
                )
                MyDocApplication.appComponent.navigator().removeFragment(
                    activity as AppCompatActivity,
                    this
                )
            }
            else -> {
                activity?.setResult(resultCode)
                activity?.finish()
            }
        }

    }

    private fun openCameraCapture() {
        val intent =
            Intent(activity, CameraActivity::class.java)
        // The toolbar title is passed under the uCrop toolbar-title key, and the two instruction
        // texts come from the view model's pair; a null pair puts null extras.
        intent.putExtra(
            "com.yalantis.ucrop.UcropToolbarTitleText",
            MyDocApplication.appComponent.stringResolver().getStringById(R.string.government_id_header_title)
        )
        val photoInstructions: Pair<String, String>? = viewModel?.getPhotoInstructions()
        intent.putExtra("instruction", photoInstructions?.first)
        intent.putExtra("sub.instruction", photoInstructions?.second)
        // The crop result comes back to onActivityResult under UCrop.REQUEST_CROP.
        startActivityForResult(intent, UCrop.REQUEST_CROP)
    }

    private fun openCountryPicker() {
        val intent =
            Intent(activity, CountryListActivity::class.java)
        // Request code 345 is the one onActivityResult matches to read the picked country.
        startActivityForResult(intent, 345)
    }

    private fun applyCountry(countryCode: CountryUtils.CountryCode) {
        // The raw name goes into the form and drives the country-ID lookup, while the localized
        // name only feeds the countryName LiveData shown on screen.
        viewModel?.formData?.countryName = countryCode.name
        viewModel?.fetchCountryIdByCountryName(countryCode.name)
        viewModel?.countryName?.value = countryCode.localizedName
    }

    /**
     * Populate the id type spinner of View.
     *
     * @param idTypeList pass the list of idTypeNames to preset the spinner.
     */
    private fun populateIdTypes( idTypeList:List<String>) {
        val countryAdapter: ArrayAdapter<String?> =
            ArrayAdapter(requireContext(), R.layout.item_spinner, idTypeList)
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.countryPicker?.countrySpinner?.adapter = countryAdapter
        // Reading the selection right after setting the adapter stores the first entry as the
        // default ID type, before the user touches the spinner.
        viewModel?.formData?.idType =
            binding?.countryPicker?.countrySpinner?.selectedItem as CharSequence
        binding?.countryPicker?.countrySpinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    av: AdapterView<*>?,
                    v: View?,
                    position: Int,
                    id: Long
                ) {
                    // Keeps the form's idType in step with the spinner, because onActivityResult
                    // uses it as the key into countryIdMap.
                    viewModel?.formData?.idType =
                        binding?.countryPicker?.countrySpinner?.selectedItem as CharSequence
                }

                override fun onNothingSelected(av: AdapterView<*>?) {}
            }
    }

    private fun loadIdImage(imageUrl: String, callback: Callback?) {
        img_vw.visibility = View.VISIBLE
        val modifiedUrl = imageUrl.replace("https://api.", "https://static.", false)
        MyDocApplication.appComponent.picasso().load(modifiedUrl)
            .placeholder(R.drawable.progress_animation)
            .fit()
            .priority(Picasso.Priority.HIGH)
            .into(
                img_vw, callback
            )
    }

    /**
     * Setup the listeners to be linked with the related views.
     */
    private fun bindListeners() {
        // Both the container and its inner EditText get the listener, and onClick sends either id
        // to the country picker.
        binding?.countryInput?.setOnClickListener(this)
        binding?.countryInput?.findViewById<EditText>(R.id.edt_country)
            ?.setOnClickListener(this)
        binding?.toolbar?.setNavigationClickListener { closeWithResult(Activity.RESULT_CANCELED) }
        binding?.saveButton?.setOnClickListener(this)
        binding?.idNumberInput?.setTextInputListener(object : TextInputListener {
            override fun onTextChanged(text: String) {
                // Only non-empty text clears the error, so deleting everything leaves any shown
                // error in place.
                if (text.isNotEmpty()) {
                    binding?.idNumberInput?.clearError()
                }
            }

            override fun onFocusChanged(isAlreadyFilled: Boolean) {}
        })
    }

    private fun observeViewModel() {
        viewModel?.requirementsResponse?.observe(viewLifecycleOwner,  CountryRequirementObserver)
        viewModel?.requirementsError?.observe(viewLifecycleOwner,RetrofitErrorObserver)
        // Each emitted list shows the options group and rebuilds the spinner, which also resets
        // idType to the first entry.
        viewModel?.countryNames?.observe(viewLifecycleOwner, Observer<List<String>> { idTypes ->
            binding?.optionsGroup?.visibility = View.VISIBLE
            populateIdTypes(idTypes)
        })
        viewModel?.validationStatus?.observe(
            viewLifecycleOwner,
            Observer<Int> { strId ->
                binding?.idNumberInput?.showError(
                    MyDocApplication.appComponent.stringResolver().getStringById(strId)
                )
            })
        // The emitted value is ignored; every emission opens the camera.
        viewModel?.validationPassed?.observe(viewLifecycleOwner,Observer<Int> { openCameraCapture() } )
        viewModel?.identityResponse?.observe(
            viewLifecycleOwner,
            Observer<IdentityResponse> { response ->
                response?.data?.front_image?.image_url?.let { imageUrl ->
                    loadIdImage(
                        imageUrl,
                        object : Callback {
                            override fun onSuccess() {
                                EventBus.postEvent(RefreshScreenEvent(504))
                                EventBus.postEvent(RefreshScreenEvent(500))
                                closeWithResult(Activity.RESULT_OK)
                            }

                            override fun onError(e: Exception) {}
                        })
                }
            })
        // Upload failures show a fixed toast and keep the screen open for a retry.
        viewModel?.identityError?.observe(viewLifecycleOwner,Observer<RetrofitException> {
            AlertDialogs.showLongToast(requireContext(),"Image upload is not successful, please try again.")
        })
        // The localized country name is written into the binding's idNumber variable.
        viewModel?.countryName?.observe(viewLifecycleOwner, Observer<String> { countryName -> binding?.idNumber = countryName })
    }


    override fun getViewModel(): GovIdAddViewModel {
        // Scoped to this fragment, so later calls return the same instance.
        return ViewModelProvider(this).get(GovIdAddViewModel::class.java)
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_gov_id
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a missing extra leaves the current country unchanged.
        if (requestCode == 345) {
            val countryCode: CountryUtils.CountryCode? =
                data?.getParcelableExtra("key.country.change")
            if (countryCode != null) {
                applyCountry(countryCode)
            }
        } else if (resultCode == AppCompatActivity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            // A missing idType key makes get return null, and toString then yields the text
            // "null".
            val requirementId = viewModel!!.countryIdMap.get(viewModel
                ?.formData?.idType
            ).toString()
            // The outcome arrives through the identityResponse and identityError observers.
            viewModel?.uploadImage(resultUri!!, requirementId)

            val eventMap = HashMap<String, String>()
            eventMap.put("requirement_id", requirementId)
            // The event name is the seg_add_identity template formatted with the country name,
            // tagged with the requirement ID.
            MyDocApplication.appComponent.analytics().trackWithProperties(
                String.format(
                    getString(R.string.seg_add_identity),
                    viewModel?.formData?.countryName
                ), eventMap
            )

            val eventMap2 = HashMap<String, String>()
            eventMap2.put(
                "identity_id",
                viewModel?.formData?.idType?.toString()!!
            )
            MyDocApplication.appComponent.analytics().trackWithProperties(
                String.format(
                    getString(R.string.seg_identity_photo_updated)
                ), eventMap2
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The comp_country id, the country container's id and the inner EditText's id all open
            // the picker.
            R.id.comp_country, binding?.countryInput?.id, R.id.edt_country -> openCountryPicker()
            R.id.btn_verify -> {
                // Validation runs only while connected; offline, a dialog is shown and nothing is
                // sent.
                if (NetworkMonitor.isConnected()) {
                    viewModel?.validate()
                } else {
                    AlertDialogs.showMessageDialog(
                        requireContext(),
                        MyDocApplication.appComponent.stringResolver()
                            .getStringById(R.string.internet_connection_loss_alert_message)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<GovIdBinding>(inflater, getLayoutId(), container, false)
        // The view model must exist before the next lines, since its formData is bound into the
        // layout.
        viewModel = getViewModel()
        binding?.lifecycleOwner = this
        binding?.stringResolver = MyDocApplication.appComponent.stringResolver()
        binding?.govIdFormState = viewModel?.formData
        // The optional fields_name argument; when absent, selectedGovId stays null and no country
        // is preset.
        binding?.selectedGovId = arguments?.get("fields_name") as GovIdFieldsNamesBean?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        bindListeners()
        // Presets the country from the passed ID fields after the observers are attached.
        binding?.selectedGovId?.countryCode?.let { viewModel?.setCountry(it.name) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
