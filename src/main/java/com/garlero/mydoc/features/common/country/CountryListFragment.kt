/*
 * Lists countries and returns the one the user taps to the calling activity. onCreateView inflates
 * the binding and gets the view model, and onViewCreated starts observing before it calls
 * loadCountries with the fragment arguments. The full list goes into recyclerProfessional and
 * turns on search. The calling-code matches go into lvScreeningResults. Search text is sent to
 * both adapters' filters, and a tap sets an OK result carrying the country, then finishes the
 * activity.
 */
package com.garlero.mydoc.features.common.country

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.databinding.ListLayoutBinding2
import com.garlero.mydoc.features.common.country.CountryUtils.CountryCode

class CountryListFragment : BaseFragment() {

    /**
     * Null until onCreateView runs, hence the safe calls throughout.
     */
    var binding : ListLayoutBinding2? = null
        private set
    var adapter: CountryAdapter? = null
        private set
    var filteredAdapter: CountryAdapter? = null
        private set

    private var viewModel: CountryViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_country_codes_list
    }

    override fun getViewModel(): CountryViewModel {
        // ViewModelProvider(this) scopes the model to this fragment, so each call returns the same
        // instance.
        return ViewModelProvider(this).get(CountryViewModel::class.java)
    }

    override fun showLoading() {
        binding?.loadingSpinner?.show()
    }

    override fun hideLoading() {
        binding?.loadingSpinner?.release()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner

        viewModel = getViewModel()

        // Delegates to the activity's back handling, which in CountryListActivity also finishes
        // it.
        binding?.toolbar?.setNavigationOnClickListener { requireActivity().onBackPressed() }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        viewModel?.loadCountries(arguments)
    }

    private fun observeViewModel() {
        // Each emission builds a new adapter and then sets up search, which needs that adapter to
        // exist.
        viewModel?.countries?.observe(viewLifecycleOwner, { countries ->
            populateList(binding?.recyclerProfessional, countries)
            setupSearchView()
        })

        viewModel?.filteredCountries?.observe(viewLifecycleOwner, { countries ->
            when {
                // A null or empty match list leaves lvScreeningResults as it is, since
                // populateList is what sets it visible.
                countries == null -> return@observe
                countries.isEmpty() -> return@observe
                else -> populateList(binding?.lvScreeningResults, countries)

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupSearchView() {
        // Search is only wired once the main list has an adapter to filter.
        if (adapter == null) {
            return
        }

        binding?.toolbar?.inflateMenu(R.menu.menu_search)
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = binding?.toolbar?.menu?.findItem(R.id.action_search)?.actionView as SearchView
        // The searchable configuration is looked up for the host activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Both filters get the same text, so the full list and the matched list narrow
                // together; returning false leaves the rest to SearchView.
                adapter?.filter?.filter(newText)
                filteredAdapter?.filter?.filter(newText)
                return false
            }
        })
    }

    private fun populateList(recyclerView: RecyclerView?, countries: ArrayList<CountryCode>) {

        //Set adapter for Recycler view
        val adapter: CountryAdapter = when (recyclerView) {
            // The view chosen decides the field, so filteredAdapter always backs
            // lvScreeningResults and adapter backs the main list, which are the pair
            // onQueryTextChange filters.
            binding?.lvScreeningResults -> {
                filteredAdapter =
                    CountryAdapter(
                        countries
                    )
                filteredAdapter!!
            }
            else -> {
                this.adapter =
                    CountryAdapter(
                        countries
                    )
                this.adapter!!
            }
        }

        // The same callback goes on both lists, so a tap in either returns that country.
        adapter.itemClickListener = { selectedCountry ->
            returnSelectedCountry(selectedCountry)
        }

        val linearLayoutManager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        // Set data for recycler View
        adapter.submitList(countries)

        recyclerView?.visibility = View.VISIBLE
    }

    private fun returnSelectedCountry(countryCode: CountryCode) {
        val returnIntent = Intent()
        // A bare code gets a prefix, so "65" becomes "+65", while "+65" stays as it is.
        if (!countryCode.dialCode.startsWith("+")) {
            countryCode.dialCode = "+${countryCode.dialCode}"
        }
        // CountryCode is Parcelable, so it travels in the result under "key.country.change".
        returnIntent.putExtra("key.country.change", countryCode)
        // If the fragment has no activity, nothing is set or finished.
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()

    }
}
