/*
 * Lists doctors from an activity-scoped IdentityVerificationViewModel, lets the user search and
 * check them, and hands the checked ones to IdVerificationActivity. onCreate gets the view model,
 * onCreateView inflates the binding, and onViewCreated builds the list, toolbar and search box and
 * then requests the next doctor page. The adapter is built from doctorsLiveData's current value,
 * so that LiveData must already hold a list, and groupName and groupId must be set. Each change to
 * the search text goes to the adapter's filter and to analytics. The toolbar menu button collects
 * checked doctors on an IO thread and returns them on the main thread.
 */
package com.garlero.mydoc.features.idverification

import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.PublicGroupsBinding
import com.garlero.mydoc.network.NetworkMonitor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap

class FindDoctorsFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_find_doctors

    private var binding: PublicGroupsBinding? = null
    private var viewModel: IdentityVerificationViewModel? = null
    var adapter: DoctorAdapter? = null
        private set

    private fun obtainViewModel(): IdentityVerificationViewModel {
        // Scoped to the activity, so this fragment shares the doctor list and group fields with
        // everything else using that activity's view model.
        return ViewModelProvider(requireActivity()).get(IdentityVerificationViewModel::class.java)
    }

    override fun showLoading() {
        binding?.loader?.run { show() }
    }

    override fun hideLoading() {
        binding?.loader?.run { release() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.apply {
            setLifecycleOwner(this@FindDoctorsFragment.lifecycleOwner)
        }
        // The layout's viewModel variable gets the app's localization object, not the
        // IdentityVerificationViewModel.
        binding?.setViewModel(MyDocApplication.instance().getLocalization())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // This runs after the adapter is attached; the observer set in setupRecyclerView only
        // redraws the list when the LiveData changes.
        viewModel?.loadNextDoctorPage()

        val properties = HashMap<String, Any>()
        // Both values must be non-null when the view is created, or the page-view event fails.
        properties["group_name"] = viewModel?.groupName!!
        properties["group_id"] = viewModel?.groupId!!

        MyDocApplication.instance().getAnalytics()
            .trackWithProperties(getString(R.string.seg_prof_list_page), properties)
    }

    private fun setupRecyclerView() {
        setupToolbar()
        binding?.recyclerView?.run { layoutManager = LinearLayoutManager(this@FindDoctorsFragment.context) }
        binding?.recyclerView?.run { addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL)) }
        // The same current value becomes both the filter's full list and the first list shown.
        adapter = DoctorAdapter(viewModel?.doctorsLiveData?.value!!)
        binding?.recyclerView?.run { adapter = this@FindDoctorsFragment.adapter }
        adapter?.submitList(viewModel?.doctorsLiveData?.value!!)
        viewModel?.doctorsLiveData?.observe(viewLifecycleOwner, Observer {
            adapter?.notifyDataSetChanged()
        })

        setupSearchView()
    }

    private fun setupSearchView() {
        if (adapter == null) {
            return
        }
        binding?.toolbar?.run { inflateMenu(R.menu.menu_search) }
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // The search view comes from the menu inflated just above, so inflateMenu must run first.
        val searchView = binding?.toolbar?.menu?.findItem(R.id.action_search)?.actionView as SearchView

        val searchPlate = searchView.findViewById(R.id.search_src_text) as TextView
        searchPlate.setTextColor(Color.BLACK)

        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView.setIconifiedByDefault(false)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke refilters and sends an analytics event with the query; returning
                // false leaves SearchView's default handling in place.
                adapter?.filter?.filter(newText)

                val properties = HashMap<String, Any>()
                properties["query"] = newText
                properties["group_name"] = viewModel?.groupName!!
                properties["group_id"] = viewModel?.groupId!!

                MyDocApplication.instance().getAnalytics()
                    .trackWithProperties(getString(R.string.seg_search_professional), properties)

                return false
            }
        })
    }

    private fun setupToolbar() {
        binding?.toolbarBottom?.run { setTitle(viewModel?.groupName) }
        binding?.toolbarBottom?.run { setNavigationClickListener { activity?.onBackPressed() } }
        binding?.toolbarBottom?.run {
            setMenuClickListener {
                // Offline, only a message is shown, and nothing is selected or returned.
                if (!NetworkMonitor.isConnected()) {
                    AlertDialogs.showMessageDialog(
                        requireContext(),
                        MyDocApplication.instance().getLocalization()
                            .getString(R.string.internet_connection_loss_alert_message)
                    )
                    return@setMenuClickListener
                }
                // fromCallable defers the scan until subscription, so it runs on the IO scheduler.
                // It reads the view model's full list, so a doctor checked and then hidden by a
                // search is still included; every isChecked must be non-null.
                val selectedDoctors = Flowable.fromCallable {
                    Flowable.fromIterable(viewModel?.doctorsLiveData?.value!!).filter { p ->
                        p.isChecked!!
                    }.toList().blockingGet() as ArrayList<DoctorModel>
                }

                selectedDoctors.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { list ->
                            if (list == null || list.isEmpty()) {
                                // The same dialog appears when nothing is checked and, through the
                                // error consumer, when building the list fails.
                                showInvalidProfileDialog()
                            } else {
                                val properties = HashMap<String, Any>()

                                // Only the first checked doctor feeds the event: doctor_id is left
                                // out when it has no chat_id_username, and the event name is the
                                // format string filled with its title.
                                list[0].data?.chat_id_username?.run {
                                    properties["doctor_id"] = this
                                }
                                properties["group_name"] = viewModel?.groupName!!
                                properties["group_id"] = viewModel?.groupId!!

                                MyDocApplication.instance().getAnalytics().trackWithProperties(
                                    String.format(
                                        getString(R.string.seg_select_professional),
                                        list.get(0)?.title
                                    ), properties
                                )

                                (activity as IdVerificationActivity).finishWithDoctors(list)
                            }
                        },
                        Consumer {
                            showInvalidProfileDialog()
                        }
                    )
            }
        }
    }

    /**
     * Unlike the other messages here, this dialog's text does not go through the localization
     * object.
     */
    private fun showInvalidProfileDialog() {
        AlertDialogs.showInfoDialog(
            requireContext(),
            "Invalid Professional",
            "The professional you have searched for is not available",
            "OK",
            false
        )
    }
}
