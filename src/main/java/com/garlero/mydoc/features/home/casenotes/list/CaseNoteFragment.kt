/*
 * Shows the received case notes as a list with an empty state, and opens a detail screen when a
 * row is tapped. onCreate obtains the view model, and onCreateView inflates the binding.
 * onViewCreated then wires the adapter, starts observing and triggers the load. Items, errors and
 * the raw response each arrive through the view model's LiveData. Items make the list visible,
 * while an error or a response with no received notes switches to the empty text. The binding and
 * adapter are cleared in onDestroyView, so every view access goes through safe calls.
 */
package com.garlero.mydoc.features.home.casenotes.list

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
import com.garlero.mydoc.databinding.FilesListBinding
import com.garlero.mydoc.features.common.files.FileAdapter
import com.garlero.mydoc.features.common.model.FileMetadata
import com.garlero.mydoc.features.home.tabs.me.profiletab.casenotes.details.CaseNoteDetailActivity
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.casenote.CaseNoteResponse
import io.reactivex.rxjava3.functions.Consumer

class CaseNoteFragment : BaseFragment() {

    /*******************************************
     * VARIABLES
     */
    private var listAdapter: FileAdapter? = null
    private var binding: FilesListBinding? = null
    /**
     * Obtained through ViewModelProvider scoped to this fragment, so the same instance is returned
     * while the fragment is recreated.
     */
    private var viewModel: CaseNoteViewModel? = null

    /*******************************************
     * USER INTERACTIONS
     */

    private fun openCaseNoteAt(episodeId: Int?) {
        if (showNoInternetIfOffline()) {
            return
        }

        val intent = Intent(activity, CaseNoteDetailActivity::class.java)
        // The episode id may be null here and is put as a nullable Int extra.
        intent.putExtra("my.doc.episode", episodeId)
        startActivity(intent)
    }

    /*******************************************
     * LIST SETUP
     */

    private fun setupList() {
        val layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = layoutManager

        listAdapter = FileAdapter()
        binding?.recyclerView?.adapter = listAdapter

        // Each click emits an adapter position, which indexes the list currently held by
        // itemsLiveData, so the adapter and the LiveData must hold the same list.
        listAdapter?.clicks()?.subscribe(Consumer { position: Int ->
            val value = viewModel?.itemsLiveData?.value
            val fileMetadata = value?.get(position)

            val args = HashMap<String, String>()
            // mimeType carries the case note id as mapped by the view model, and the !! also makes
            // fileMetadata non-null for the call below.
            args["casenote_id"] = fileMetadata?.mimeType!!
            args["issuing_doctor_name"] = ""
            args["issuing_doctor_id"] = ""
            MyDocApplication.appComponent.getAnalytics().trackWithProperties(String.format(MyDocApplication.appComponent.getApplicationContext().getString(R.string.seg_casenote_clicked)), args)

            // size carries the episode id, which the view model copies from episodeId when it
            // builds the rows.
            openCaseNoteAt(fileMetadata.size)
        })?.let { disposables.add(it) }
    }

    /*******************************************
     * VIEW MODEL INTERACTIONS
     */

    private fun observeViewModel() {
        // Each new list replaces the adapter contents and swaps the empty text for the list.
        viewModel?.itemsLiveData?.observe(viewLifecycleOwner, Observer<ArrayList<FileMetadata>> { fileMetadata ->
            listAdapter?.setFiles(fileMetadata)
            binding?.emptyText?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        })

        // buildItems posts null here when there is nothing to show, so a null value also leads to
        // the empty state.
        viewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer<RetrofitException?> { exception -> showEmptyState() })

        // Shows the empty state unless the response holds received case notes
        viewModel?.responseLiveData?.observe(viewLifecycleOwner, Observer<CaseNoteResponse?> { response ->
            val received = viewModel?.responseLiveData?.value?.data?.received
            if (received != null && received.isNotEmpty()) {
                return@Observer
            }
            showEmptyState()
        })
    }


    /*******************************************
     * UI STATE CHANGES
     */
    private fun showEmptyState() {
        binding?.emptyText?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
    }

    /*******************************************
     * BASE FRAGMENT OVERRIDES
     */

    override fun onLocaleChanged() {
        // Rebinding reapplies the bound text, and rebuilding from the last response formats the
        // dates for the newly selected language.
        binding?.viewModel = MyDocApplication.appComponent.getAppViewModel()
        viewModel?.buildItems(viewModel?.responseLiveData?.value)
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_attachment
    }

    override fun getViewModel(): CaseNoteViewModel {
        return ViewModelProvider(this).get(CaseNoteViewModel::class.java)
    }

    /*******************************************
     * FRAGMENT LIFECYCLE
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val analytics = MyDocApplication.appComponent.getAnalytics()
        analytics.screen(getString(R.string.seg_visit_casenote_page))
        viewModel = getViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Lets bound LiveData expressions update while this view exists.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = MyDocApplication.appComponent.getAppViewModel()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        observeViewModel()
        // Starts a fresh load each time the view is created, including when the fragment comes
        // back from the back stack.
        viewModel?.loadCaseNotes()
    }

    override fun onDestroyView() {
        // Dropping view references here stops the fragment from holding a destroyed view while it
        // stays alive without one.
        listAdapter = null
        binding = null
        super.onDestroyView()
    }
}
