/*
 * Hosts the video consult tab: it lists the user's consults, shows an empty state when there are
 * none, and opens a dialog when one is tapped. onCreate injects dependencies and gets the view
 * model, onCreateView inflates the data-binding layout, and onViewCreated sets up the adapter,
 * subscribes to events and loads data, in that order. Loading goes through the view model's
 * fetchAppointments, and results come back through consultsLiveData, which toggles between the
 * list and the empty group. Reloads are also triggered by a RefreshVideoScreen event on the
 * EventBus and by connectivity coming back.
 */
package com.garlero.mydoc.features.home.tabs.video

import android.annotation.SuppressLint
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
import com.garlero.mydoc.databinding.VideoConsultsBinding
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.response.video.VideoConsults
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

 class VideoTabFragment : BaseFragment() {
    /**
     * Set in onCreate; the null-safe calls below quietly do nothing if it is still null.
     */
    private var consultsViewModel: VideoConsultsViewModel?=null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created in setupAdapter, which has to run before the consults observer can push data into
     * it.
     */
    private var adapter:VideoConsultsAdapter?=null
    private var binding:VideoConsultsBinding?=null

    @SuppressLint("CheckResult")
    private fun refreshConsults(){
        if(NetworkMonitor.accessor.isNetworkAvailable()){
            consultsViewModel?.fetchAppointments()
        }

    }
    /**
     * The provider is scoped to this fragment, so repeated calls return the same view model while
     * the fragment's store lives. viewModelFactory must already be injected.
     */
    override fun getViewModel(): VideoConsultsViewModel =
        ViewModelProvider(this,viewModelFactory).get(VideoConsultsViewModel::class.java)



    /**
     * The consult goes in as a Parcelable under "video_consult"; the dialog has to read the same
     * key.
     */
    private fun showConsultDialog(videoConsults: VideoConsults){
        val  videoConsultsDialog =VideoConsultDialog()
        val dialogBundle = Bundle()
        dialogBundle.putParcelable("video_consult", videoConsults)
        videoConsultsDialog.arguments = dialogBundle
        videoConsultsDialog.show(childFragmentManager, "")
    }

    private fun setupAdapter() {
        adapter = VideoConsultsAdapter()
        binding?.consultsList?.layoutManager =
            LinearLayoutManager(context)
        binding?.consultsList?.adapter = adapter
        // Each click is logged to analytics with the consult id and status, using empty strings
        // when they are null, and then the dialog is opened.
        adapter?.setOnConsultClickListener(object : VideoConsultsAdapter.OnConsultClickListener {
            override fun onConsultClick(videoConsults: VideoConsults) {
                val properties = HashMap<String, Any>()
                properties["video_consult_id"] = videoConsults.id ?: ""
                properties["status"] = videoConsults.status ?: ""
                MyDocApplication.appComponent.analytics.trackWithProperties(String.format(getString(R.string.seg_visit_video_consults_item_clicked)), properties)
                showConsultDialog(videoConsults)
            }

        })
    }
    /**
     * Setting the variable again makes the binding re-evaluate its expressions, so text drawn
     * through stringResolver follows the new locale.
     */
    override  fun onLocaleChanged(){
        binding?.stringResolver =MyDocApplication.appComponent.stringResolver
    }
    /**
     * Each call adds a new EventBus subscription and new observers, so it is called once per view,
     * from onViewCreated.
     */
    fun subscribeToEvents(){
        // Only RefreshVideoScreen events pass the filter. They are handled on the main thread, and
        // the subscription is held in disposables.
        disposables.add(EventBus.getEventSubject().filter {
            it is EventBus.RefreshVideoScreen

        }.map {
            it as EventBus.RefreshVideoScreen

        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.logDebug("EventBus.RefreshVideoScreen","receive")
                refreshConsults()
            })
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume for a new view.
        consultsViewModel?.consultsLiveData?.observe(viewLifecycleOwner, Observer { videosConsults ->

            if (videosConsults.isNullOrEmpty()) {

                // The adapter is not updated in this branch, so it keeps its previous rows while
                // the list is hidden.
                binding?.emptyGroup?.visibility = View.VISIBLE

                binding?.consultsList?.visibility = View.GONE

                return@Observer
            }


            adapter?.updateConsults(videosConsults)

            binding?.emptyGroup?.visibility = View.GONE

            binding?.consultsList?.visibility = View.VISIBLE


        })


        consultsViewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer { error ->


        })
        // Posts a TabChangeEvent on the EventBus for another part of the app to act on.
        binding?.sendMessageButton?.setOnClickListener {
            EventBus.postEvent(EventBus.TabChangeEvent(1,null))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Injection has to come before getViewModel, because viewModelFactory is lateinit and
        // reading it uninitialized throws.
        AndroidSupportInjection.inject(this)
        MyDocApplication.appComponent.analytics.screen(getString(R.string.seg_visit_video_consults_page))
        consultsViewModel=getViewModel()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<VideoConsultsBinding?>(inflater, getLayoutId(), container, false)
        binding?.setLifecycleOwner( viewLifecycleOwner)
        binding?.stringResolver =MyDocApplication.appComponent.stringResolver
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the adapter must exist before observers deliver data, and the
        // observers must be registered before the first fetch.
        setupAdapter()
        subscribeToEvents()
        refreshConsults()

    }

    /**
     * A reconnect triggers a reload.
     */
    override fun onConnectionStateChanged(isInternet: Boolean) {
        if(isInternet){
            refreshConsults()
        }
    }

    override fun getLayoutId(): Int= R.layout.fragment_video_call_tab

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private var cache:HashMap<Any,Any>?=null
    override fun clearViewCache() {
        cache?.clear()
    }

}
