/*
 * Builds the patient's group list in three chained network steps. First it fetches the account,
 * then pages through the groups the patient belongs to, then fetches all patient groups and adds
 * the featured ones for the patient's country that were not already loaded. The joined groups are
 * stored in the session's myGroups, with the MyDoc group removed, and the featured additions are
 * posted to myGroupData. The RxJava work that touches loadedIds and countryCode runs on
 * Schedulers.single(), which runs tasks one at a time in the order they were submitted. The UI
 * follows the steps through LiveData flags and View visibility values.
 */
package com.garlero.mydoc.features.home.carenetwork.groups

import android.view.View
import androidx.lifecycle.MutableLiveData

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.PatientAccountInfoResponse
import com.garlero.mydoc.response.ExtraObj
import com.garlero.mydoc.response.mygroup.CareNetwork
import com.garlero.mydoc.response.mygroup.Data
import com.garlero.mydoc.response.mygroup.MyGroupResponse
import com.garlero.mydoc.response.mygroup.SettingsX
import com.garlero.mydoc.response.patientgroup.PatientGroup
import com.garlero.mydoc.response.patientgroup.PatientGroupResponse
import com.google.gson.internal.LinkedTreeMap

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Handling My Group list,  filter list
 * fetch filtered list
 * fetch featured groups and convert
 * fetch all groups and merge
 * */

class MyGroupViewModel : ScreenViewModel() {

    /**
     * Posted once the account fetch succeeds, just before group paging starts.
     */
    val patientAccountInfo = MutableLiveData<PatientAccountInfoResponse>()
    /**
     * Set to true once the session's stored group list is non-empty after a page is merged.
     */
    val filterReady = MutableLiveData<Boolean>()
    /**
     * Featured groups the patient has not joined, already converted to the my-group Data model.
     */
    val myGroupData = MutableLiveData<ArrayList<Data>>()
    val myGroupResponse = MutableLiveData<MyGroupResponse>()

    companion object {
        private val TAG = "e"
    }
    /**
     * Ids of every group seen on my-group pages, including the MyDoc group, so that
     * loadPatientGroups can skip them; it is never cleared.
     */
    private val loadedIds = HashSet<Int>()
    /**
     * Stays "" until loadCountryCode finds a country extra, and keeps its previous value when the
     * account has no extras.
     */
    private var countryCode: String = ""
    private var accountInfo: PatientAccountInfoResponse? = null

    private var repository: GroupRepository? = GroupRepository()
    /**
     * Page requested next; it goes up by one for each page that is not the last and is reset to 0
     * once paging ends.
     */
    private var pageIndex = 0

    fun loadPatientAccount() {
        // Returns with no request when the session has no account id; this guard is what keeps
        // userId!! below from failing.
        MyDocApplication.appComponent.userSession().accountDetails()?.accountInfo?.id ?: return
        val userId =
            MyDocApplication.appComponent.userSession().accountDetails()?.accountInfo?.id
        showLoadingState()
        repository?.fetchPatientAccountInfo(
            userId!!,
            object : ApiStatusListener {

                override fun onError(exception: RetrofitException?) {
                    showContent()
                    // The analytics event records the endpoint path, the error text and the user
                    // id under localized keys.
                    val error = MyDocApplication.appComponent.errorHandler().getErrorMessage(exception)
                    Logger.logError(TAG, "getPatientAccountInfo $error")
                    val data: HashMap<String, Any> =
                        HashMap()
                    data[MyDocApplication.appComponent.getApplicationContext().getString(R.string.get_account_api_error)] =
                        "api/v2/accounts"
                    data[MyDocApplication.appComponent.getApplicationContext()
                        .getString(R.string.error)] = error.toString()
                    data[MyDocApplication.appComponent.getApplicationContext()
                        .getString(R.string.user_id)] = userId
                    MyDocApplication.appComponent.analytics().logEvent(data)
                }

                override fun onSuccess(apiResponse: ApiResponse?) {
                    val response = apiResponse as PatientAccountInfoResponse
                    accountInfo = response
                    patientAccountInfo.postValue(response)
                    // Group loading starts only after accountInfo is set, because loadCountryCode
                    // reads it later in the chain.
                    loadMyGroupPage()
                }
            })
    }

    val emptyState: MutableLiveData<Int> = MutableLiveData<Int>()
    val progressState: MutableLiveData<Int> = MutableLiveData<Int>()

    val loadingFlag = MutableLiveData<Boolean>()
    val listState = MutableLiveData<Int>()

