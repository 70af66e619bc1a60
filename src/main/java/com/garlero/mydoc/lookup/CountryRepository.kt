/*
 * Makes sure the local database holds the country list and reports the outcome through
 * CountryCodeFilledEvent. requestCountryCode checks the database on an IO thread and posts true if
 * any countries are stored; otherwise requestCountries fetches them from the API. A non-empty
 * response goes to persistCountries. On an IO thread, that method stores the page metadata, maps
 * each item to a Country entity, inserts them, then posts true. An empty response, a network error
 * or a failure while persisting posts false instead.
 */
package com.garlero.mydoc.lookup

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.Country
import com.garlero.mydoc.database.conversation.episode.table.CountryDetails
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.countries.CountryItem
import com.garlero.mydoc.response.countries.CountryResponse
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.Callable

class CountryRepository : ApiStatusHandler() {
    /**
     * A single page of up to 500 countries is requested. The next-page URL is stored with the page
     * details but not followed here.
     */
    private val countriesEndpoint = "api/v2/public/countries?pagesize=500"

    /**
     * Set once in init. With a null database the existence check reports no countries and the
     * inserts are skipped.
     */
    private var database:  MyDocDataBase ? = null

    init {
        this.database = MyDocDataBase.getInstance(MyDocApplication.getAppComponent().getAppContext())
    }

    /**
     * Handles network errors by logging locally and remotely, then posting a false
     * CountryCodeFilledEvent.
     */
    private object CountriesErrorHandler : Consumer<Throwable> {
        private const val TAG = "b"

        override fun accept(err: Throwable) {
            Logger.logError(TAG, err.message)

            MyDocApplication.getAppComponent().getLogglyLogger()
                .logMessage("$TAG, ${err.message}")

            EventBus.postEvent(EventBus.CountryCodeFilledEvent(false))
        }
    }

    /**
     * Works like CountriesErrorHandler for failures while persisting, but logs only remotely.
     */
    private object CountrySyncErrorHandler : Consumer<Throwable> {
        private const val TAG = "b"

        override fun accept(err: Throwable) {
            MyDocApplication.getAppComponent().getLogglyLogger()
                .logMessage("$TAG, ${err.message}")

            EventBus.postEvent(EventBus.CountryCodeFilledEvent(false))
        }
    }

    private fun requestCountries() {
        MyDocApplication.getAppComponent().getApiService().getCountries(countriesEndpoint)
            .subscribe(
                { countryResponse: CountryResponse? ->
                    if (countryResponse?.data?.isNotEmpty() == true) {
                        persistCountries(countryResponse)
                    } else {
                        EventBus.postEvent(EventBus.CountryCodeFilledEvent(false))
                    }
                }, CountriesErrorHandler
            )
    }

    /**
     * A null item still yields a Country, with every field null.
     */
    private fun toCountryEntity(countryItem: CountryItem? ) : Country {
        val country = Country()

        country.id = countryItem?.id
        country.fullName = countryItem?.fullName
        country.callingCode = countryItem?.callingCode
        country.capital = countryItem?.capital
        country.carenetwork = countryItem?.carenetwork
        country.citizenship = countryItem?.citizenship
        country.emergencyNumber = countryItem?.emergencyNumber
        country.iso3166_2 = countryItem?.iso31662
        country.iso3166_3 = countryItem?.iso31663
        country.gst = countryItem?.gst
        country.gstRegNo = countryItem?.gstRegNo
        country.name = countryItem?.name
        country.localizeKey = countryItem?.localizeKey

        return country
    }

    /**
     * Called inside persistCountries' callable, so it runs on the IO thread, and an insert failure
     * reaches CountrySyncErrorHandler.
     */
    private fun persistPageDetails(countryResponse: CountryResponse? ) {
        val countryDetails = CountryDetails()

        countryDetails.currentPage = countryResponse?.currentPage
        countryDetails.prevPageUrl = countryResponse?.prevPageUrl
        countryDetails.nextPageUrl = countryResponse?.nextPageUrl
        countryDetails.total = countryResponse?.total
        countryDetails.to = countryResponse?.to
        countryDetails.correlationId = countryResponse?.correlationId
        countryDetails.from = countryResponse?.from
        countryDetails.perPage = countryResponse?.perPage
        countryDetails.responseTime = countryResponse?.responseTime
        countryDetails.endpointMethod = countryResponse?.endpoint?.method
        countryDetails.endpointUri = countryResponse?.endpoint?.uri

        this.database?.countryDetailsDao?.insertCountryDetails(countryDetails)
    }

    private fun persistCountries(countryResponse: CountryResponse? ) {
        Flowable.fromCallable(Callable {
            persistPageDetails(countryResponse)

            // Maps the items in order and blocks until the list is built. That list becomes the
            // callable's result, passed to the subscriber.
            Flowable.fromIterable(countryResponse?.data)
                .map { countryItem: CountryItem? -> toCountryEntity(countryItem) }
                .toList()
                .blockingGet()
        }).subscribeOn(Schedulers.io())
            .subscribe(
                { countries: List<Country> ->
                    this.database?.countryDao?.insertCountries(countries)

                    // Posted only after insertCountries returns without throwing.
                    EventBus.postEvent(EventBus.CountryCodeFilledEvent(true))
                }, CountrySyncErrorHandler
            )
    }

    /**
     * Ensures countries list to be populated. On network request, parse
     * the countries and persist.
     *
     */
    fun requestCountryCode() {
        // The subscriber runs on the same IO thread as the check, so requestCountries is started
        // from that thread.
        Flowable.fromCallable(Callable {
            val hasCountries: Boolean

            val countries = database?.countryDao?.getAllCountries()

            // Null, from a missing database or DAO, and an empty list both count as no countries.
            hasCountries = (!(countries.isNullOrEmpty()))

            hasCountries
        }).subscribeOn(Schedulers.io())
            .subscribe { isCountriesFound: Boolean? ->
                if (isCountriesFound == true) {
                    EventBus.postEvent(EventBus.CountryCodeFilledEvent(true))
                } else {
                    requestCountries()
                }
            }
    }
}
