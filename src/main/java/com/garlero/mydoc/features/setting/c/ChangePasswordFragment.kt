/*
 * Presents a form for changing the account password and relays events between the layout and
 * ChangePasswordViewModel. onCreate obtains the view model. onCreateView binds the localizer and
 * the view model's form into the layout. onViewCreated then wires listeners and observers, so the
 * binding must exist before setupScreen runs. A toolbar menu click validates and submits the form.
 * The view model answers through LiveData, which drives field errors and message dialogs; after a
 * successful change it drives a logout that finishes the activity.
 */
package com.garlero.mydoc.features.setting.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocsTextInputLayout
import com.garlero.mydoc.common_views.TextInputListener
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.LoginFormBinding2
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.network.NetworkMonitor

class ChangePasswordFragment : BaseFragment() {
    private var binding: LoginFormBinding2 ?= null
    private var viewModel: ChangePasswordViewModel ?= null

    override fun getViewModel(): ChangePasswordViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance,
        // with the passwords already entered, survives configuration changes such as rotation.
        return ViewModelProvider(this).get(ChangePasswordViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched here, before onCreateView, because onCreateView reads viewModel to bind the
        // form; if it were still null, the layout would get a null presenter.
        viewModel = getViewModel()
        MyDocApplication.instance.analytics.screen(getString(R.string.seg_change_pwd_page))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater, getLayoutId(), container, false
        )
        // Ties bound LiveData to the view lifecycle, so the layout stops updating once the view is
        // destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = MyDocApplication.instance.localizer
        // The layout gets the view model's own form object, the same one validateForm and
        // submitPasswordChange read.
        binding?.presenter = viewModel?.getPasswordForm()
        return binding?.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_change_password

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    private fun setupScreen() {
        setupClickListeners()
        observeViewModel()
    }

    private fun setupClickListeners() {
        // Within this class, the toolbar menu action is the only call site of submitChange.
        binding?.toolbar?.setMenuClickListener { view -> submitChange() }
        binding?.toolbar?.setNavigationOnClickListener { view -> activity?.onBackPressed() }
        // Each field clears its own error as soon as its text changes, so an error set by
        // updateField lasts only until the user edits that field. Focus changes are ignored.
        binding?.currentPasswordLayout?.setTextInputListener(object: TextInputListener {
            override fun onFocusChanged(hasFocus: Boolean) {
            }
            override fun onTextChanged(text: String) {
                binding?.currentPasswordLayout?.clearError()
            }
        })
        binding?.newPasswordLayout?.setTextInputListener(object: TextInputListener {
            override fun onFocusChanged(hasFocus: Boolean) {
            }
            override fun onTextChanged(text: String) {
                binding?.newPasswordLayout?.clearError()
            }
        })
        binding?.verifyPasswordLayout?.setTextInputListener(object: TextInputListener {
            override fun onFocusChanged(hasFocus: Boolean) {
            }
            override fun onTextChanged(text: String) {
                binding?.verifyPasswordLayout?.clearError()
            }
        })
    }

    private fun observeViewModel() {
        // A successful change does not end the flow here. The observer shows a toast and then
        // starts the logout through observeApiResults, whose success later posts
        // navigateBackEvent.
        viewModel?.getPasswordUpdated()?.observe(getViewLifecycleOwner(), Observer { apiResponse ->
            AlertDialogs.showShortToast(getContext(), MyDocApplication.instance.localizer.getString(R.string.password_updated_success_msg))
            viewModel?.observeApiResults()
        })

        // updatePair and the binding must be non-null, or the !! throws; these observers are bound
        // to the view lifecycle, so they fire only while the view exists.
        viewModel?.getCurrentPasswordState()?.observe(getViewLifecycleOwner(), Observer { updatePair ->
            updateField(updatePair!!, binding?.currentPasswordLayout!!)
        })
        viewModel?.getNewPasswordState()?.observe(getViewLifecycleOwner(), Observer { updatePair ->
            updateField(updatePair!!, binding?.newPasswordLayout!!)
        })
        viewModel?.getVerifyPasswordState()?.observe(getViewLifecycleOwner(), Observer { updatePair ->
            updateField(updatePair!!, binding?.verifyPasswordLayout!!)
        })
        viewModel?.getErrorMessage3()?.observe(getViewLifecycleOwner(), Observer { errorMsg -> AlertDialogs.showMessageDialog(requireContext(), errorMsg) })

        // Reached only after the logout request succeeds. It posts a LogoutEvent carrying 900 and
        // finishes the hosting activity rather than returning to a previous screen.
        viewModel?.getNavigateBackEvent()?.observe(getViewLifecycleOwner(), Observer {
            EventBus.postEvent(EventBus.LogoutEvent(900))
            activity?.finish()
        })
    }

    /**
     * first is the error text, possibly empty, and second says whether to move focus into the
     * field. For example, the view model's Pair("", true) gives empty text and requests focus, in
     * cases where a dialog carries the actual message.
     */
    private fun updateField(updatePair: Pair<String, Boolean>, changedField: MyDocsTextInputLayout) {
        changedField.showError(updatePair.first)
        if (updatePair.second) {
            changedField.requestEditFocus()
        }
    }

    private fun submitChange() {
        // Old errors are cleared first, so only the results of this validation remain visible.
        clearFieldErrors()
        if (viewModel!!.validateForm()) {
            // The network check comes after validation, so field errors still appear offline.
            // Without a connection, no analytics event or request is sent.
            if (!NetworkMonitor.isNetworkAvailable) {
                AlertDialogs.showMessageDialog(requireContext(), MyDocApplication.instance.localizer.getString(R.string.internet_connection_loss_alert_message))
                return
            }
            val params = HashMap<String, Any>()
            // Tracked with an empty property map before the request is made, so the event marks a
            // submission attempt rather than a confirmed change.
            MyDocApplication.instance.analytics.trackWithProperties(String.format(getString(R.string.seg_pwd_changed)), params)
            viewModel?.submitPasswordChange()
        }
    }

    private fun clearFieldErrors() {
        binding?.currentPasswordLayout?.clearError()
        binding?.newPasswordLayout?.clearError()
        binding?.verifyPasswordLayout?.clearError()
    }
}
