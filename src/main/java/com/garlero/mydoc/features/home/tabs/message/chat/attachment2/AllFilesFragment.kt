/*
 * Shows the files attached to one chat as a list, filtered by the type passed in the arguments,
 * and opens a tapped file in a matching viewer. The fragment caches a fragment-scoped
 * AllFilesViewModel in onCreate. Once the view exists, it builds the list, observes the view model
 * and asks it to fetch. Three LiveData streams drive the screen: mapped items fill the list, while
 * an error or an empty response swaps in the empty view. A click carries an adapter position that
 * is looked up again in the raw response held by the view model, so both lists must keep the same
 * order.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.attachment2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.chatsocket.ChatUtils.Companion.FilterType
import com.garlero.mydoc.common_views.MyDocVideoPlayerActivity
import com.garlero.mydoc.databinding.ListLoadingBinding
import com.garlero.mydoc.features.common.files.FileAdapter
import com.garlero.mydoc.features.common.pdf.PdfViewActivity
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.allfiles.AllFilesResponse

internal class AllFilesFragment : BaseFragment() {
    /**
     * Null until onCreate; every use goes through a safe call.
     */
    private var viewModel: AllFilesViewModel? = null
    private var adapter: FileAdapter? = null
    /**
     * Created in onCreateView; because every access is a safe call, loader and visibility changes
     * made before then do nothing.
     */
    private var binding: ListLoadingBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_files
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun getViewModel(): AllFilesViewModel {
        // ViewModelProvider(this) scopes the instance to this fragment, so the same view model,
        // still holding its last response, comes back after a configuration change.
        return ViewModelProvider(this).get(AllFilesViewModel::class.java)
    }

    override fun onLocaleChanged() {
        binding?.stringResolver = MyDocApplication.appComponent.stringResolver
        // Maps the last response again so file dates are formatted for the newly selected
        // language. If there is no response yet, this posts a null error, which shows the empty
        // view.
        viewModel?.processFiles(viewModel?.filesLiveData?.value)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ListLoadingBinding>(inflater, getLayoutId(), container, false)
        // Lets bound LiveData expressions update only while this view is alive.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.stringResolver = MyDocApplication.appComponent.stringResolver
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are registered so the adapter exists when the items observer
        // calls setFiles.
        setupList()
        observeViewModel()
        val arguments = arguments
        if (arguments != null) {
            // Fetches only when both "chat_id" and "file_type" are present. The cast throws if
            // file_type is not a FilterType.
            if (arguments.containsKey("chat_id") && arguments.containsKey("file_type") && viewModel != null) {
                viewModel?.fetchFiles(arguments.getInt("chat_id"), arguments.getSerializable("file_type") as FilterType)
            }
        }
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed
        // and registered again when it is recreated.
        viewModel?.itemsLiveData?.observe(viewLifecycleOwner) {
            adapter?.setFiles(it)
            binding?.emptyView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
        // Also fires with null when processFiles finds no data, so an empty successful response
        // also ends on the empty view.
        viewModel?.errorLiveData?.observe(viewLifecycleOwner) { error: RetrofitException? -> showEmptyState() }
        viewModel?.filesLiveData?.observe(viewLifecycleOwner) { allFilesResponse: AllFilesResponse? ->
            if (viewModel?.filesLiveData?.value?.data == null || viewModel?.filesLiveData?.value?.data!!.isEmpty()) {
                showEmptyState()
            }
        }
    }

    private fun showEmptyState() {
        binding?.emptyView?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
    }

    private fun setupList() {
        val layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = layoutManager
        adapter = FileAdapter()
        binding?.recyclerView?.adapter = adapter
        adapter?.clicks()?.subscribe { position: Int ->
            val data = viewModel?.filesLiveData?.value?.data
            // A position past the end, for example 5 on a three-item response, is ignored.
            if (data != null && !data.isNullOrEmpty() && position < data.size) {
                val url = data[position]?.url
                val type = data[position]?.type
                // Items missing either a url or a type do nothing; after these checks, both values
                // are non-null for the !! calls.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(type)) {
                    openItem(url!!, type!!)
                }
            }
        }
    }

    /**
     * Only "document", "emc", "image", "video" and "audio" open a viewer, and any other type is ignored.
     * Images open in the web view.
     */
    private fun openItem(url: String, type: String) {
        when (type) {
            "document", "emc" -> {
                var pdfIntent = Intent(activity, PdfViewActivity::class.java)
                pdfIntent.putExtra("url", url)
                pdfIntent.putExtra("title", MyDocApplication.appComponent.stringResolver.getString(R.string.document_title))
                startActivity(pdfIntent)
            }
            "image" -> {
                var imageIntent = Intent(activity, WebViewActivity::class.java)
                imageIntent.putExtra("url", url)
                imageIntent.putExtra("title", MyDocApplication.appComponent.stringResolver.getString(R.string.image_title))
                startActivity(imageIntent)
            }
            "video", "audio" -> {
                val videoActivity = Intent(activity, MyDocVideoPlayerActivity::class.java)
                videoActivity.putExtra("url", url)
                // Video and audio share one player; only the title differs.
                videoActivity.putExtra("title", if (type == "video") MyDocApplication.appComponent.stringResolver.getString(R.string.video_title) else MyDocApplication.appComponent.stringResolver.getString(R.string.audio_title))
                startActivity(videoActivity)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
