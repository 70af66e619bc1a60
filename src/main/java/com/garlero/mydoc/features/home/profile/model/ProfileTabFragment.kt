/*
 * Shows the signed-in account's profile form plus two lists, emergency-contact items in firstRow
 * and identity items in secondRow, all fed by an EditProfileViewModel. Injection in onCreate
 * supplies the factory that onCreateView uses to get the view model and bind the form.
 * onViewCreated then registers LiveData observers before requesting the account data. A locale
 * change or a refresh of type 504 clears and reloads that data, and tapping an identity item opens
 * GovtIdentityActivity for it.
 */
package com.garlero.mydoc.features.home.profile.model

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.databinding.AbstractFormBinding
import com.garlero.mydoc.features.home.editprofile.EditProfileViewModel
import com.garlero.mydoc.features.home.editprofile.ProfileItemAdapter.ItemActionListener
import com.garlero.mydoc.features.home.editprofile.gov.GovtIdentityActivity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ProfileTabFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mProfileViewModel: EditProfileViewModel
    /**
     * Every access uses safe calls, so UI updates made while no view exists do nothing.
     */
    private var binding: AbstractFormBinding? = null

    /**
     * Rebinding the language manager makes the layout's bound strings re-evaluate in the new
     * locale before the data is fetched again.
     */
    override fun onLocaleChanged() {
        binding?.viewModel = MyDocApplication.appComponent.getLanguageManager()
        loadAccountDetails()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me_profile_tab
    }

    /**
     * Scoped to this fragment, so repeated calls return the same view model instance.
     */
    override fun getViewModel(): EditProfileViewModel {
        return ViewModelProvider(this, viewModelFactory)
            .get(EditProfileViewModel::class.java)
    }

    private fun loadAccountDetails() {
        // Both field groups are cleared first so values from a previous load do not remain while
        // the new request runs.
        mProfileViewModel.clearProfileFields()
        mProfileViewModel.clearPatientRecordFields()
        // The !! throws if there are no account details, no account info or no id.
        mProfileViewModel.loadAccountData(
            MyDocApplication.appComponent.getAccountRepository().getAccountDetails()?.accountInfo?.id!!
        )
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which needs viewModelFactory through getViewModel.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            container, false
        )
        // Lets LiveData used in the layout bindings update the views.
        binding?.lifecycleOwner = getLifecycleOwner()
        binding?.viewModel = MyDocApplication.appComponent.getLanguageManager()
        // Assigned here because observeViewModel and loadAccountDetails in onViewCreated depend on
        // it.
        mProfileViewModel = getViewModel()
        binding?.formModel = mProfileViewModel.profileModel
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Observers are registered before loading, so results posted by the load reach the views.
        observeViewModel()
        loadAccountDetails()
    }

    private fun populateProfileSection(results: List<ProfileItemModel>?) {
        // firstRow rows are built with hideStatus true, so they show no status label and get no
        // click listener.
        binding?.firstRow?.rootLayout?.visibility = View.VISIBLE
        if (results.isNullOrEmpty()) {
            binding?.firstRow?.list?.visibility = View.GONE
            binding?.firstRow?.emptyText?.visibility = View.VISIBLE
        } else {
            binding?.firstRow?.list?.visibility = View.VISIBLE
            binding?.firstRow?.emptyText?.visibility = View.GONE
            // A new adapter is created on each update instead of changing the existing one.
            val itemAdapter = ProfileItemAdapter(results, true)
            val layoutManager = LinearLayoutManager(context)
            binding?.firstRow?.list?.layoutManager = layoutManager
            binding?.firstRow?.list?.adapter = itemAdapter
        }
    }

    private fun populateGovtIdSection(results: List<ProfileItemModel>?) {
        // secondRow rows keep their status label and open the identity screen when clicked.
        binding?.secondRow?.rootLayout?.visibility = View.VISIBLE
        if (results.isNullOrEmpty()) {
            binding?.secondRow?.list?.visibility = View.GONE
            binding?.secondRow?.emptyText?.visibility = View.VISIBLE
        } else {
            binding?.secondRow?.list?.visibility = View.VISIBLE
            binding?.secondRow?.emptyText?.visibility = View.GONE
            val itemAdapter = ProfileItemAdapter(results, false)
            val layoutManager = LinearLayoutManager(context)
            binding?.secondRow?.list?.layoutManager = layoutManager
            binding?.secondRow?.list?.adapter = itemAdapter
            itemAdapter.setItemClickListener(object : ItemActionListener {
                override fun onItemClick(model: ProfileItemModel) {
                    openGovtIdentity(model)
                }

                override fun onOptionsClick(view: View) {

                }
            })
        }
    }

    /**
     * Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and are not
     * duplicated on recreation.
     */
    private fun observeViewModel() {
        mProfileViewModel.message.observe(
            viewLifecycleOwner
        ) { message: String? ->
            binding?.inputField1?.setText(message)
        }
        mProfileViewModel.identityItems.observe(
            viewLifecycleOwner
        ) { results: List<ProfileItemModel>? ->
            if (results.isNullOrEmpty()) {
                binding?.secondRow?.list?.visibility = View.GONE
                binding?.secondRow?.emptyText?.visibility = View.VISIBLE
            } else {
                populateGovtIdSection(results)
            }
        }
        mProfileViewModel.emergencyContactItems.observe(
            viewLifecycleOwner
        ) { results: List<ProfileItemModel>? ->
            if (results.isNullOrEmpty()) {
                binding?.firstRow?.list?.visibility = View.GONE
                binding?.firstRow?.emptyText?.visibility = View.VISIBLE
            } else {
                populateProfileSection(results)
            }
        }
        mProfileViewModel.profileModelLiveData.observe(
            viewLifecycleOwner
        ) {
            // The emitted value is unused; the current profileModel is rebound as a whole.
            binding?.formModel = mProfileViewModel.profileModel
        }
    }

    fun openGovtIdentity(model: ProfileItemModel) {
        val intent = Intent(context, GovtIdentityActivity::class.java)
        // The putExtra overload used for the model requires ProfileItemModel to be Parcelable or
        // Serializable.
        intent.putExtra("model", model)
        intent.putExtra("mode", false)
        intent.putExtra("menu", false)
        startActivity(intent)
    }

    override fun onRefresh(refreshType: Int) {
        // Only this refresh type reloads; any other value is ignored.
        if (refreshType == 504)
            loadAccountDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