    fun loadMyGroupPage() {
        // Fetches the page at pageIndex; every successful page triggers the next request or the
        // switch to all groups.
        repository?.fetchGroups(MyDocApplication.appComponent.userSession().accountDetails()?.accountInfo?.id!!,
            pageIndex, object : ApiStatusListener {
                override fun onError(exception: RetrofitException?) {
                    showContent()
                    Logger.logError("CareNetworkViewModel", exception?.message.toString())
                    // Ends the loading indicator when paging fails; loadPatientGroups is not
                    // reached in that case.
                    loadingFlag.postValue(true)
                }

                override fun onSuccess(apiResponse: ApiResponse?) {
                    val response = apiResponse as MyGroupResponse
                    myGroupResponse.postValue(response)
                    if (response.data.isNotEmpty()) {
                        // A current_page of 1 or less counts as the first page, so the stored
                        // groups are replaced rather than appended.
                        filterMyGroups(response.data, response.current_page <= 1)
                    } else {
                        // An empty page with nothing stored shows the list state view, but only if
                        // it is currently GONE.
                        if (MyDocApplication.appComponent.userSession().myGroups()!!
                                .isEmpty()
                        ) {
                            if (listState.value != null && listState.value == View.GONE) {
                                listState.postValue(View.VISIBLE)
                            }
                        }
                    }
                    // For example, with last_page 3 this keeps requesting until a response reports
                    // current_page 3, then moves on to all groups.
                    if (response.current_page < response.last_page) {
                        pageIndex += 1
                        loadMyGroupPage()
                    } else {
                        pageIndex = 0
                        // Runs only after the last page, so the ids from every page are queued
                        // into loadedIds before featured groups are filtered.
                        loadPatientGroups()
                    }
                }
            }
        )
    }

    /**
     * fetch All Groups
     */
    fun loadPatientGroups() {
        repository?.fetchPatientGroups(object : ApiStatusListener {
            override fun onError(exception: RetrofitException?) {
                showContent()
                loadingFlag.postValue(true)
            }

            override fun onSuccess(apiResponse: ApiResponse?) {
                val response = apiResponse as PatientGroupResponse
                val list = response.data
                // With no groups at all, render state is shown and progressState is made visible
                // instead of converting.
                if (!list.isNullOrEmpty()) {
                    convertPatientGroups(list)
                } else {
                    showRenderState()
                    progressState.postValue(View.VISIBLE)
                    loadingFlag.postValue(true)
                }
            }
        })
    }

