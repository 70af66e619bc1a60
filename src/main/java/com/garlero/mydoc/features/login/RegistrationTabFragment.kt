/*
 * Shows a two-page registration screen: e-mail and phone-number forms sit in a ViewPager2 under a
 * TabLayout, and a toolbar action submits whichever form is showing. onCreateView inflates the
 * binding and gets the two form fragments. onViewCreated then waits for a country code event,
 * builds the pager, titles the tabs and wires the toolbar, in that order. The activity-scoped
 * RegistrationViewModel supplies the settings object that the layout binds as its listener.
 * Loading indicators go to an enclosing LoginRegistrationFragment when there is one, and otherwise
 * to this layout's own loader.
 */
package com.garlero.mydoc.features.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.databinding.MainTabsBinding
import com.garlero.mydoc.logging.EventBus
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * Fragment which shows Registration form .
 */
class RegistrationTabFragment : BaseFragment() {

  private var viewModel: RegistrationViewModel? = null
  private var binding: MainTabsBinding? = null

  private var emailFragment: RegistrationFragment? = null
  private var phoneFragment: RegistrationFragment? = null
  /**
   * Tab indexes must match the order of fragments in setupViewPager's list: e-mail at 0, phone at
   * 1.
   */
  private var emailTabPosition: Int = 0
  private val phoneTabPosition: Int = 1

  private var pagerAdapter: TabPagerAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = getViewModel()
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate<MainTabsBinding>(
        inflater, getLayoutId(), container, false
    )
    binding?.lifecycleOwner = viewLifecycleOwner
    binding?.viewModel = MyDocApplication.appComponent.getStringProvider()
    binding?.setListener(viewModel?.settings)
    // Form fragments restored by the child fragment manager are reused; otherwise new ones are
    // built. setupViewPager asserts them non-null, so it must run after this.
    emailFragment = findOrCreateRegistrationFragment(999)
    phoneFragment = findOrCreateRegistrationFragment(888)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeCountryCodeEvents()
    setupViewPager()
    setTabTitles()
    setupToolbar()
  }

  override fun getViewModel(): RegistrationViewModel {
    // The view model is scoped to the activity, so every fragment of that activity that asks this
    // way gets the same instance.
    return ViewModelProvider(requireActivity()).get(RegistrationViewModel::class.java)
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_registration_tab
  }

  override fun onLocaleChanged() {
    // Rebinding the provider makes bound text pick up the new locale; tab titles are set in code,
    // so they must be set again.
    binding?.viewModel = MyDocApplication.appComponent.getStringProvider()
    setTabTitles()
  }

  override fun showLoading() {
    val parentFragment = parentFragment
    // Inside a LoginRegistrationFragment the parent's indicator is used, so only one loader shows.
    if (parentFragment is LoginRegistrationFragment) {
      parentFragment.showLoading()
    } else {
      binding?.loader?.show()
    }
  }

  override fun hideLoading() {
    val parentFragment = parentFragment
    if (parentFragment is LoginRegistrationFragment) {
      parentFragment.hideLoading()
    } else {
      binding?.loader?.release()
    }
  }

  private fun findOrCreateRegistrationFragment(type: Int): RegistrationFragment {
    // Restored children are matched by the "type" argument that newRegistrationFragment stores;
    // with no match a new fragment is built.
    return childFragmentManager.fragments.filterIsInstance<RegistrationFragment>()
        .firstOrNull { it.arguments?.getInt("type") == type } ?: newRegistrationFragment(type)
  }

  private fun newRegistrationFragment(type: Int): RegistrationFragment {
    val registrationFragment = RegistrationFragment()
    val bundle = Bundle()
    bundle.putInt("type", type)
    registrationFragment.arguments = bundle
    return registrationFragment
  }

  private fun observeCountryCodeEvents() {
    // The loader stays up until the first CountryCodeFilledEvent arrives; the mapped event itself
    // is not used, only its arrival. Subscribing before requestCountryCode lets a reply published
    // on the bus reach this subscriber.
    showLoading()
    disposables.add(EventBus.publisher
            .filter(CountryCodeFilter)
            .map(CountryCodeMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hideLoading() })
    MyDocApplication.appComponent.getCountryCodeManager().requestCountryCode()
  }

  private fun setTabTitles() {
    val tabLayout = binding?.tabLayout
    // A missing key gives an empty title rather than null.
    tabLayout?.setTabTitle(
        emailTabPosition,
        MyDocApplication.appComponent.getStringProvider().getStringByKey("register_by_email_title")
            ?: ""
    )
    tabLayout?.setTabTitle(
        phoneTabPosition,
        MyDocApplication.appComponent.getStringProvider().getStringByKey("register_by_phone_number_title")
            ?: ""
    )
  }

  private fun setupToolbar() {
    binding?.toolbar?.setMenuClickListener(
        View.OnClickListener {
          // Only the form on the visible page is submitted; any other page index, or null, does
          // nothing.
          when (binding?.viewPager?.currentItem) {
            emailTabPosition -> {
              emailFragment?.submitRegistration()
            }
            phoneTabPosition -> {
              phoneFragment?.submitRegistration()
            }
          }

        }
    )
    binding?.toolbar?.setNavigationOnClickListener {
      activity?.onBackPressed()
    }
  }

  private fun setupViewPager() {
    val fragmentList: List<Fragment> = arrayListOf<Fragment>(emailFragment!!, phoneFragment!!)
    pagerAdapter = TabPagerAdapter(this, fragmentList)
    // A limit of 2 keeps neither form torn down while the other tab is shown.
    binding?.viewPager?.offscreenPageLimit = fragmentList.size
    binding?.viewPager?.adapter = pagerAdapter
    // attach creates one tab per adapter item, and the no-op configurator leaves them untitled, so
    // setTabTitles must run after this.
    TabLayoutMediator(
        binding?.tabLayout!!, binding?.viewPager!!, NoOpTabConfigurator
    ).attach()
  }

  // Pager adapter serving the registration form fragments.
  class TabPagerAdapter(
      fragment: Fragment, private val fragments: List<Fragment>?
  ) : FragmentStateAdapter(fragment) {

    // Create a Fragment for requested position.
    override fun createFragment(position: Int): Fragment {
      // Returns the prebuilt instance, so the toolbar's emailFragment and phoneFragment references
      // point at the pages shown.
      return fragments!![position]
    }

    override fun getItemCount(): Int {
      return fragments?.size!!
    }
  }

  private object NoOpTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
  }

  /**
   * Narrows the untyped bus stream to CountryCodeFilledEvent, so the cast in CountryCodeMapper
   * cannot fail because this filter runs first.
   */
  private object CountryCodeFilter : Predicate<Any> {
    override fun test(event: Any): Boolean {
      return event is EventBus.CountryCodeFilledEvent
    }
  }

  private object CountryCodeMapper : Function<Any, EventBus.CountryCodeFilledEvent> {
    override fun apply(event: Any): EventBus.CountryCodeFilledEvent {
      return event as EventBus.CountryCodeFilledEvent
    }
  }
}
