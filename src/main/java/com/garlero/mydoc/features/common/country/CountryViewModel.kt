/*
 * Reads all countries from the local database on an io thread and maps each one to a CountryCode
 * with its localized name. The full list is published in countries, and the ones matching the
 * "country.calling.code" argument go in filteredCountries. matchedCountries is filled as a side
 * effect of that mapping and then copied for posting. Loading state is shown before the work and
 * render state after a non-empty result. Errors are logged and end in showContent.
 */
package com.garlero.mydoc.features.common.country

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.Country
import com.garlero.mydoc.features.common.country.CountryUtils.CountryCode
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class CountryViewModel: ScreenViewModel(){

    val countries = MutableLiveData<ArrayList<CountryCode>>()

    val filteredCountries = MutableLiveData<ArrayList<CountryCode>>()

    /**
     * This is filled as a side effect of filterCountries on the io thread and is cleared at
     * the start of each load.
     */
    private val matchedCountries: ArrayList<CountryCode> = arrayListOf()

    private val database = MyDocDataBase.getInstance(MyDocApplication.appComponent.context)

    private var callingCode: String? = null

    fun loadCountries(arguments: Bundle?) {
        // Without the key, callingCode keeps any value from an earlier call.
        if (arguments != null && arguments.containsKey("country.calling.code")) {
            callingCode = arguments.getString("country.calling.code")
        }
        showLoadingState()
        // There is no observeOn; the subscriber runs on the io thread and uses postValue to reach
        // observers on the main thread.
        Observable.fromCallable { filterCountries(database?.countryDao?.getAllCountries()) }
                .subscribeOn(Schedulers.io())
                .subscribe({ countries ->
                    if (countries == null || countries.isEmpty()) {
                        return@subscribe
                    } else {
                        this.countries.postValue(countries)
                        // A copy is posted so that clearing matchedCountries on a later load does
                        // not change the published list.
                        this.filteredCountries.postValue(ArrayList(matchedCountries))
                    }
                    showRenderState()
                }, { error ->
                    Logger.logError(TAG, error.message)
                    MyDocApplication.appComponent.logger.log("$TAG : applyingLokalize() $" + error.message)
                    showContent()
                })

    }

    private fun filterCountries(dbCountryList: List<Country>?): ArrayList<CountryCode>? {
        matchedCountries.clear()
        // In RxJava 3, a null returned from the fromCallable callable is signalled as an error, so
        // this path reaches the error handler instead of the success branch.
        if (dbCountryList == null || dbCountryList.isEmpty()) {
            return null
        }

        // Every !! here throws on a null column, which also ends in the error handler.
        return Observable.fromIterable(dbCountryList).map { country: Country ->
            CountryCode(country.name!!, country.callingCode!!, country.iso3166_2!!, MyDocApplication.appComponent.localization.getStringByKey(country.localizeKey!!)!!)
                .also {
                    // With no calling code, nothing is matched, so filteredCountries gets an empty
                    // list, which the fragment ignores.
                    if (TextUtils.isEmpty(callingCode)) {
                        return@map it
                    }
                    // Matching ignores case and accepts the code with or without "+": a
                    // callingCode of "+65" matches a row whose callingCode is "65" through the
                    // second test.
                    if (callingCode!!.equals(country.callingCode!!, true) || callingCode!!.equals("+${country.callingCode}", true)) {
                        matchedCountries.add(it)
                    }
                }
        }.toList().blockingGet() as ArrayList<CountryCode>

    }

    companion object {

        private const val TAG = "c"
    }
}
