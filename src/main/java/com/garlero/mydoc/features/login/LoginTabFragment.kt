/*
 * Shows the login form as two ViewPager2 tabs, email and phone, and handles the forgot-password
 * flow for both. Each tab is a LoginFormFragment told its kind through a "type" argument. Order
 * matters: onCreate fetches the activity-scoped LoginViewModel, and onCreateView inflates the
 * binding and resolves both form fragments. onViewCreated then builds the pager, sets the tab
 * titles and wires the listeners and observers. The forgot-password dialog sends the trimmed input
 * to viewModel.forgotPassword, and the view model's reset-success LiveData opens a confirmation
 * dialog. When nested in LoginRegistrationFragment, loading is shown on the parent's spinner.
 */
package com.garlero.mydoc.features.login

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocEditText
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.TabbedFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator

class LoginTabFragment : BaseFragment(), View.OnClickListener {

    private var viewModel: LoginViewModel? = null

    private var binding: TabbedFragmentBinding? = null

    private lateinit var pagerAdapter: LoginPagerAdapter

    private var emailFragment: LoginFormFragment? = null
    private var phoneFragment: LoginFormFragment? = null

    /**
     * Tab positions, used both for the titles and for the tags of restored fragments.
     */
    private val emailTabIndex = 0
    private val phoneTabIndex = 1

    private fun createTabFragment(method: Int): LoginFormFragment {
        val fragment = LoginFormFragment()
        val args = Bundle()
        args.putInt("type", method)
        fragment.arguments = args
        return fragment
    }

    private fun updateTabTitles() {
        // A missing string key leaves the tab title empty rather than null.
        binding?.tabLayout?.setTabText(emailTabIndex, MyDocApplication.appComponent.strings.getStringByKey("register_by_email_title") ?: "")
        binding?.tabLayout?.setTabText(phoneTabIndex, MyDocApplication.appComponent.strings.getStringByKey("register_by_phone_number_title") ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Binding to the view lifecycle stops LiveData-driven updates once the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.strings = MyDocApplication.appComponent.strings
        // FragmentStateAdapter tags the fragments it adds as "f" plus the item id, which by
        // default is the position. After recreation, the restored forms are therefore found and
        // reused. A new form is created only when none is found, with type 999 for email or 888
        // for phone.
        emailFragment = childFragmentManager.findFragmentByTag("f$emailTabIndex") as? LoginFormFragment ?: createTabFragment(999)
        phoneFragment = childFragmentManager.findFragmentByTag("f$phoneTabIndex") as? LoginFormFragment ?: createTabFragment(888)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        updateTabTitles()
        setupObservers()
    }

    private fun showForgotPasswordDialog() {
        val inflater = LayoutInflater.from(context)
        val subView = inflater.inflate(R.layout.dialog_forgot_password, null)
        val editText = subView.findViewById<MyDocEditText>(R.id.editText)
        val strings = MyDocApplication.appComponent.strings
        val alertDialog = AlertDialogs.showCustomViewDialog(requireContext(),
                strings.getString(R.string.reset_password_title),
                strings.getString(R.string.reset_instruction_title),
                strings.getString(R.string.reset_button_title),
                strings.getString(R.string.cancel_button_title), false,
                DialogInterface.OnClickListener { _, _ ->
                    MyDocApplication.appComponent.analytics.trackEvent(resources.getString(R.string.seg_forgotbtnemail_clicked))
                    // Runs only from the positive button, which the text listener below enables
                    // only while the field is non-empty.
                    viewModel?.forgotPassword(editText.text.toString().trim())
                }, subView)
        editText.setTextChangeListener(object : MyDocEditText.TextChangeListener {
            override fun onTextChanged(editText: MyDocEditText, text: CharSequence?) {
                if (TextUtils.isEmpty(text)) {
                    MyDocApplication.appComponent.viewHelper.setDialogPositiveEnabled(activity?.baseContext!!, alertDialog, false)
                } else {
                    MyDocApplication.appComponent.viewHelper.setDialogPositiveEnabled(activity?.baseContext!!, alertDialog, true)
                }
            }
        })
        // The field starts empty, so the reset button starts disabled until the first text change.
        MyDocApplication.appComponent.viewHelper.setDialogPositiveEnabled(activity?.baseContext!!, alertDialog, false)
        editText.requestFocus()
        val btn: Button? = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        btn?.setTextColor(ContextCompat.getColor(requireContext(), R.color.forgot_pass_positive_text_color))
    }

    override fun onClick(v: View?) {
        showForgotPasswordDialog()
    }

    override fun getViewModel(): LoginViewModel {
        // Scoped to the activity, so every request for LoginViewModel from this activity's
        // provider returns this same instance.
        return ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_tab
    }

    override fun onLocaleChanged() {
        binding?.setStrings(MyDocApplication.appComponent.strings)
        updateTabTitles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showLoading() {
        // Inside LoginRegistrationFragment the parent's spinner is used; otherwise the binding's
        // own spinner is used.
        if (parentFragment is LoginRegistrationFragment) {
            (parentFragment as LoginRegistrationFragment).showLoading()
        } else {
            binding?.loadingSpin?.show()
        }
    }

    override fun hideLoading() {
        if (parentFragment is LoginRegistrationFragment) {
            (parentFragment as LoginRegistrationFragment).hideLoading()
        } else {
            binding?.loadingSpin?.release()
        }
    }

    private fun setupViewPager() {
        val tabFragments = arrayListOf(emailFragment!!, phoneFragment!!)
        pagerAdapter = LoginPagerAdapter(this, tabFragments)
        // Keeps both form pages alive, so their input survives switching tabs.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = pagerAdapter

        // tab titles are set in updateTabTitles
        TabLayoutMediator(binding?.tabLayout!!, binding?.viewPager!!) { _, _ -> }.attach()
    }

    private fun setupObservers() {
        binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }

        // Any click a form forwards to this listener opens the forgot-password dialog through
        // onClick.
        emailFragment?.setClickListener(this)
        phoneFragment?.setClickListener(this)

        // Observed with the view lifecycle, so the observer is dropped together with the view. The
        // dialog uses the success text as its title and repeats it in the message, followed by a
        // space and the emitted value.
        viewModel?.getResetSuccessLiveData()?.observe(this.viewLifecycleOwner, Observer<String> {
            val strings = MyDocApplication.appComponent.strings
            AlertDialogs.showInfoDialog(requireContext(),
                    strings.getString(R.string.reset_password_success_message),
                    strings.getString(R.string.reset_password_success_message) + " " + it,
                    strings.getString(R.string.ok_button_title), false)
        })
    }

    /**
     * Serves the fixed list of form fragments by position, and the item count is the list size.
     */
    class LoginPagerAdapter(fragment : Fragment, private val tabFragments: List<Fragment>?) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabFragments?.size!!
        }

        override fun createFragment(position: Int): Fragment {
            return tabFragments!![position]
        }

    }


}
