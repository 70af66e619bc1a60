/*
 * Shows one government ID requirement, lets the user photograph the document and uploads the
 * cropped image through GovIdAddViewModel. The requirement arrives as the "model" argument and
 * seeds the view model's form data before any upload can start. The add button opens
 * CameraActivity, and its result, read with UCrop, triggers the upload and two analytics events.
 * Any identityResponse emission closes the screen with RESULT_OK and a toolbar navigation tap
 * closes it with RESULT_CANCELED; either result goes to a parent fragment, or the fragment removes
 * itself.
 */
package com.garlero.mydoc.features.home.editprofile.gov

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
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.EditGovProfileBinding
import com.garlero.mydoc.features.camera.CameraActivity
import com.garlero.mydoc.features.home.editprofile.gov.add.GovIdAddViewModel
import com.garlero.mydoc.features.home.editprofile.gov.add.GovIdVerifyPojo
import com.garlero.mydoc.response.identity.IdentityResponse
import com.yalantis.ucrop.UCrop
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_gov_id_verify_screen.*

/**
 * Fragment for showing government identity requirement verification screen
 */
class GovIdVerifyFragment : BaseFragment() {
    
    // getViewModel builds the view model without this factory.
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding: EditGovProfileBinding? = null
    private var requirementModel: GovIdVerifyPojo? = null
    // Assigned in onCreateView; because it is lateinit, reading it before then throws.
    private lateinit var mAddGovIdViewModel: GovIdAddViewModel
    
    companion object {
        /**
         * Request code for the camera launch, matched in onActivityResult.
         */
        const val REQUEST_CODE_CAPTURE = 0x45
        /**
         * Passed as the request code when a dismissal is reported to the parent fragment's
         * onActivityResult.
         */
        const val RESULT_PARENT = 69
    }
    
    override fun getLayoutId(): Int = R.layout.fragment_gov_id_verify_screen
    
    // The provider is scoped to this fragment, so repeated calls return the same instance while
    // the fragment lives.
    override fun getViewModel(): GovIdAddViewModel {
        return ViewModelProvider(this).get(GovIdAddViewModel::class.java)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the same layout id that the synthetic toolbar reference comes from.
        binding = DataBindingUtil.inflate(
            inflater, getLayoutId(), container, false
        )
        binding?.setLifecycleOwner(viewLifecycleOwner)
        mAddGovIdViewModel = getViewModel()
        
        // Get requirement model from arguments
        requirementModel = arguments?.getParcelable("model")
        
        // Initialize the view model form data
        binding?.viewModel = requirementModel
        // Both fields require the argument model and its country requirement to be present; a
        // missing one throws at the non-null assertion.
        mAddGovIdViewModel.formData?.idName = requirementModel?.identityNumber!!
        mAddGovIdViewModel.formData?.idType = requirementModel?.countryRequirement?.name!!
        
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners and the observer need the toolbar and viewLifecycleOwner, which exist only
        // after the view is created.
        bindListeners()
        observeIdentityResult()
    }
    
    private fun bindListeners() {
        binding?.addButton?.setOnClickListener { launchCamera() }
        // A navigation tap reports a cancel through dismissWithResult rather than popping the back
        // stack itself.
        toolbar.setNavigationClickListener(View.OnClickListener { dismissWithResult(Activity.RESULT_CANCELED) })
    }
    
    private fun launchCamera() {
        val intent = Intent(context, CameraActivity::class.java)
        // Get the toolbar title from the view
        intent.putExtra("com.yalantis.ucrop.UcropToolbarTitleText", toolbar.title.toString())
        // A pair whose first value is the main instruction and whose second is the sub
        // instruction, sent as separate extras.
        val instructions = mAddGovIdViewModel.getPhotoInstructions()
        intent.putExtra("instruction", instructions.first)
        intent.putExtra("sub.instruction", instructions.second)
        startActivityForResult(intent, REQUEST_CODE_CAPTURE)
    }
    
    private fun observeIdentityResult() {
        // The observer ignores the response content; any emission dismisses with success.
        mAddGovIdViewModel.identityResponse.observe(viewLifecycleOwner, Observer<IdentityResponse> {
            // Dismiss with RESULT_OK to indicate success
            dismissWithResult(Activity.RESULT_OK)
        })
    }
    
    override fun showLoading() {
        binding?.loader?.show()
    }
    
    override fun hideLoading() {
        binding?.loader?.release()
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An upload happens only for a successful result with this request code; the UCrop error
        // branch below applies to any request code.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAPTURE) {
            // Reads the cropped image Uri that UCrop placed in the result intent; both the intent
            // and the Uri must be non-null.
            val uri = UCrop.getOutput(data!!)
            // Turns the requirement id into a string, for example 12 becomes "12", which is used
            // for the upload and in analytics.
            val reqId = requirementModel?.countryRequirement?.id?.toString()!!
            mAddGovIdViewModel.uploadImage(uri!!, reqId)
            
            // Track identity data entered
            val identityData = HashMap<String, String?>()
            // Properties for the identity-data-entered event: the form's id type and the
            // requirement id.
            identityData["identity_type"] = mAddGovIdViewModel.formData?.idType?.toString()!!
            identityData["requirement_id"] = reqId
            MyDocApplication.appComponent.analyticsTracker().trackWithProperties(
                String.format(getString(R.string.seg_identity_data_entered)),
                identityData
            )
            
            // Track photo updated
            val photoUpdate = HashMap<String, String?>()
            // The photo-updated event carries the form's id type under the identity_id key.
            photoUpdate["identity_id"] = mAddGovIdViewModel.formData?.idType?.toString()!!
            MyDocApplication.appComponent.analyticsTracker().trackWithProperties(
                String.format(getString(R.string.seg_identity_photo_updated)),
                photoUpdate
            )
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Shows the UCrop error message as a toast; nothing is shown if the error or its
            // message is null.
            val error = UCrop.getError(data!!)
            error?.message?.let {
                AlertDialogs.instance.showShortToast(requireContext(), it)
            }
        }
    }
    
    private fun dismissWithResult(result: Int) {
        // When nested, the parent handles the result; when standalone, the fragment removes itself
        // and the result code goes nowhere.
        if (parentFragment != null) {
            parentFragment?.onActivityResult(RESULT_PARENT, result, null)
        } else {
            MyDocApplication.appComponent.fragmentNavigator()
                .removeFragment(activity as AppCompatActivity, this)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
