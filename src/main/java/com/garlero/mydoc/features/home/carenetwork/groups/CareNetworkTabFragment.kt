/*
 * Shows the care network tab with two lists: an upper list of the patient's own groups, read from
 * the shared group cache, and a lower list of public groups pushed by MyGroupViewModel, plus cards
 * that start group flows. onViewCreated attaches the LiveData observers and click listeners, then
 * asks the view model to load the patient account, and the LiveData it emits fills the lists and
 * sets section visibility. Tapping a group opens GroupDetailsActivity for a result, and a result
 * that carries a usable group id becomes an EventBus tab-change event. A public-group result is
 * held in pendingIntent and only posted when loadingFlag next emits.
 */
package com.garlero.mydoc.features.home.carenetwork.groups

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.databinding.ProfileOverviewBinding
import com.garlero.mydoc.features.home.tabs.carenetwork.group.GroupActivity
import com.garlero.mydoc.features.home.tabs.carenetwork.group.details.GroupDetailsActivity
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.PatientAccountInfoResponse
import com.garlero.mydoc.response.mygroup.Data
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CareNetworkTabFragment : BaseFragment() {
    /**
     * Set in onCreateView. Every access uses safe calls, so a call made before inflation or after
     * the view is gone does nothing.
     */
    private var binding: ProfileOverviewBinding? = null
    /**
     * Assigned in onCreateView; observeViewModel and reloadCareNetwork read it, so they must run
     * after that, which onViewCreated ensures.
     */
    private lateinit var mCareNetworkViewModel: MyGroupViewModel
    /**
     * Result intent from a public group's details screen that carried "jid"; it is kept until
     * loadingFlag emits, then posted once and cleared.
     */
    private var pendingIntent: Intent? = null
    /**
     * Request code for public group details; onActivityResult compares against it to pick the
     * deferred path.
     */
    private val requestCodeJoinGroup = 657

    override fun getLayoutId(): Int {
        return R.layout.fragment_care_network_tab
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Uses the injected factory and this fragment as the store owner, so repeated calls return the
     * same view model instance.
     */
    override fun getViewModel(): MyGroupViewModel {
        return ViewModelProvider(this, viewModelFactory).get(
            MyGroupViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onCreateView calls getViewModel; later, reading the
        // lateinit viewModelFactory would throw.
        AndroidSupportInjection.inject(this)
    }

    /**
     * on creating the view, the binder variable is initialized here, the localised strings are bound
     * and the section icons are set
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            container,
            false)
        // Gives bound LiveData expressions a lifecycle so the layout updates only while the view
        // exists.
        binding?.setLifecycleOwner(getViewLifecycleOwner())
        // The binding variable named viewModel receives the localised strings provider, not
        // MyGroupViewModel; onLocaleChanged sets it again.
        binding?.setViewModel(MyDocApplication.appComponent.localisedStrings())
        mCareNetworkViewModel = getViewModel()
        binding?.secondSection?.icon?.setImageResource(R.drawable.ic_stethescope)
        binding?.firstSection?.icon?.setImageResource(R.drawable.ic_help)
        return binding?.root
    }

    /**
     * observes the view model's live data and updates the group lists
     * and the visibility of the sections
     */
    private fun observeViewModel() {
        // observed without handling the value
        mCareNetworkViewModel.patientAccountInfo.observe(getViewLifecycleOwner(), Observer<PatientAccountInfoResponse>({ }))
        // The emitted value is ignored; any emission, null included, makes populateGroupList read
        // the group cache.
        mCareNetworkViewModel.filterReady.observe(getViewLifecycleOwner(), Observer<Boolean?>({ areFiltersReady: Boolean? -> populateGroupList() }))
        // Each emission builds a new adapter for the lower list and shows that section again.
        mCareNetworkViewModel.myGroupData.observe(getViewLifecycleOwner(), Observer<ArrayList<Data>>({ groupData: ArrayList<Data> ->
            binding?.lowerSection?.container?.setVisibility(View.VISIBLE)
            populatePublicGroups(groupData)
        }))
        // The emitted Int is used directly as the visibility constant of the first section's card.
        mCareNetworkViewModel.emptyState.observe(getViewLifecycleOwner(), Observer<Int>({ addGroupViewState: Int -> binding?.firstSection?.card?.setVisibility(addGroupViewState) }))
        // Only the exact value 0 hides the lower section; null and other values leave it as it is.
        mCareNetworkViewModel.progressState.observe(getViewLifecycleOwner(), Observer<Int?>({ progress: Int? ->
            if (progress != null && progress == 0) {
                binding?.lowerSection?.container?.setVisibility(View.GONE)
            }
        }))
        mCareNetworkViewModel.listState.observe(getViewLifecycleOwner(), Observer<Int>({ myGroupViewState: Int -> binding?.upperSection?.headerView?.setVisibility(myGroupViewState) }))
        // The flag's value is ignored; the emission only acts as the trigger to post a deferred
        // public-group result.
        mCareNetworkViewModel.loadingFlag.observe(getViewLifecycleOwner(), Observer<Boolean?>({ carenetworkEmpty: Boolean? ->
            if (pendingIntent != null) {
                postGroupJoinEvent(pendingIntent)
                // Clearing here stops the same result being posted again on the next emission.
                pendingIntent = null
            }
        }))
    }

    /**
     * sets the group list to the fetched my group set data
     */
    private fun populateGroupList() {
        // Only the first call reads the cache and creates the adapter; later calls just notify the
        // existing adapter and do not read the cache again.
        if (binding?.upperSection?.recycler?.getAdapter() == null) {
            val groupList: List<Data>? = MyDocApplication.appComponent.groupCache().getMyGroups()
            val adapter = GroupAdapter(groupList!!)
            binding?.upperSection?.recycler?.setLayoutManager(LinearLayoutManager(getContext()))
            binding?.upperSection?.recycler?.setAdapter(adapter)
            adapter.setOnGroupItemClickListener(object: GroupAdapter.OnGroupItemClickListener {
                override fun onGroupItemClick(groupId: Int) {
                    if (showNoInternetIfOffline()) return
                    val intent = Intent(getContext(), GroupDetailsActivity::class.java)
                    intent.putExtra("group.id", groupId)
                    intent.putExtra("group.type", "my.group")
                    // Request code 676 sends the result to the path in onActivityResult that posts
                    // at once.
                    startActivityForResult(intent, 676)
                }
            })
        } else {
            binding?.upperSection?.recycler?.getAdapter()?.notifyDataSetChanged()
        }
    }

    override fun showLoading() {
        // Finds the spinner in the fragment's root view by id; requireView throws if there is no
        // view yet.
        val progressView = requireView().findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin)
        progressView.show()
    }

    override fun hideLoading() {
        val progressView = requireView().findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin)
        progressView.release()
    }

    /**
     * clears the cached group list and reloads the view for refresh type 501
     */
    override fun onRefresh(refreshType: Int) {
        // Other refresh types are ignored.
        if (refreshType == 501) {
            val groupData: ArrayList<Data>? = MyDocApplication.appComponent.groupCache().getMyGroups()
            if (groupData != null) {
                // The cached list is cleared in place and the adapter notified, so the upper list
                // shows empty until the reload brings new data.
                groupData.clear()
                binding?.upperSection?.recycler?.getAdapter()?.notifyDataSetChanged()
            }
            reloadCareNetwork()
        }
    }

    /**
     * is used to load patient info data again
     */
    private fun reloadCareNetwork() {
        mCareNetworkViewModel.loadPatientAccount()
    }

    /**
     * it is called after onCreateView() and click listeners to the views is setup here
     * the observers are bound here according to the android lifecycles
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupClickListeners()
        // Observers are attached before the load is requested, so the responses reach the handlers
        // above.
        reloadCareNetwork()
    }

    /**
     * handles click based on the empty view and list view
     */
    private fun setupClickListeners() {
        binding?.secondSection?.card?.setOnClickListener(View.OnClickListener({ v: View? ->
            if (showNoInternetIfOffline()) {
                return@OnClickListener
            }
            MyDocApplication.appComponent.segmentAnalytics().trackEvent(getString(R.string.seg_consult_doctor_click))
            // launchGroupActivity checks for connectivity again and passes this screen type as an
            // Int "group.type" extra.
            launchGroupActivity(190)
        }))
        binding?.firstSection?.card?.setOnClickListener(View.OnClickListener({ v: View? ->
            if (showNoInternetIfOffline()) {
                return@OnClickListener
            }
            MyDocApplication.appComponent.segmentAnalytics().trackEvent(getString(R.string.seg_ask_heakth_ques_click))
            launchGroupActivity(191)
        }))
        binding?.footerText?.setOnClickListener(View.OnClickListener({ v: View? ->
            if (showNoInternetIfOffline()) {
                return@OnClickListener
            }
            MyDocApplication.appComponent.segmentAnalytics().trackEvent(getString(R.string.seg_cant_find_grp_click))
            // Opens the help page in a web view, titled with the localised support string.
            MyDocApplication.appComponent.navigator().openWebView( requireContext(),
                "http://help-center.example/i-have-a-patient-account/care-network/other-than-public-groups-what-groups-can-i-join",
                MyDocApplication.appComponent.localisedStrings().getString(R.string.support_title)
            )
        }))
    }

    /**
     * this handles to setup the locale change if happened
     */
    override fun onLocaleChanged() {
        // Setting the strings provider again refreshes the bound text in the new locale.
        binding?.setViewModel(MyDocApplication.appComponent.localisedStrings())
    }

    /**
     * on the activity result code and result code, this posts the event by eventBus
     * which change the tab from home menu
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A public-group result is deferred only when it is OK and has a "jid" extra; any other
        // result for this code is dropped.
        if (requestCode == requestCodeJoinGroup && resultCode == Activity.RESULT_OK) {
            Logger.logInfo(TAG, " requestCode == requestCodeJoinGroup")
            if (data != null && data.hasExtra("jid")) {
                pendingIntent = data
            }
        } else if (requestCode == 676) {
            if (resultCode == Activity.RESULT_OK) {
                postGroupJoinEvent(data)
            }
        }
    }

    /**
     * posts a tab change event to the messages tab with the given data,
     * unless the group id in the data is -1
     */
    private fun postGroupJoinEvent(data: Intent?) {
        var newGroupId: Int? = null
        if (data != null) { // group id, or -1 when missing
            newGroupId = data.getIntExtra("group.id", -1)
        }
        // For example, "group.id" 5 posts the event; a missing id reads as -1 and posts nothing; a
        // null intent leaves the id null and still posts.
        if (newGroupId == null || newGroupId != -1) {
            Logger.logInfo(TAG, "postMessageEvent  EventBus.TabChangeEvent.MESSAGES")
            // The returned intent, possibly null, is passed on as the event's data.
            EventBus.postEvent(EventBus.TabChangeEvent(1, data))
        }
    }

    /**
     * Runs on every myGroupData emission, replacing both the layout manager and the adapter with
     * each new list.
     */
    private fun populatePublicGroups(groupData: List<Data>) {
        val adapter = GroupAdapter(
            groupData)
        binding?.lowerSection?.recycler?.setLayoutManager(LinearLayoutManager(getContext()))
        binding?.lowerSection?.recycler?.setAdapter(adapter)
        adapter.setOnGroupItemClickListener(object: GroupAdapter.OnGroupItemClickListener {
            override fun onGroupItemClick(groupId: Int) {
                if (showNoInternetIfOffline()) return
                val intent = Intent(getContext(), GroupDetailsActivity::class.java)
                intent.putExtra("group.id", groupId)
                intent.putExtra("group.type", "public.group")
                // Uses requestCodeJoinGroup, so the result waits in pendingIntent instead of being
                // posted at once.
                startActivityForResult(intent, requestCodeJoinGroup)
            }
        })
    }

    private fun launchGroupActivity(screenType: Int) {
        if (showNoInternetIfOffline()) return
        val intent = Intent(getContext(), GroupActivity::class.java)
        // Here "group.type" holds an Int screen type, while the details intents put a String under
        // the same key.
        intent.putExtra("group.type", screenType)
        startActivity(intent)
    }

    companion object {
        /**
         * Tag for the Logger calls in this fragment.
         */
        private val TAG = CareNetworkTabFragment::class.java.simpleName
    }
}
