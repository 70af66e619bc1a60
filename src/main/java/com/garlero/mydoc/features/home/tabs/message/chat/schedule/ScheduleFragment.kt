/*
 * Lists a doctor's bookable slots for one episode and books the slot the user picks. onCreate
 * reads the episode from the arguments and passes it to the view model, onCreateView inflates the
 * binding, and onViewCreated registers observers before asking the view model to load. The view
 * model's LiveData then drives the screen: an empty schedule ends in a dialog that closes the
 * activity, a non-empty one fills the list, and the booking result either finishes the activity or
 * shows a contact-desk dialog. The toolbar action checks the network and the selection, confirms,
 * and then books.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.SearchListBinding
import com.garlero.mydoc.network.NetworkMonitor
import java.util.HashMap

class ScheduleFragment : BaseFragment() {

    /**
     * Cleared when the view is destroyed so it never outlives the view it belongs to.
     */
    private var cachedViews: HashMap<String, String>? = null

    private var binding: SearchListBinding? = null
    private var episodeId: Int? = null
    private var viewModel: ScheduleViewModel? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId(): Int {
        return R.layout.fragment_schedule
    }

    override fun clearViewCache() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces onPrepareOptionsMenu to run, so the toolbar action is hidden until schedules have
        // arrived.
        activity?.invalidateOptionsMenu()
        subscribeUi()
        // Observers are registered first so the load's results reach the screen.
        viewModel?.loadSchedules()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = binding?.toolbar?.menu?.findItem(R.id.action_click)!!
        // The action shows only when there is at least one slot. Null and empty schedules both
        // hide it.
        if (viewModel?.scheduleTimes?.value != null && viewModel?.scheduleTimes?.value?.isNotEmpty()!!) {
            item.isVisible = true
        } else {
            item.isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyDocApplication.getAppComponent().getAnalyticsTracker().trackScreen(getString(R.string.seg_video_consult_appts))
        viewModel = getViewModel()
        // If the key is missing, getInt gives 0, and null arguments give null. The activity always
        // supplies the key.
        episodeId = arguments?.getInt("my.doc.episode")
        viewModel?.setEpisodeId(episodeId)
    }

    override fun getViewModel(): ScheduleViewModel {
        // Scoping the provider to this fragment keeps the same view model, and its selection and
        // results, across configuration changes.
        return ViewModelProvider(this).get(ScheduleViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        // The layout's viewModel variable is bound to the string provider, which supplies its
        // text.
        binding?.viewModel = MyDocApplication.getAppComponent().getStringProvider()
        binding?.toolbar?.setNavigationOnClickListener (View.OnClickListener {
            activity?.onBackPressed() })
        return binding?.root
    }

    /**
     * All three observers use viewLifecycleOwner, so they are dropped with the view and not
     * duplicated when the view is recreated.
     */
    private fun subscribeUi() {
        if (viewModel != null) {
            viewModel!!.bookingFailure?.observe(viewLifecycleOwner,
                    Observer { bookingFailure ->
                        if (bookingFailure!!) {
                            showContactDeskDialog()
                        }
                    })
        }
        if (viewModel != null) {
            viewModel!!.bookingSuccess?.observe(viewLifecycleOwner,
                    Observer { bookingSuccess ->
                        if (bookingSuccess!!) {
                            // A successful booking ends the whole activity and returns to the
                            // caller.
                            activity?.finish()
                        }
                    })
        }
        if (viewModel != null) {
            viewModel!!.scheduleTimes?.observe(viewLifecycleOwner,
                    Observer { scheduleTimes ->
                        activity?.invalidateOptionsMenu()
                        if (scheduleTimes == null || scheduleTimes.isEmpty()) {
                            showNoSlotDialog()
                        } else {
                            bindScheduleList()
                        }

                    })
        }

        binding?.toolbar?.setMenuClickListener(View.OnClickListener {
            if (NetworkMonitor.isNetworkAvailable()) {
                // -1 means no row has been tapped yet. The list's click listener replaces it with
                // the tapped index.
                if (viewModel?.selectedPosition!! == -1) {
                    AlertDialogs.showMessageDialog(requireContext(),
                            MyDocApplication.getAppComponent().getStringProvider().getString(R.string.err_no_slot_selection_title))

                } else {
                    showConfirmDialog()
                }
            }else {
                AlertDialogs.showMessageDialog(requireContext(),
                        MyDocApplication.getAppComponent().getStringProvider().getString(R.string.internet_connection_loss_alert_message))
            }

             })
    }

    /**
     * Shown when the doctor has no slots. Its only button closes the activity, and the dialog is
     * created with false for its boolean option.
     */
    private fun showNoSlotDialog() {
        viewModel?.member
        var alertMessage = MyDocApplication.getAppComponent().getStringProvider().getString(R.string.video_consult_doctor_no_slot_title)
        // Replaces each case-sensitive occurrence of the placeholder keyword in the message with
        // the member's display name. For example, a message containing the keyword once comes out
        // with the doctor's name in that spot. The member and its name must already be loaded.
        alertMessage = alertMessage.replace(context?.resources!!.getString(R.string.replace_doctor_keyword), viewModel?.member?.displayName!!, false)
        AlertDialogs.showPositiveDialog(requireContext(),
                MyDocApplication.getAppComponent().getStringProvider().getString(R.string.no_schedule_slot_title),
                alertMessage,
                MyDocApplication.getAppComponent().getStringProvider().getString(R.string.ok_button_title),
                false,
                DialogInterface.OnClickListener { _, _ ->
                    activity?.finish()
                })
    }

    private fun showContactDeskDialog() {
        AlertDialogs.showPositiveDialog(requireContext(),
                MyDocApplication.getAppComponent().getStringProvider().getString(R.string.no_schedule_slot_title),
                MyDocApplication.getAppComponent().getStringProvider().getString(R.string.contact_medical_desk_vc_title),
                MyDocApplication.getAppComponent().getStringProvider().getString(R.string.ok_button_title),
                false,
                DialogInterface.OnClickListener { _, _ ->
                    activity?.finish()
                })
    }

    /**
     * The message is built from the currently selected index, which must not be -1 here; the menu
     * listener ensures this.
     */
    private fun showConfirmDialog() {
        AlertDialogs.showConfirmDialog(requireContext(),
                MyDocApplication.getAppComponent().getStringProvider().getString(R.string.confirm_video_consult_title),
                viewModel?.getConfirmationMessage(viewModel?.selectedPosition!!)!!,
                MyDocApplication.getAppComponent().getStringProvider().getString(R.string.ok_button_title),
                MyDocApplication.getAppComponent().getStringProvider().getString(R.string.cancel_button_title),
                false,
                DialogInterface.OnClickListener { di, _ ->
                    di.cancel()
                    // The result comes back through bookingSuccess or bookingFailure, which are
                    // observed in subscribeUi.
                    viewModel?.requestBooking()
                })
    }

    private fun bindScheduleList() {
        // A fresh adapter is built from the current value each time the list emits, so the list
        // always mirrors the latest schedules.
        val adapter = ScheduleAdapter(context, viewModel?.scheduleTimes?.value!!)
        binding?.resultsList?.adapter = adapter

        binding?.resultsList?.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            viewModel?.selectedPosition = i
        }
    }

}
