package com.garlero.mydoc.features.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocTabLayout
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.episodes.MessageTabFragment
import com.garlero.mydoc.features.home.AccountViewModel
import com.garlero.mydoc.firebase.WebSocketChatManager
import com.garlero.mydoc.logging.EventBus
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class HomeFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mHomeViewModel: AccountViewModel
    private var pagerAdapter: HomePagerAdapter? = null
    private var database: MyDocDataBase? = null
    private var firebaseTracker: WebSocketChatManager? = null

    override fun getViewModel(): AccountViewModel {
        return ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        MyDocApplication.appComponent.logEvent()
            .trackScreen(getString(R.string.seg_carenetwork_screen))
        mHomeViewModel = getViewModel()

        database = MyDocDataBase.getInstance(MyDocApplication.appComponent.provideContext())
        firebaseTracker = WebSocketChatManager()

    }

    override fun onDestroy() {
        super.onDestroy()
        firebaseTracker?.stopWebSocket()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*
         * listen to success API call from fetch API endpoint
         * use the data received and initiate the setup on viewpager and the tab layout
         * */
        mHomeViewModel.getAccountDetailsLiveData().observe(viewLifecycleOwner,
            Observer { accountDetailsResponse ->
                firebaseTracker?.startWebSocket()
                if (MyDocApplication.appComponent.getAppPreferenceStore()
                        .getIntValue("mydoc.account.id") == -1 && accountDetailsResponse != null
                ) {
                    accountDetailsResponse.accountInfo?.id?.let {
                        MyDocApplication.appComponent.getAppPreferenceStore().putIntValue(
                            "mydoc.account.id",
                            accountDetailsResponse.accountInfo?.id!!
                        )
                    }
                }

                // The pager and the tabs are set up only once
                if (pagerAdapter != null) {
                    return@Observer
                }
                setupViewPagerAdapter()
                initTabs()
                initTabListener()
                observeViewModel()
            })

        mHomeViewModel.getErrorLiveData().observe(viewLifecycleOwner,
            Observer { throwable: Throwable? ->
                AlertDialogs.instance.showMessageDialog(
                    requireContext(),
                    ("OOPS something went wrong")
                )
            })

        mHomeViewModel.getPushTokenLiveData().observe(viewLifecycleOwner,
            Observer {
                EventBus.postEvent(EventBus.LogoutEvent(900))
            })

        if (showNoInternetIfOffline()) {
            return
        }

        // The country table that the Me tab and the ID screens read: a registration fills it, a login doesn't
        MyDocApplication.appComponent.getCountryCodeManager().requestCountryCode()
        mHomeViewModel.fetchAccountDetails()
    }

    fun observeViewModel() {
        //Observe events so that we respond to tab change events
        subscribeTabEvents()
        subscribeBadgeEvents()

        mHomeViewModel.getErrorLiveData().observe(viewLifecycleOwner,
            Observer { throwable: Throwable? ->
                AlertDialogs.instance.showMessageDialog(
                    requireContext(), ("OOPS something went wrong")
                )
            })

        database?.episodeDetailsDao?.getEpisodeDetailsLiveData()
            ?.observe(viewLifecycleOwner, Observer { episodeDetails ->
                if (episodeDetails == null) {
                    return@Observer
                }

                handleBadgeUpdate(episodeDetails.unreadObjCount)
            })
    }

    override fun showLoading() {
        requireView().findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).show()
    }

    private fun subscribeTabEvents(): Disposable {
        return EventBus.subscribe<EventBus.TabChangeEvent>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event: EventBus.TabChangeEvent ->
                if (view?.findViewById<ViewPager2>(ViewIds.viewPagerHome) == null) {
                    return@subscribe
                }
                val pager = requireView().findViewById<ViewPager2>(ViewIds.viewPagerHome)
                when (event.tab) {
                    0 -> {
                        pager.setCurrentItem(0, true)
                    }

                    1 -> {
                        pager.setCurrentItem(1, true)
                        (pagerAdapter?.getFragment(1) as MessageTabFragment).handleJidIntent(event.intent)

                    }

                    2 -> {
                        pager.setCurrentItem(2, true)
                    }

                    3 -> {
                        pager.setCurrentItem(3, true)

                    }
                }

            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun subscribeBadgeEvents() {
        EventBus.subscribe<EventBus.UpdateBadgeEvent>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event: EventBus.UpdateBadgeEvent ->
                handleBadgeUpdate(event.count)
            }
    }

    private fun handleBadgeUpdate(count: Int?) {
        updateUnreadBadge(count)
    }

    private fun updateUnreadBadge(count: Int?) {
        applyUnreadCount(count)
    }

    private fun applyUnreadCount(count: Int?) {
        if (null == view?.findViewById<MyDocTabLayout>(ViewIds.tabLayout) || null == count || count < 0) return
        requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout).setBadgeCount(1, count)
    }

    private fun setupViewPagerAdapter() {
        pagerAdapter = HomePagerAdapter(this)
        requireView().findViewById<ViewPager2>(ViewIds.viewPagerHome)
            .setUserInputEnabled(false)
        requireView().findViewById<ViewPager2>(ViewIds.viewPagerHome)
            .setOffscreenPageLimit(3)
        requireView().findViewById<ViewPager2>(ViewIds.viewPagerHome)
            .setAdapter(pagerAdapter)
        TabLayoutMediator(
            requireView().findViewById(ViewIds.tabLayout),
            requireView().findViewById(ViewIds.viewPagerHome)
        ) { tab: TabLayout.Tab, position: Int -> }.attach()
    }

    private fun initTabs() {
        addTabs()
    }

    private fun initTabListener() {
        addTabSelectedListener()
    }

    override fun onLocaleChanged() {
        addDefaultTabs()
    }


    private fun addTabs() {
        val appComponent = MyDocApplication.appComponent


        requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout).setTabItem(
            0, appComponent.i18nTranslationManager().getTranslatedString(R.string.care_network_title),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_network), 1
        )
        requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout).setTabItem(
            1,
            appComponent.i18nTranslationManager().getTranslatedString(R.string.consults_title),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_messages), 1
        )
        requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout).setTabItem(
            2, appComponent.i18nTranslationManager()
                .getTranslatedString(R.string.video_consults_title),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_video_call), 1
        )
        requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout).setTabItem(
            3, appComponent.i18nTranslationManager()
                .getTranslatedString(R.string.me_title), ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_profile), 1
        )
    }

    private fun addDefaultTabs() {
        val tabLayout = requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout)
            val appComponent = MyDocApplication.appComponent

        tabLayout.setTabItem(
            0,
            appComponent.i18nTranslationManager().getTranslatedString(R.string.care_network_title),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_network),
            1
        )
        requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout).setTabItem(
            1,
            appComponent.i18nTranslationManager().getTranslatedString(R.string.consults_title),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_messages), 1
        )
        requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout).setTabItem(
            2, appComponent.i18nTranslationManager()
                .getTranslatedString(R.string.video_consults_title),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_video_call), 1
        )
        requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout).setTabItem(
            3, appComponent.i18nTranslationManager()
                .getTranslatedString(R.string.me_title), ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_profile), 1
        )
    }

    private fun addTabSelectedListener() {
        view?.findViewById<MyDocTabLayout>(ViewIds.tabLayout)?.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {

                    val position = requireView().findViewById<MyDocTabLayout>(ViewIds.tabLayout)
                        .getSelectedTabPosition()
                    EventBus.postEvent(EventBus.OnTabSelectedListenerEvent(position))
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
    }

    override fun hideLoading() {
        requireView().findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).release()
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    override fun onRefresh(refreshType: Int) {
        when (refreshType) {
            500 -> mHomeViewModel.fetchAccountDetails()
        }
    }

}
