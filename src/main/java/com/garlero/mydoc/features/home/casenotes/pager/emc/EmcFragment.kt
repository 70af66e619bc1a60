/*
 * Shows a list of EMC files, opens a tapped file in PdfViewActivity, and switches to an empty-text
 * state when loading fails or returns nothing. onCreate obtains the view model, onCreateView
 * inflates the binding, and onViewCreated sets up the adapter, registers the observers and
 * requests page 1. The list rows come from fileItemsLiveData. Click handling reads the raw entries
 * from emcLiveData, so both must describe the same response in the same order.
 */
package com.garlero.mydoc.features.home.casenotes.pager.emc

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
import com.garlero.mydoc.features.common.pdf.PdfViewActivity

class EmcFragment : BaseFragment() {

    private var emcViewModel: EmcViewModel? = null
    private var binding: FilesListBinding? = null
    private var adapter: FileAdapter? = null

    private fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        adapter = FileAdapter().also {
            binding?.recyclerView?.adapter = it
        }

        // The clicked position is used as an index into emcLiveData's data list. This works
        // because processResponse maps the entries to rows one-to-one and keeps their order.
        adapter?.clicks()?.subscribe { position ->
            val data = emcViewModel?.emcLiveData?.value!!.data.get(position)
            val eventProperties: HashMap<String, Any?> = hashMapOf("emc_id" to data.id)

            MyDocApplication.getAppComponent().analytics().trackWithProperties(
                    String.format(getString(R.string.seg_emc_clicked)),
                    eventProperties
            )

            val intent = Intent(activity, PdfViewActivity::class.java)
            // PdfViewActivity receives the file URL under "url" and a localized document title
            // under "title".
            intent.putExtra("url", data.file)

            intent.putExtra("title", MyDocApplication.getAppComponent().localizer().getString(R.string.document_title))
            startActivity(intent)

        }
    }


    private fun observeViewModel() {
        emcViewModel?.fileItemsLiveData?.observe(viewLifecycleOwner, Observer { files ->
            adapter?.setFiles(files)
            // Receiving a list hides the empty text, so a later non-empty response recovers from
            // an earlier empty state.
            binding?.emptyText?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        })

        emcViewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer {
            handleEmpty()
        })

        emcViewModel?.emcLiveData?.observe(viewLifecycleOwner, Observer {
            // Only missing or empty data triggers the empty state here. Non-empty data is shown
            // later, once processResponse posts to fileItemsLiveData.
            if (emcViewModel?.emcLiveData?.value?.data.isNullOrEmpty()) {
                handleEmpty()
            }
        })
    }

    private fun handleEmpty() {
        binding?.emptyText?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
    }


    /**
     * Rebinds the localizer and re-runs processResponse on the last response, so the date
     * subtitles are reformatted for the new language.
     */
    override fun onLocaleChanged() {
        binding?.viewModel = MyDocApplication.getAppComponent().localizer()
        emcViewModel?.processResponse(emcViewModel?.emcLiveData?.value)
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_attachment

    override fun getViewModel(): EmcViewModel =
        ViewModelProvider(this).get(EmcViewModel::class.java)


    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyDocApplication.getAppComponent().analytics().track(
                getString(R.string.seg_visit_emc_page)
        )
        emcViewModel = getViewModel()
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Using the view lifecycle keeps data-bound values from updating after the view is
        // destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = MyDocApplication.getAppComponent().localizer()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // Results come back through the observers registered just above.
        emcViewModel?.loadPage(1)
    }

}
