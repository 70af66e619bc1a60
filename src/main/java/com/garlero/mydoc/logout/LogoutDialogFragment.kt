/*
 * Bottom sheet with two logout buttons. Each button first checks the network and shows an alert if
 * it is down; otherwise it calls LogOutViewModel.logout, the left button with 0 and the right with
 * 1. On success the fragment cancels all notifications and posts LogoutEvent(900); errors are
 * observed but do nothing. The ViewModel is fetched in onCreate and the binding inflated in
 * onCreateView, so both exist before onViewCreated wires the observers and listeners. If either
 * were null there, the safe calls would silently skip the wiring.
 */
package com.garlero.mydoc.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseBottomSheetFragment
import com.garlero.mydoc.common_views.NotificationHelper
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.AbstractTwoButtonBinding
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.network.error.RetrofitException

class LogoutDialogFragment : BaseBottomSheetFragment() {

    private var viewModel: LogOutViewModel? = null
    private var binding: AbstractTwoButtonBinding? = null

    override fun getViewModel(): LogOutViewModel {
        // Uses the default factory, which works because LogOutViewModel has a no-argument
        // constructor. The instance is kept by the owner's store, so it survives recreation of the
        // view.
        return ViewModelProvider(asViewModelStoreOwner()).get(LogOutViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // A lifecycle owner is needed so LiveData used in the layout updates the views.
        binding?.setLifecycleOwner(getLifecycleOwner())
        // The layout's viewModel variable is bound to the language manager, not to
        // LogOutViewModel.
        binding?.setViewModel(MyDocApplication.appComponent.languageManager())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the observers need viewLifecycleOwner and the listeners need the
        // inflated binding.
        observeViewModel()
    }

    override fun getLayoutId() = R.layout.fragment_dialog_logout

    private fun observeViewModel() {
        viewModel?.successData?.observe(viewLifecycleOwner, Observer {
            // context!! throws if the fragment is no longer attached when the result arrives.
            NotificationHelper.cancelAllNotifications(context!!)
            // LogoutManager.reset runs on an IO thread and posts LogoutEvent(901) itself, so its
            // event may arrive before or after this one.
            EventBus.postEvent(EventBus.LogoutEvent(900))
        })
        viewModel?.errorData?.observe(viewLifecycleOwner, Observer<RetrofitException> {
            // Errors are ignored on this screen
        })
        binding?.leftButton?.setOnClickListener {
            if (!NetworkMonitor.accessor.isNetworkAvailable()) {
                AlertDialogs.showMessageDialog(
                    context!!, MyDocApplication.appComponent.languageManager()
                    .getString(R.string.internet_connection_loss_alert_message)
                )
                return@setOnClickListener
            }
            // The value is passed unchanged through LogOutViewModel and LogoutRequester to the
            // repository's logout call.
            viewModel?.logout(0)
        }
        binding?.rightButton?.setOnClickListener {
            if (!NetworkMonitor.accessor.isNetworkAvailable()) {
                AlertDialogs.showMessageDialog(
                    context!!, MyDocApplication.appComponent.languageManager()
                    .getString(R.string.internet_connection_loss_alert_message)
                )
                return@setOnClickListener
            }
            viewModel?.logout(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
