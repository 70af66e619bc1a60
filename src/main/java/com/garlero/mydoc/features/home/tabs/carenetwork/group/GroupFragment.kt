/*
 * Shows the user's care-network groups for the group type in its arguments, and sends taps to the
 * details screen, a support web page or another home tab. Loading is a chain: onViewCreated calls
 * loadPatientAccountInfo, the patientAccountInfo observer then calls loadMyGroups, and each
 * emptyState emission hides the content group and builds or refreshes the list. The view model is
 * created in onCreate after injection and is shared by the binding, the adapter and the click
 * handlers. A details result with request code 676 and RESULT_OK can post a tab change and close
 * the host activity.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group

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
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.databinding.CareNetworkGroupBinding
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.features.home.carenetwork.groups.GroupAdapter
import com.garlero.mydoc.features.home.tabs.carenetwork.group.details.GroupDetailsActivity
import com.garlero.mydoc.logging.EventBus
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class GroupFragment: BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_group

    /**
     * Null until onCreateView inflates it; every use goes through ?. so calls made before then do
     * nothing.
     */
    private var binding: CareNetworkGroupBinding? = null
    private var groupType: Int? = null

    /**
     * Set in onCreate, which runs before onCreateView binds it to the layout; reading it earlier
     * throws.
     */
    private lateinit var mGroupViewModel: CareNetworkGroupViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Scoped to this fragment, so repeated calls return the same instance while the fragment
     * lives; viewModelFactory must already be injected.
     */
    override fun getViewModel(): CareNetworkGroupViewModel = ViewModelProvider(this, viewModelFactory).get(CareNetworkGroupViewModel::class.java)


    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    private fun loadGroups() {
        mGroupViewModel.loadPatientAccountInfo()
    }

    private fun openWebPage(url: String, title: String) {
        if(showNoInternetIfOffline()) {
            return
        }
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    private fun refreshList() {
        // The adapter is built once over the view model's groups, with its layout manager and
        // click listener; later emissions only call notifyDataSetChanged.
        if(binding?.groupList?.adapter == null) {
            val groupAdapter = GroupAdapter(mGroupViewModel.groups)
            binding?.groupList?.layoutManager = LinearLayoutManager(requireContext())
            binding?.groupList?.adapter = groupAdapter

            groupAdapter.setOnGroupItemClickListener(object: GroupAdapter.OnGroupItemClickListener {
                override fun onGroupItemClick(position: Int) {
                    if(showNoInternetIfOffline()) {
                        return
                    }
                    val intent = Intent(requireContext(), GroupDetailsActivity::class.java)
                    // The clicked position is sent as the group id; the type falls back to
                    // "my.group" when groupTypes has nothing for that position.
                    intent.putExtra("group.id", position)
                    intent.putExtra("group.type", mGroupViewModel.groupTypes[position] ?: "my.group")
                    // 676 is the request code that onActivityResult checks for.
                    startActivityForResult(intent, 676)
                }

            })
        } else {
            binding?.groupList?.adapter?.notifyDataSetChanged()
        }
    }

    private fun bindObservers() {

        // Second step of loading: any emission, including a repeat, requests the groups again,
        // since the value itself is ignored.
        mGroupViewModel.patientAccountInfo.observe(viewLifecycleOwner, Observer {
            mGroupViewModel.loadMyGroups()
        })

        binding?.emptyText?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if(showNoInternetIfOffline()) {
                    return
                }
                // Posts a change to tab 0 with no data, then closes the host activity.
                EventBus.postEvent(EventBus.TabChangeEvent(0, null))
                activity?.finish()
            }
        })

        binding?.actionText?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if(showNoInternetIfOffline()) {
                    return
                }
                openWebPage(
                    "http://support.example/i-have-a-patient-account/care-network/other-than-public-groups-what-groups-can-i-join",
                    MyDocApplication.instance.getStringProvider().getString(R.string.support_title)
                )
            }
        })

        // Any emission, whatever its value, hides the content group made visible in onCreateView
        // and fills or refreshes the list.
        mGroupViewModel.emptyState.observe(viewLifecycleOwner, Observer {
            binding?.contentGroup?.visibility = View.GONE
            refreshList()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getViewModel, which reads the injected factory.
        AndroidSupportInjection.inject(this)
        // Null only when there are no arguments; a missing key gives 0.
        groupType = arguments?.getInt("group.type")
        mGroupViewModel = getViewModel()
        mGroupViewModel.setGroupType(groupType)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = MyDocApplication.instance.getStringProvider()
        binding?.groupViewModel = mGroupViewModel
        binding?.contentGroup?.visibility = View.VISIBLE
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setNavigationClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }
        })

        // Observers are attached before the load starts, so the account info it produces goes on
        // to trigger loadMyGroups.
        bindObservers()
        loadGroups()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 676
            && resultCode == Activity.RESULT_OK
        ) {
            // -1 is the default when the result has no group id; the value is null only when data
            // itself is null.
            val groupIdValue: Int? = data?.getIntExtra("group.id", -1)
            // Close unless the details screen returned no group id
            if (groupIdValue == null || groupIdValue != -1) {
                // Passes the result intent on with a change to tab 1 before closing the host
                // activity.
                EventBus.postEvent(EventBus.TabChangeEvent(1, data))
                activity?.finish()
            }
        }
    }

}
