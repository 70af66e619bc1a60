/*
 * Loads the groups shown on a care-network screen: the patient's own groups page by page, then,
 * unless the type is MY_GROUPS, featured public groups for the patient's country, all gathered
 * into groups for the view. loadMyGroups drives the flow, passing each page to loadGroupsFromList,
 * and after the last page loadPublicGroups hands the public list to loadPatientGroups. Both list
 * steps filter on Schedulers.single() and append on the main thread. They share groupIds, so a
 * public group already seen among the patient's groups is dropped, and groupTypes, which labels
 * each id. setGroupType should be called before loading, because groupType picks the filters,
 * title and header, while loadPatientAccountInfo supplies the country.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.home.carenetwork.groups.GroupRepository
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

private const val VISIBILITY = "visibility"
private const val FEATURED = "featured"
private const val COUNTRIES = "countries"
private const val ALL = "all"
private const val MY_DOC = "MyDoc"
private const val MY_GROUP = "my.group"
private const val PUBLIC_GROUP = "public.group"

private const val MY_GROUPS = 189
private const val CONSULT_DOCTOR = 190
private const val ASK_HEALTH_QUESTION = 191

class CareNetworkGroupViewModel : ScreenViewModel() {

    val patientAccountInfo = MutableLiveData<PatientAccountInfoResponse>()
    val emptyState = MutableLiveData<Boolean>()
    val myGroupResponse = MutableLiveData<MyGroupResponse>()
    /**
     * Accumulates across pages and both sources, and is only appended to, always on the main
     * thread.
     */
    val groups = ArrayList<Data>()

    /**
     * Ids of every group from the patient's own pages, including ones the type filter rejects;
     * read and written only inside the single-scheduler callables.
     */
    private val groupIds = HashSet<Int>()
    /**
     * Zero-based page index sent to fetchGroups, advanced once per page while current_page is
     * below last_page.
     */
    private var pageNumber = 0
    private var repository: GroupRepository? = GroupRepository()
    private var groupType: Int? = null
    /**
     * Country value from the account extras, or empty when none is found; an empty value matches a
     * featured group only through ALL.
     */
    private var country = ""

    val progressVisibility = MutableLiveData<Int>()

    /**
     * Starts as GONE so the empty checks below, which switch to VISIBLE only from GONE, can fire.
     */
    init {
        progressVisibility.postValue(View.GONE)
    }

    /**
     * Maps a group id to MY_GROUP or PUBLIC_GROUP; entries are written during filtering, even for
     * groups the filter then drops.
     */
    val groupTypes = HashMap<Int, String>()

    /**
     * True only when the visibility map says featured in any case and its countries list holds ALL
     * or the current country, e.g. country "SG" with countries ["SG"] passes, while an empty
     * country with ["SG"] does not. The cast expects visibility parsed by Gson as an untyped JSON
     * object.
     */
    private fun isFeatured(patientGroup: PatientGroup): Boolean {
        (patientGroup.visibility as LinkedTreeMap<*, *>).let { visibility ->
            if (visibility.containsKey(VISIBILITY) &&
                visibility[VISIBILITY].toString().equals(
                    FEATURED, true
                )
            ) {
                if (visibility.containsKey(COUNTRIES)) {
                    visibility[COUNTRIES].let { countries ->
                        return (countries as List<String>).contains(
                            ALL
                        ) || countries.contains(country)
                    }
                }
            }
        }
        return false
    }

    /**
     * Case-insensitive, so "mydoc" also counts as MY_DOC.
     */
    private fun isNotMyDoc(name: String) =
        !name.equals(
            MY_DOC,
            true
        )

    /**
     * Copies only the fields Data needs; settings is built new, and the two care-network flags are
     * copied only when the source has a care_network, otherwise left as CareNetwork() sets them.
     */
    private fun toGroupData(patientGroup: PatientGroup): Data {

        val settings = SettingsX(
            care_network =
            CareNetwork()
        ).apply {
            if (patientGroup.settings?.care_network != null) {
                care_network?.ask_health_question =
                    patientGroup.settings?.care_network?.ask_health_question
                care_network?.consult_doctor = patientGroup.settings?.care_network?.consult_doctor
            }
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
     * Sets country only when account info is loaded with a non-empty extras list: the let yields
     * null for null extras, so comparing with false skips both null and empty. The filter keeps
     * country-type extras, takeUntil stops after the first of them, and blockingFirst returns its
     * value or "" if none; otherwise country keeps its previous value.
     */
    private fun extractCountry() {
        if (patientAccountInfo.value?.data != null) {
            val isHasExtras = patientAccountInfo.value!!.data?.extras?.let {
                it.isNullOrEmpty()
            }
            if (isHasExtras == false) {
                country =
                    Observable.fromIterable<ExtraObj>(patientAccountInfo.value!!.data?.extras)
                        .filter(CountryExtraPredicate).takeUntil(CountryExtraFilter)
                        .map(ExtraValueMapper)
                        .blockingFirst("")
            }
        }
    }

    /**
     * Runs on the single scheduler. Any exception inside, from the !! checks or the cast in
     * isFeatured, reaches the error callback, which calls showContent.
     */
    private fun loadPatientGroups(groupList: ArrayList<PatientGroup>) {
        Observable.fromCallable {

            // Done here, on the background thread, so isFeatured below sees the country from the
            // latest posted account info.
            extractCountry()

            Observable.fromIterable(groupList)
                .filter { patientGroup: PatientGroup -> isFeatured(patientGroup) }
                .filter { patientGroup -> !groupIds.contains(patientGroup.id) }
                .filter { patientGroup ->
                    when (groupType) {
                        CONSULT_DOCTOR -> {
                            groupTypes[patientGroup.id!!] = PUBLIC_GROUP
                            patientGroup.settings?.care_network?.consult_doctor!!
                        }

                        ASK_HEALTH_QUESTION -> {
                            groupTypes[patientGroup.id!!] = PUBLIC_GROUP
                            patientGroup.settings?.care_network?.ask_health_question!!
                        }

                        else -> {
                            false
                        }
                    }
                }
                .map { patientGroup -> toGroupData(patientGroup) }
                .toList()
                .blockingGet()
        }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->

                showRenderState()
                groups.addAll(list)

                // The merged list decides the state: if it is empty and progress is GONE, progress
                // switches to VISIBLE; otherwise emptyState gets true.
                if (groups.isEmpty()) {
                    if (progressVisibility.value != null && progressVisibility.value == View.GONE)
                        progressVisibility.postValue(View.VISIBLE)
                    return@subscribe
                }

                emptyState.postValue(true)

            }, {
                showContent()
            })

    }

    /**
     * Runs once per fetched page. Every id enters groupIds before filtering; with an action type
     * only groups with that flag set survive, otherwise any group not named MY_DOC does, and each
     * id gets a label through recordGroupType.
     */
    private fun loadGroupsFromList(dataList: List<Data>) {
        Observable.fromCallable {
            Observable.fromIterable(dataList)
                .map { groupData: Data ->
                    groupIds.add(groupData.id!!)

                    groupData
                }
                .filter { data: Data ->
                    when (groupType) {
                        CONSULT_DOCTOR -> {
                            recordGroupType(data.id!!, data.name!!)
                            data.settings?.care_network?.consult_doctor!!
                        }
                        ASK_HEALTH_QUESTION -> {
                            recordGroupType(data.id!!, data.name!!)
                            data.settings?.care_network?.ask_health_question!!
                        }
                        else -> {
                            recordGroupType(data.id!!, data.name!!)
                            isNotMyDoc(data.name!!)
                        }
                    }
                }
                .toList().blockingGet()
        }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list: List<Data> ->

                groups.addAll(list)

                if (groups.isEmpty()) {
                    if (progressVisibility.value != null && progressVisibility.value == View.GONE)
                        progressVisibility.postValue(View.VISIBLE)
                    return@subscribe
                }

                emptyState.postValue(true)

            }, {
                showContent()
            })
    }

    /**
     * A group named MY_DOC in any case is labelled PUBLIC_GROUP, and every other name is labelled
     * MY_GROUP.
     */
    private fun recordGroupType(id: Int, name: String) {
        if (isNotMyDoc(name))
            groupTypes[id] = MY_GROUP
        else
            groupTypes[id] = PUBLIC_GROUP
    }

    /**
     * Starts at the current pageNumber and calls itself from onSuccess until current_page reaches
     * last_page, so a response for page 1 of 3 triggers two more fetches. Requires a logged-in
     * account, as the id is force-unwrapped.
     */
    fun loadMyGroups() {
        showLoadingState()

        val patient =
            MyDocApplication.appComponent.sessionManager()
                .getAccountDetails()

        repository?.fetchGroups(
            patient?.accountInfo?.id!!, pageNumber,
            object : ApiStatusListener {
                override fun onSuccess(apiResponse: ApiResponse?) {
                    showRenderState()

                    val response: MyGroupResponse = apiResponse as MyGroupResponse

                    // Posted for every page, so observers see each page's response in turn.
                    myGroupResponse.postValue(response)

                    if (response.data != null && response.data!!.isNotEmpty()) {
                        // Queued on the single scheduler before the next request, which keeps this
                        // page's ids ahead of the later public-group filtering.
                        loadGroupsFromList(response.data!!)
                        val current = response.current_page
                        val last = response.last_page

                        // Keep paging; public groups are loaded once the last page arrives
                        if (current < last) {
                            pageNumber++
                            loadMyGroups()
                            // Return so that public groups are requested only once, from the last
                            // page.
                            return
                        }

                    } else {
                        // An empty page still goes on to the public-group load below.
                        if (groups.isEmpty()) {
                            if (progressVisibility.value != null && progressVisibility.value == View.GONE)
                                progressVisibility.postValue(View.VISIBLE)
                        }
                    }

                    // MY_GROUPS screens show only the patient's own groups.
                    if (groupType != MY_GROUPS) {
                        loadPublicGroups()
                    }
                }

                override fun onError(e: RetrofitException?) {
                    showContent()
                    Logger.logDebug("GroupViewModel", e?.message ?: "")
                }
            })
    }

    /**
     * Without an account id nothing is fetched and no loading state is shown. The posted response
     * is what extractCountry reads later.
     */
    fun loadPatientAccountInfo() {
        val patient =
            MyDocApplication.appComponent.sessionManager()
                .getAccountDetails()

        if (patient?.accountInfo?.id == null) {
            return
        }

        showLoadingState()

        repository?.fetchPatientAccountInfo(
            MyDocApplication.appComponent.sessionManager()
                .getAccountDetails()?.accountInfo?.id!!, object : ApiStatusListener {
                override fun onSuccess(apiResponse: ApiResponse?) {
                    showRenderState()

                    val response: PatientAccountInfoResponse =
                        apiResponse as PatientAccountInfoResponse
                    patientAccountInfo.postValue(response)
                }

                override fun onError(e: RetrofitException?) {
                    showContent()
                }
            })
    }

    /**
     * An empty or missing list ends in the render state without touching groups.
     */
    fun loadPublicGroups() {
        repository?.fetchPatientGroups(object : ApiStatusListener {
            override fun onSuccess(apiResponse: ApiResponse?) {
                val response: PatientGroupResponse =
                    apiResponse as PatientGroupResponse
                val list = response.data

                if (list != null && list.isNotEmpty())
                    loadPatientGroups(list)
                else {
                    showRenderState()
                }
            }

            override fun onError(e: RetrofitException?) {
                showContent()
            }
        })
    }

    fun getTitle(): String {
        return when (groupType) {
            CONSULT_DOCTOR ->
                MyDocApplication.appComponent.resourceProvider().getString(
                    R.string.care_network_consult_doctor_button_title
                )

            ASK_HEALTH_QUESTION ->
                MyDocApplication.appComponent.resourceProvider().getString(
                    R.string.care_network_ask_health_question_button_title
                )

            else ->
                MyDocApplication.appComponent.resourceProvider()
                    .getString(R.string.my_groups_title)
        }
    }

    /**
     * The header shows only for the two action types.
     */
    fun getHeaderVisibility(): Int {
        return when (groupType) {
            CONSULT_DOCTOR -> View.VISIBLE
            ASK_HEALTH_QUESTION -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun getGroupType(): Int? = groupType

    /**
     * Set this before any load call, since the filters read groupType as they run.
     */
    fun setGroupType(groupType: Int?) {
        this.groupType = groupType
    }
}
