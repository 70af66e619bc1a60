/*
 * Lets the user pick a country from a list passed in the fragment arguments and submit it as a
 * country change. The list feeds a CountryAdapter, and each tap stores selectedCountry and
 * rewrites the title instruction with that country's name. When the toolbar menu button is
 * pressed, a country is selected and the network is available, the fragment logs an analytics
 * event, copies the selection into submittedCountry and asks CountryViewModel to change the
 * country. When countryResult emits, the activity finishes with RESULT_OK and an intent that
 * carries submittedCountry.
 */
package com.garlero.mydoc.features.common.country.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.FilesListBinding2
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.response.countries.CountryItem

class CountryListFragment : BaseFragment() {

    private var binding: FilesListBinding2? = null
    private var viewModel : CountryViewModel? = null
    private var countryList : List<CountryItem>? = null
    private var selectedCountry : CountryItem? = null
    /**
     * Kept apart from selectedCountry so the result handed back is the country that was actually
     * sent, even if the user taps another row while the request runs.
     */
    private var submittedCountry : CountryItem? = null

    override fun getViewModel(): CountryViewModel {
        return ViewModelProvider(this).get(CountryViewModel::class.java)
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is fetched once here; a ViewModelProvider scoped to this fragment hands
        // back the same instance on later calls.
        viewModel = getViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = MyDocApplication.appComponent.stringProvider()

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()



        // observeResult needs only viewLifecycleOwner, which exists once onCreateView has
        // returned, so it can be registered before the list is shown.
        observeResult()

        // When arguments exist, the "country.list" entry must be present, because the !! on the
        // next line fails on null; with no arguments no list is shown.
        arguments?.let {
            countryList = it.getParcelableArrayList("country.list")
            showCountries(countryList!!)
        }

    }



    /**
     * The adapter works on the same list object held in countryList, so its isChecked changes land
     * in those items.
     */
    private fun showCountries(countries : List<CountryItem>) {
        val adapter = CountryAdapter(countries)
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        binding?.recyclerView?.let { it.adapter = adapter }
        binding?.recyclerView?.let {
            it.addItemDecoration(DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL))
        }

        adapter.setOnCountryClickListener(object : CountryAdapter.CountryClickListener {
            override fun onCountrySelected(country: CountryItem) {
                // Only keeps the tapped item; nothing is sent until the toolbar menu button is
                // pressed.
                selectedCountry = country

                refreshInstruction()
            }

        })
    }

    private fun refreshInstruction() {
        var instruction = MyDocApplication.appComponent.stringProvider().getString(R.string.country_settings_instruction_title)
        // Replaces every occurrence of the replace_country text with the selected name; for
        // example, "Move to X" with placeholder "X" and the selection "Chile" gives "Move to
        // Chile". selectedCountry is set just before each call.
        instruction = instruction.replace(MyDocApplication.appComponent.stringProvider().getString(R.string.replace_country), selectedCountry?.name!!)

        binding?.titleText?.visibility = View.VISIBLE
        binding?.titleText?.text = instruction
    }

    private fun observeResult() {
        // Runs on every posted response; the response content is not read, and only
        // submittedCountry is returned to the caller.
        viewModel?.countryResult?.observe(viewLifecycleOwner, Observer {
            // The intent carries the country that was sent with the change request.
            val resultIntent = Intent()
            resultIntent.putExtra("key.country.change", submittedCountry)
            //set the result and finish()
            activity?.setResult(Activity.RESULT_OK, resultIntent)
            activity?.finish()
        })
    }

    private fun setupToolbar() {
        binding?.toolbar?.setMenuClickListener(object : View.OnClickListener {
            override fun onClick(v : View?) {
                // With no selection, the menu button does nothing.
                if(selectedCountry != null) {
                    //check for Internet connection. If its available, then proceed
                    when {
                        NetworkMonitor.accessor.isNetworkAvailable() -> {
                            // Only a non-null ISO-3 code and a non-null id are added, so the event
                            // carries zero, one or two properties.
                            val properties : HashMap<String, Any> = HashMap()
                            val iso3 = selectedCountry?.iso31663
                            if(iso3 != null) {
                                properties["country_iso_3"] = iso3
                            }

                            val countryId = selectedCountry?.id
                            if(countryId != null) {
                                properties["country_id"] = countryId
                            }

                            MyDocApplication.appComponent.analytics().trackWithProperties(
                                    String.format(getString(R.string.seg_care_network_changed)),
                                    properties
                            )

                            // Recorded before the request starts so that observeResult can return
                            // it once the response arrives.
                            submittedCountry = selectedCountry
                            viewModel?.changeCountry(selectedCountry!!)
                        }

                        else -> {
                            // When offline, only a message is shown and nothing is sent; the
                            // selection stays, so the user can press the button again.
                            AlertDialogs.instance.showMessageDialog(requireContext(),
                                    MyDocApplication.appComponent.stringProvider().getString(R.string.internet_connection_loss_alert_message)
                            )
                        }
                    }
                }
            }
        })

        binding?.toolbar?.setNavigationOnClickListener(View.OnClickListener { activity?.onBackPressed() })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_care_network_country_list
    }
}
