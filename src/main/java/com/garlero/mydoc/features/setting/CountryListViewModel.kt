/*
 * Loads the country list for the settings screen, publishes it through LiveData and tracks which
 * country matches the ISO code stored in preferences. loadCountries drives the flow: the fetcher's
 * callback posts a copy of the list, then selectFirstCountry filters that copy on an IO thread and
 * posts the first match. saveCountries re-marks every item's isChecked against the stored code, so
 * it must run after that code has been updated.
 */
package com.garlero.mydoc.features.setting

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.countries.CountryItem
import com.garlero.mydoc.response.countries.CountryResponse
import com.garlero.mydoc.MyDocApplication
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.Callable

class CountryListViewModel : ScreenViewModel(){
    val countriesLiveData = MutableLiveData<ArrayList<CountryItem>>()
    val errorLiveData = MutableLiveData<RetrofitException>()
    val selectedCountryLiveData = MutableLiveData<CountryItem>()
    private val fetcher = CountryFetcher()
    fun loadCountries(){
        showLoadingState()
        fetcher.fetchCountries(object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse?) {
                showRenderState()
                // Copies the response data into a new ArrayList, which is both posted to observers
                // and passed on for selection.
                val list = ArrayList<CountryItem>((response as CountryResponse).data!!)
                countriesLiveData.postValue(list)
                selectFirstCountry(list)
            }

            override fun onError(e: RetrofitException?) {
                showContent()
                errorLiveData.postValue(e)
            }

        })
    }

    fun selectFirstCountry(list: ArrayList<CountryItem>){
        // Filtering runs on the IO scheduler, which is why postValue is used; if no item matches
        // the stored code, nothing is posted and no item is checked.
        io.reactivex.rxjava3.core.Observable.fromCallable(FilterCountriesTask(list)).subscribeOn(Schedulers.io()).subscribe {
            if (it!=null && it.isNotEmpty()){
                it[0]?.isChecked = true
                selectedCountryLiveData.postValue(it[0])
            }
        }
    }

    fun saveCountries(list: ArrayList<CountryItem>?){
        // Runs synchronously on the caller's thread, setting isChecked to true for items whose
        // code matches the stored one and to false for all others.
        io.reactivex.rxjava3.core.Observable.fromIterable(list).forEach(MarkSelectedCountry)
    }

    // Keeps only the countries whose ISO code matches the stored one
    private class FilterCountriesTask(private val list: ArrayList<CountryItem>) :
        Callable<MutableList<CountryItem?>?> {
        override fun call(): MutableList<CountryItem?>? {
            return io.reactivex.rxjava3.core.Observable.fromIterable(list)
                .filter(SelectedCountryPredicate).toList().blockingGet()
        }

        private object SelectedCountryPredicate : Predicate<CountryItem?> {
            override fun test(t: CountryItem?): Boolean {
                // The comparison ignores case, so a stored "ab" matches an item whose code is
                // "AB".
                return MyDocApplication.appComponent.preferenceManager().getCountryIso().equals(t?.iso31663,true)
            }
        }
    }

    private object MarkSelectedCountry : Consumer<CountryItem?> {
        override fun accept(t: CountryItem?) {
            t?.isChecked = MyDocApplication.appComponent.preferenceManager().getCountryIso().equals(t?.iso31663,true)
        }
    }
}