    /**
     * filtered featured groups and convert to my groups model
     */
    private fun convertPatientGroups(patientGroups: ArrayList<PatientGroup>) {
        // loadCountryCode runs inside the callable, on the single scheduler.
        disposables.add(Observable.fromCallable {
            // Must run before filtering, because isFeaturedVisible compares each group's countries
            // against countryCode.
            loadCountryCode()
            // Keeps featured groups for the patient's country, drops ids already loaded from
            // my-group pages, and maps the rest to Data.
            return@fromCallable Observable.fromIterable(patientGroups)
                .filter{ isFeaturedVisible(it) }
                .filter{ e -> !loadedIds.contains(e.id) }
                .map { group ->
                    convertToData(group)
                }
                .toList()
                .blockingGet()
        }
            .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                showRenderState()
                // Set for both outcomes so that loading ends whether or not any featured group
                // remains.
                loadingFlag.postValue(true)
                if (!it.isNullOrEmpty()) {
                    // RxJava's toList collects into an ArrayList, which is why this cast succeeds.
                    myGroupData.postValue(it as ArrayList<Data>)
                    checkHealthQuestion(it)
                } else {
                    progressState.postValue(View.VISIBLE)
                    loadingFlag.postValue(true)
                }
            }, {showContent()
                loadingFlag.postValue(true)}))
    }

    /**
     * Convert Group model
     */
    private fun convertToData(patientGroup: PatientGroup): Data {
        // Starts with an empty CareNetwork so the result always has settings, even when the source
        // group has none.
        val settings = SettingsX(
            care_network = CareNetwork()
        )

        // Only the ask_health_question and consult_doctor flags are copied from the source network
        // settings.
        if (patientGroup.settings?.care_network != null) {
            settings.care_network?.ask_health_question =
                patientGroup.settings?.care_network?.ask_health_question
            settings.care_network?.consult_doctor =
                patientGroup.settings?.care_network?.consult_doctor
        }

        return Data(
            category = patientGroup.category,
            id = patientGroup.id,
            logo = patientGroup.logo,
            name = patientGroup.name,
            settings = settings,
            short_description = patientGroup.short_description
        )
    }

    /**
     * Featured visibility
     */

    private fun isFeaturedVisible(patientGroup: PatientGroup): Boolean {
        // Gson parses visibility into a map. For example,
        // {"visibility":"Featured","countries":["all"]} passes, and ["AB"] passes only when
        // countryCode is "AB". A non-map value throws, and the caller's error handler then shows
        // content.
        if ((patientGroup.visibility as LinkedTreeMap<*, *>).containsKey("visibility") && (patientGroup.visibility as Map<*, *>)["visibility"].toString()
                .equals("featured", ignoreCase = true)
        ) { // featured group
            // A featured group with no countries key is treated as not visible.
            if ((patientGroup.visibility as Map<*, *>).containsKey("countries"))
                if (((patientGroup.visibility as Map<*,
                            *>)["countries"] as List<*>).contains("all") || ((patientGroup.visibility as Map<*,
                        *>)["countries"] as List<*>).contains(countryCode)
                )
                    return true
        }
        // Also reached for any visibility value other than "featured".
        return false
    }

    /**
     * filterMyGroup
     */

    private fun filterMyGroups(groups: List<Data>, firstPage: Boolean) {
        // Ids are recorded before the MyDoc filter, so the MyDoc group is still excluded from the
        // featured additions.
        disposables.add(Observable.fromCallable {
            Observable.fromIterable(groups)
                .map {
                    // A Data without an id throws here, which sends the batch to the error handler
                    // that shows content.
                    loadedIds.add(it.id!!)
                    it
                }
                .filter { NonMyDocFilter.test(it) }
                .toList()
                .blockingGet()
        }
            .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.logDebug("mFilterMyGroup", it.toString())
                    Logger.logDebug("mFilterMyGroup1", MyDocApplication.appComponent.userSession().myGroups().toString())
                    // The first page starts the session's stored groups afresh; later pages are appended.
                    if (firstPage) MyDocApplication.appComponent.userSession().myGroups()?.clear()
                    MyDocApplication.appComponent.userSession().myGroups()?.addAll(it)
                    Logger.logDebug(TAG, MyDocApplication.appComponent.userSession().myGroups().toString())
                    // no stored groups: show the list state view
                    if (MyDocApplication.appComponent.userSession().myGroups().isNullOrEmpty()) {
                        if (listState.value != null && listState.value == View.GONE) {
                            listState.postValue(View.VISIBLE)
                        }
                        // Skips filterReady and the health-question check when nothing is stored.
                        return@subscribe
                    } else
                        filterReady.postValue(true)

                    // Checks the whole stored list, not just this page, so groups from earlier
                    // pages still count.
                    checkHealthQuestion(MyDocApplication.appComponent.userSession().myGroups()!!)

                }, { showContent() }
            ))
    }

    /**
     * Check the groups for health questions and update the empty state
     */

    private fun checkHealthQuestion(
        list: ArrayList<Data>
    ) {
        // Once emptyState is VISIBLE it is never checked again, because no code here sets it back.
        if (emptyState.value == null || emptyState.value != View.VISIBLE) {
            // Runs on the io scheduler, so results are posted with postValue rather than set
            // directly.
            disposables.add(Observable.fromCallable {
                // filter skips groups without ask_health_question, so this yields the name of
                // the first group that asks health questions, and "" when none does.
                Observable.fromIterable(list)
                    .filter { data ->
                        data.settings?.care_network?.ask_health_question == true
                    }
                    .map {
                        // blockingFirst("") returns the first name in this stream, so a matching
                        // group with a null name gives null and leaves the state unchanged.
                        it.name
                    }
                    .blockingFirst("")
            }
                .subscribeOn(Schedulers.io())
                .subscribe {
                    if (!it.isNullOrEmpty())
                        // Only changes GONE to VISIBLE; a null value, before the init post has
                        // been applied, is left alone.
                        if (emptyState.value != null && emptyState.value == View.GONE)
                            emptyState.postValue(View.VISIBLE)
                })
        }
    }

    init {
        // postValue applies these values later on the main thread, so code that reads .value soon
        // after construction may still see null.
        emptyState.postValue(View.GONE)
        listState.postValue(View.GONE)
        progressState.postValue(View.GONE)
    }

    /**
     * Determine the country code for groups
     */
    private fun loadCountryCode() {
        // Without extras the previous countryCode is kept, so every group that only lists specific
        // countries is hidden when it is "".
        if (accountInfo?.data != null && !accountInfo!!.data?.extras.isNullOrEmpty()) {
            // Takes the value of the first extra whose type is "country", ignoring case, or ""
            // when there is none; a null value throws into the conversion error handler.
            countryCode = Observable.fromIterable<ExtraObj>(accountInfo!!.data?.extras)
                .filter { e -> e.type.equals("country", ignoreCase = true) }
                .takeWhile { e -> e.type.equals("country", ignoreCase = true) }
                .map { e -> e.value!! }
                .blockingFirst("")
        }
    }
}
