/*
 * Shows the profile screen: a toolbar menu of account actions, the user's name, birth date and
 * avatar, and a paged area whose tabs carry icons and titles. onCreateView inflates the binding,
 * gives it the language manager as its bound variable, and inflates and titles the toolbar menu.
 * onViewCreated then fills the profile views from ProfileViewModel and attaches the pager and
 * tabs. The binding is nullable and cleared in onDestroyView, so the helpers reach views through
 * safe calls and do nothing once the view is gone. Each menu action first calls
 * showNoInternetIfOffline and, when it returns true, consumes the click without acting.
 */
package com.garlero.mydoc.features.home.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.databinding.TabbedPagerBinding
import com.garlero.mydoc.logout.LogoutDialogFragment
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.features.home.editprofile.EditProfileActivity
import com.garlero.mydoc.features.home.casenotes.pager.CaseNotePagerAdapter
import com.garlero.mydoc.features.setting.SettingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView

class ProfileTabFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; null whenever the fragment has no view.
     */
    private var binding: TabbedPagerBinding? = null
    /**
     * Assigned in onCreate, which runs before any view callback, so bindProfileViews finds it set.
     */
    private var viewModel: ProfileViewModel? = null

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so every call returns the same
     * instance while the fragment lives.
     */
    override fun getViewModel(): ProfileViewModel {
        asViewModelStoreOwner()
        return ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not each time the view is rebuilt.
        MyDocApplication.getAppComponent().getAnalyticsTracker().trackEvent(getString(R.string.seg_visit_profile_page))
        viewModel = getViewModel()
    }

    override fun onRefresh(refreshType: Int) {
        // Only refresh type 504 reloads the profile views; every other type is ignored.
        if (refreshType == 504) {
            bindProfileViews()
        }
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        // Valid only between onCreateView and onDestroyView; reading it outside that window
        // throws.
        return viewLifecycleOwner
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me_tab
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding?.lifecycleOwner = viewLifecycleOwner
        // The layout's viewModel variable holds the language manager, not ProfileViewModel, so
        // bound text reads localized strings.
        binding?.viewModel = MyDocApplication.getAppComponent().getLanguageManager()
        // The menu must be inflated before setMenuTitles runs; otherwise findItem returns null and
        // every title is skipped.
        setupToolbarMenu()
        setMenuTitles()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here rather than in onCreateView because it calls requireView, which throws until
        // the view has been returned.
        bindProfileViews()
        // The pager must get its adapter and mediator before setupTabs, because the mediator
        // creates the tabs that setupTabs then fills by position.
        setupViewPager()
        setupTabs()
    }

    override fun onDestroyView() {
        // Detaching the adapter first means the pager stops holding the adapter built around this
        // fragment once the view is gone.
        binding?.viewPager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun setupViewPager() {
        val pagerAdapter = CaseNotePagerAdapter(this)
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on swipe.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = pagerAdapter
        // The !! calls throw if the binding is null; this is reached only from onViewCreated,
        // after the binding is set. The empty strategy leaves tabs blank so setupTabs supplies
        // their text and icons.
        TabLayoutMediator(binding?.tabLayout!!, binding?.viewPager!!, EmptyTabConfigurator.INSTANCE).attach()
    }

    private fun setupTabs() {
        // Titles come from the language manager so they follow the app's chosen language rather
        // than the system resources.
        binding?.tabLayout?.setTabItem(
            0,
            MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.profile_button_title),
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_tab_profile
            ),
            1
        )
        binding?.tabLayout?.setTabItem(
            1,
            MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.emcs_button_title),
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_tab_emc
            ),
            1
        )
        binding?.tabLayout?.setTabItem(
            2,
            MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.case_notes_title),
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_tab_case_note
            ),
            1
        )
    }

    /**
     * Reassigning the binding variable makes data-bound text re-read its strings; tab and menu
     * titles are not data-bound, so they are reset by hand.
     */
    override fun onLocaleChanged() {
        binding?.viewModel = MyDocApplication.getAppComponent().getLanguageManager()
        setTabTitles()
        setMenuTitles()
    }

    /**
     * Updates text only; the icons set in setupTabs are kept.
     */
    private fun setTabTitles() {
        binding?.tabLayout?.setTabText(0, MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.profile_button_title))
        binding?.tabLayout?.setTabText(1, MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.emcs_button_title))
        binding?.tabLayout?.setTabText(2, MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.case_notes_title))
        binding?.tabLayout?.setTabText(3, MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.me_title))
    }

    private fun setMenuTitles() {
        // A missing menu item is skipped by the safe call instead of throwing.
        binding?.toolbar?.menu?.findItem(R.id.action_edit)?.setTitle(MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.edit_profile_title))
        binding?.toolbar?.menu?.findItem(R.id.action_setting)?.setTitle(MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.settings_title))
        binding?.toolbar?.menu?.findItem(R.id.action_policy)?.setTitle(MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.privacy_policy_title))
        binding?.toolbar?.menu?.findItem(R.id.action_terms)?.setTitle(MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.settings_terms_of_use_title))
        binding?.toolbar?.menu?.findItem(R.id.action_support)?.setTitle(MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.settings_support_title))
        binding?.toolbar?.menu?.findItem(R.id.action_logout)?.setTitle(MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.logout_title))
    }

    private fun setupToolbarMenu() {
        binding?.toolbar?.inflateMenu(R.menu.menu_profile)
        // Returns true for each known item, including clicks dropped while offline, and false for
        // unknown ids so other handlers may take them.
        binding?.toolbar?.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.action_edit -> {
                    if (showNoInternetIfOffline()) {
                        return@setOnMenuItemClickListener true
                    }

                    startEditProfile()
                    return@setOnMenuItemClickListener true
                }
                R.id.action_setting -> {
                    if (showNoInternetIfOffline()) {
                        return@setOnMenuItemClickListener true
                    }

                    startSetting()
                    return@setOnMenuItemClickListener true
                }
                R.id.action_policy -> {
                    if (showNoInternetIfOffline()) {
                        return@setOnMenuItemClickListener true
                    }

                    openPage(
                        MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.privacy_policy_webpage),
                        MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.privacy_policy_title)
                    )
                    return@setOnMenuItemClickListener true
                }
                R.id.action_terms -> {
                    if (showNoInternetIfOffline()) {
                        return@setOnMenuItemClickListener true
                    }

                    openPage(
                        MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.terms_and_conditions_webpage),
                        MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.settings_terms_of_use_title)
                    )
                    return@setOnMenuItemClickListener true
                }
                R.id.action_support -> {
                    if (showNoInternetIfOffline()) {
                        return@setOnMenuItemClickListener true
                    }

                    openPage("http://support.healthapp.example/", MyDocApplication.getAppComponent().getLanguageManager().getString(R.string.support_title))
                    return@setOnMenuItemClickListener true
                }
                R.id.action_logout -> {
                    if (showNoInternetIfOffline()) {
                        return@setOnMenuItemClickListener true
                    }

                    showLogoutDialog()
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
    }

    private fun startEditProfile() {
        val intent = Intent(activity, EditProfileActivity::class.java)
        startActivity(intent)
    }

    private fun startSetting() {
        val intent = Intent(activity, SettingActivity::class.java)
        // Started for a result under request code 111, unlike the other screens launched here.
        startActivityForResult(intent, 111)
    }

    private fun showLogoutDialog() {
        val dialog: DialogFragment = LogoutDialogFragment()
        // Shown on the activity's fragment manager with an empty tag; the !! throws if the
        // fragment is no longer attached.
        dialog.show(activity?.supportFragmentManager!!, "")
    }

    /**
     * The extra keys "url" and "title" are what WebViewActivity receives for the page address and
     * its heading.
     */
    private fun openPage(url: String, title: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    private fun bindProfileViews() {
        // The name is set at once, while the birth date arrives later through LiveData from a
        // background load.
        requireView().findViewById<MaterialTextView>(ViewIds.txt_pat_name).text = viewModel?.getFullName()
        // Loading starts before observing; LiveData hands the latest posted value to the observer
        // whenever it arrives.
        viewModel?.loadDateOfBirth()
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel?.getDateOfBirth()?.observe(viewLifecycleOwner, { t ->
            requireView().findViewById<MaterialTextView>(ViewIds.txt_dob).text = t
        })
        viewModel?.loadAvatar(requireView().findViewById<AppCompatImageView>(ViewIds.cir_img_vw))
    }

    /**
     * Stateless strategy shared through one instance; it configures nothing, leaving each tab for
     * setupTabs.
     */
    private class EmptyTabConfigurator private constructor() : TabLayoutMediator.TabConfigurationStrategy {

        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}

        companion object {
            val INSTANCE = EmptyTabConfigurator()
        }
    }
}
