package com.garlero.mydoc.features.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.base.RefreshScreenEvent
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.LanguageSelectorBinding
import com.garlero.mydoc.features.common.country.CountryListActivity
import com.garlero.mydoc.features.common.language.LanguageDialogFragment
import com.garlero.mydoc.features.setting.c.ChangePasswordFragment
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.countries.CountryItem

/**
 * Settings screen that binds a data-bound layout to CountryListViewModel: on create it tracks a
 * page visit, shows the app version and language selector, and starts loading countries. Once the
 * list loads, the country picker opens CountryListActivity for a result. The returned country is
 * saved to preferences, the cached list is re-marked and a refresh event is posted. Clicks on the
 * toolbar, language selector, change-password and country views all go through onClick.
 */
class SettingActivity : BaseActivity(), View.OnClickListener {
    private var binding : LanguageSelectorBinding? = null
    private var viewModel : CountryListViewModel? = null
    private var countries : ArrayList<CountryItem>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun getViewModel(): CountryListViewModel {
        // A ViewModelProvider scoped to this activity returns the same instance on later calls,
        // including after configuration changes.
        return ViewModelProvider(this).get(CountryListViewModel::class.java)
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<LanguageSelectorBinding>(this,getLayoutId())
        binding?.lifecycleOwner = this
        binding?.viewModel = MyDocApplication.appComponent.stringProvider()
        MyDocApplication.appComponent.analyticsTracker().trackEvent(getString(R.string.seg_visit_settings_page))
        binding?.languageSelector?.setSelectorBackground(android.R.color.transparent)
        binding?.languageSelector?.refresh()
        binding?.toolbar?.setNavigationClickListener(this)
        binding?.languageSelector?.setOnClickListener(this)
        binding?.firstLayout?.setOnClickListener(this)
        binding?.firstInput?.setOnClickListener(this)
        // The view model must be assigned before observeViewModel and loadCountries, because both
        // reach it through safe calls and would silently do nothing otherwise.
        viewModel = getViewModel()
        showAppVersion()
        onLocaleChanged()
        observeViewModel()
        viewModel?.loadCountries()
    }

    private fun showAppVersion(){
        var appVersion : String = ""
        appVersion = MyDocApplication.appComponent.stringProvider().getString(R.string.version_title)
        // Appends a fixed build label to the localized version title.
        appVersion = "$appVersion 3.8.5-my-d312"
        binding?.messageText?.setText(appVersion)
    }

    private fun observeViewModel(){
        viewModel?.countriesLiveData?.observe(this,Observer<ArrayList<CountryItem>> {
            countries = it
            // The country picker only becomes clickable once the list has loaded
            binding?.lastLayout?.setOnClickListener(this)
            binding?.lastInput?.setOnClickListener(this)
        })

        viewModel?.selectedCountryLiveData?.observe(this, Observer<CountryItem> {
            binding?.lastInput?.setText(it.name)
        })

        viewModel?.errorLiveData?.observe(this, Observer<RetrofitException> {
            AlertDialogs.showMessageDialog(this,it.message!!)
        })
    }

    override fun onLocaleChanged() {
        MyDocApplication.appComponent.languageUtils().bindSelector(binding?.languageSelector!!)
        // Reassigning the string provider makes the binding re-evaluate its texts in the new
        // locale.
        binding?.viewModel = MyDocApplication.appComponent.stringProvider()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    private fun openCountryList(){
        countries?.let {
            val intent = Intent(this,CountryListActivity::class.java)
            intent.putParcelableArrayListExtra("country.list",it)
            // Request code 345 is the one checked in onActivityResult; while the list has not
            // loaded, countries is null and the picker does not open.
            startActivityForResult(intent, 345)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 345 && resultCode == Activity.RESULT_OK){
            val country : CountryItem? = data?.extras?.getParcelable("key.country.change")
            binding?.lastInput?.setText(country?.name)
            // The ISO code is stored before saveCountries runs, so MarkSelectedCountry reads the
            // new value when it re-marks each cached item.
            MyDocApplication.appComponent.preferenceManager().setCountryIso(country?.iso31663)
            viewModel?.saveCountries(countries)
            // Posts a RefreshScreenEvent carrying 501 so event bus subscribers can react to the
            // country change.
            EventBus.post(RefreshScreenEvent(501))
        }
    }

    override fun onClick(v: View?) {
        // Any view id not listed, including whatever the toolbar's navigation listener passes,
        // finishes the activity.
        when(v?.id){
            R.id.tl_change_password,R.id.et_change_password ->{
                MyDocApplication.appComponent.navigator().addFragment(this,ChangePasswordFragment(),R.id.container,true)
            }
            R.id.comp_language_selector ->{
                LanguageDialogFragment().show(supportFragmentManager,"")
            }
            R.id.tl_country,R.id.et_country ->{
                openCountryList()
            }
            else ->finish()
        }
    }
}
