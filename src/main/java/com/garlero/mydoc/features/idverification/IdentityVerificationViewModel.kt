/*
 * Decides which step a user must complete before a group feature opens, and saves the profile and
 * medical data that those steps collect. setGroupFeature starts the flow: it stores the group and
 * feature, fetches the group's requirements, and checks the account's identity documents on a
 * background thread. It then reads the per-field requirement flags into accountState and either
 * posts the feature name or loads account data. The completeness checks read accountState together
 * with the inherited profile and emergency contact data, and the showNextStep methods use their
 * results to post a value on exactly one LiveData as a navigation signal. The identity check in
 * refreshFeatureState assumes checkIdentityDocuments has already set accountState.idAvailable.
 */
package com.garlero.mydoc.features.idverification

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.features.home.editprofile.EditProfileViewModel
import com.garlero.mydoc.features.home.editprofile.ProfileRepository
import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.CountryRequirement
import com.garlero.mydoc.response.account.UpdateProfileResponse
import com.garlero.mydoc.response.doctorlist.Data
import com.garlero.mydoc.response.doctorlist.DoctorsResponse
import com.garlero.mydoc.response.grouprequirement.RequirementResponse
import com.garlero.mydoc.response.patient_account_id.UpdatePatientRecordByAccountIdResponse
import com.garlero.mydoc.response.patientgroup.GroupFeature
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

class IdentityVerificationViewModel : EditProfileViewModel() {

    /**
     * Set only through setRequirementResponse, which fetchRequirements calls before any
     * requirement list is read.
     */
    private var requirementResponse: RequirementResponse? = null
    private var groupFeature: GroupFeature? = null
    /**
     * Must be non-null before fetchRequirements or loadNextDoctorPage runs, because both unwrap it
     * with !!.
     */
    internal var groupId: Int? = null
    internal var groupName: String? = null

    /**
     * Holds the requirement flags and the idAvailable result that every completeness check reads.
     */
    private val accountState = VerificationModel()

    internal val featureLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * One of four canonical names set by setFeatureName, or null if the group feature's name
     * matches none of them.
     */
    private var featureName: String? = null

    /**
     * Each Boolean LiveData is a one-shot navigation signal that only ever receives true;
     * observers react to the emission rather than to the value.
     */
    internal val emergencyLiveData = MutableLiveData<Boolean>()
    internal val questionsLiveData = MutableLiveData<Boolean>()
    internal val medicalLiveData = MutableLiveData<Boolean>()
    internal val profileLiveData = MutableLiveData<Boolean>()
    internal val accountLiveData = MutableLiveData<Boolean>()
    internal val proffListLiveData = MutableLiveData<Boolean>()

    /**
     * Zero-based page index that the next loadNextDoctorPage request will use.
     */
    private var currentPage = 0

    /**
     * Starts as an empty list so that loadDoctors can append to it without a null check.
     */
    internal val doctorsLiveData = MutableLiveData<ArrayList<DoctorModel>?>()
    /**
     * Filled from an io thread by loadMissingCountryRequirements, and each call appends without
     * clearing the list.
     */
    internal val missingCountryRequirements = ArrayList<CountryRequirement>()
    private val completedCountryRequirements = ArrayList<CountryRequirement>()

    private var doctorRepository: VerificationDataLoader = VerificationDataLoader()
    private var profileRepository: ProfileRepository = ProfileRepository()

    init {
        doctorsLiveData.value = ArrayList()
    }

    /**
     * Reads the inherited profileModel, so every check below sees that model's current state.
     */
    private fun profileDetails(): ProfileDetailsModel? = profileModel

    /**
     * True when the profile's contact, after passing through getTextOrEmpty, is empty; a null
     * profile counts as missing.
     */
    private fun isUserIdMissing(): Boolean {
        return TextUtils.isEmpty(
            MyDocApplication.appComponent.getTextHelper()
                .getTextOrEmpty(profileDetails()?.contact)
        )
    }

    fun getCompletedCountryRequirements(): ArrayList<CountryRequirement> {
        return completedCountryRequirements
    }

    fun getMissingCountryRequirements(): ArrayList<CountryRequirement> {
        return missingCountryRequirements
    }

    fun getDoctorsLiveData(): MutableLiveData<ArrayList<DoctorModel>?> {
        return doctorsLiveData
    }

    fun getAccountLiveData(): MutableLiveData<Boolean> {
        return accountLiveData
    }

    fun getEmergencyLiveData(): MutableLiveData<Boolean> {
        return emergencyLiveData
    }

    fun getProffListLiveData(): MutableLiveData<Boolean> {
        return proffListLiveData
    }

    fun getProfileLiveData(): MutableLiveData<Boolean> {
        return profileLiveData
    }

    fun getQuestionsLiveData(): MutableLiveData<Boolean> {
        return questionsLiveData
    }

    fun getMedicalLiveData(): MutableLiveData<Boolean> {
        return medicalLiveData
    }

    fun getFeatureLiveData(): MutableLiveData<String> {
        return featureLiveData
    }

    fun getGroupId(): Int? {
        return groupId
    }

    fun getGroupName(): String? {
        return groupName
    }

    /**
     * Values arrive as Doubles because numbers in Gson maps are parsed that way; when either side
     * is null the result is false rather than a match.
     */
    private fun isSameId(accountIdentityId: Double?, countryRequirementId: Double?): Boolean {
        if (accountIdentityId != null) {
            if (countryRequirementId != null) {
                return countryRequirementId == accountIdentityId
            }
        }
        return false
    }

    fun getRequirementResponse(): RequirementResponse? {
        return requirementResponse
    }

    /**
     * Turns one API doctor entry into a list row, with a display title and a searchValues string
     * used for matching.
     */
    private fun buildDoctorItem(item: Data): DoctorModel {
        val doctorModel = DoctorModel()
        doctorModel.id = item.id
        // The title always begins with the raw title or nothing, so an empty title leaves a
        // leading space, as in " Anna Lee".
        doctorModel.title = ""
        if (TextUtils.isEmpty(item.title))
            doctorModel.title += ""
        else
            doctorModel.title += item.title

        // Both names are unwrapped with !!, so an entry whose first or last name is null throws
        // here and stops the whole mapping in loadDoctors.
        doctorModel.title += " " + MyDocApplication.appComponent.getTextHelper()
            .capitalizeFirst(item.first_name!!) + " " +
                MyDocApplication.appComponent.getTextHelper().capitalizeFirst(item.last_name!!)
        doctorModel.imageUrl = item.image_url
        doctorModel.data = item

        // Search values are joined with the "^$^$^" separator
        if (!item.addresses.isNullOrEmpty()) {
            // Runs synchronously on the caller's thread because no scheduler is applied; if
            // searchValues is null, nothing is appended.
            Observable.fromIterable(item.addresses).forEach {
                // Each address adds three fields. For example, city Paris, country FR and address
                // "1 Main St" append "Paris^$^$^FR^$^$^1 Main St^$^$^".
                doctorModel.searchValues?.append(
                    it.city + "^\$^\$^" +
                            it.country + "^\$^\$^" +
                            it.address + "^\$^\$^"
                )
            }
        }

        // Specialties are appended only when they arrive as a map, and only the map's keys are
        // used, each followed by the separator.
        if (item.specialties != null && item.specialties is LinkedTreeMap<*, *>) {
            (item.specialties as LinkedTreeMap<*, *>).keys.forEach {
                doctorModel.searchValues?.append(
                    it.toString() + "^\$^\$^"
                )
            }
        }

        return doctorModel
    }


    fun getAccountState(): VerificationModel {
        return accountState
    }

    /**
     * On success the order matters: the response must be stored first, because the identity check
     * and both list loaders read it.
     */
    private fun fetchRequirements() {
        doctorRepository.loadRequirements(groupId!!, object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse) {
                setRequirementResponse(response as RequirementResponse)
                checkIdentityDocuments()
                loadMissingCountryRequirements()
                loadCompletedCountryRequirements()
            }

            // A network failure stops the flow here, and no navigation LiveData is posted.
            override fun onRetrofitError(e: RetrofitException) {
                showRetrofitError(e)
            }

        })
    }

    /**
     * Entry point of the flow; setFeatureName runs before the branch so that every branch posts
     * the canonical name.
     */
    fun setGroupFeature(
        groupId: Int?,
        groupName: String?,
        grpFeature: GroupFeature?
    ) {
        this.groupId = groupId
        this.groupFeature = grpFeature
        this.groupName = groupName
        setFeatureName()

        // With requirements disabled, no requirements are fetched: the doctor list shows for
        // ProffList, and any other feature's name is posted at once.
        if (hasRequirementsEnabled()) {
            fetchRequirements()
        } else if (featureName.equals("ProffList", false)) {
            proffListLiveData.postValue(true)
        } else {
            featureLiveData.postValue(featureName)
        }
    }

    /**
     * Returns false only when requirements is the Boolean false; null, a map or any other
     * non-Boolean value counts as enabled.
     */
    private fun hasRequirementsEnabled(): Boolean {
        return (groupFeature?.settings?.requirements == null) || (groupFeature?.settings?.requirements != null && groupFeature?.settings?.requirements is LinkedTreeMap<*, *>)
                || groupFeature?.settings?.requirements !is Boolean || groupFeature?.settings?.requirements as Boolean
    }

    /**
     * Copies each flag that is present in the requirements map into accountState; a missing key
     * keeps the value the field already had.
     */
    private fun refreshFeatureState() {
        if (groupFeature?.settings?.requirements != null && groupFeature?.settings?.requirements != null
            && groupFeature?.settings?.requirements is LinkedTreeMap<*, *>
        ) {
            if ((groupFeature?.settings?.requirements as LinkedTreeMap<*, *>).containsKey("contacts"))
                // Each value is cast with as Boolean, so a non-Boolean value under a known key
                // throws.
                accountState.needToAddEmergencyContacts =
                    (groupFeature?.settings?.requirements as LinkedTreeMap<*, *>)["contacts"] as Boolean
            if ((groupFeature?.settings?.requirements as LinkedTreeMap<*, *>).containsKey("allergies"))
                accountState.needsAllergies =
                    (groupFeature?.settings?.requirements as LinkedTreeMap<*, *>)["allergies"] as Boolean
            if ((groupFeature?.settings?.requirements as LinkedTreeMap<*, *>).containsKey("name"))
                accountState.needName = (groupFeature?.settings?.requirements as LinkedTreeMap<*, *>)["name"] as Boolean
            if ((groupFeature?.settings?.requirements as LinkedTreeMap<*, *>).containsKey("birthdate"))
                accountState.needBirthDate =
                    (groupFeature?.settings?.requirements as LinkedTreeMap<*, *>)["birthdate"] as Boolean
            if ((groupFeature?.settings?.requirements as LinkedTreeMap<*, *>).containsKey("address"))
                accountState.needAddress =
                    (groupFeature?.settings?.requirements as LinkedTreeMap<*, *>)["address"] as Boolean
            if ((groupFeature?.settings?.requirements as LinkedTreeMap<*, *>).containsKey("gender"))
                accountState.needGender =
                    (groupFeature?.settings?.requirements as LinkedTreeMap<*, *>)["gender"] as Boolean
            if ((groupFeature?.settings?.requirements as LinkedTreeMap<*, *>).containsKey("medicalConditions"))
                accountState.needMedicalCondition =
                    (groupFeature?.settings?.requirements as LinkedTreeMap<*, *>)["medicalConditions"] as Boolean
            if ((groupFeature?.settings?.requirements as LinkedTreeMap<*, *>).containsKey("medications"))
                accountState.needMedication =
                    (groupFeature?.settings?.requirements as LinkedTreeMap<*, *>)["medications"] as Boolean
            if ((groupFeature?.settings?.requirements as LinkedTreeMap<*, *>).containsKey("identity"))
                accountState.needIdentity =
                    (groupFeature?.settings?.requirements as LinkedTreeMap<*, *>)["identity"] as Boolean
        } else if (groupFeature?.settings?.requirements != null
            && groupFeature?.settings?.requirements is Boolean
        ) {
            // With the Boolean true this stores true, and with false it stores false.
            accountState.isRequirementsThere = hasRequirementsEnabled()
        }

        // idAvailable must already be set by checkIdentityDocuments, because it is unwrapped with
        // !!.
        if (accountState.idAvailable!!) {
            featureLiveData.postValue(featureName)
        } else {
            // The account id comes from the cached account details and is unwrapped with !!, so it
            // throws if there is no cached account.
            loadAccountData(MyDocApplication.appComponent.getAccountDetailsCache().getValue()?.accountInfo?.id!!)
        }
    }

    /**
     * The identity flow counts as complete only when the detail checks, the basic medical checks
     * and the contact presence check all pass.
     */
    internal fun isIdentityDocsComplete(): Boolean {
        val isVerificationComplete = !isDetailsIncomplete()
                && !isBasicInfoIncomplete() && !isUserIdMissing()
        return isVerificationComplete
    }

    /**
     * When completed_fields is null nothing happens at all: idAvailable stays as it was and
     * refreshFeatureState is not called.
     */
    private fun checkIdentityDocuments() {
        if (requirementResponse?.data?.completed_fields != null) {
            if (requirementResponse?.data?.completed_fields?.country_requirements != null && !requirementResponse?.data?.completed_fields?.country_requirements.isNullOrEmpty()) {
                // A country requirement with no stored identities at all means no ID is available.
                if (requirementResponse?.data?.completed_fields?.account_identities == null || requirementResponse?.data?.completed_fields?.account_identities.isNullOrEmpty()) {
                    accountState.idAvailable = false
                    refreshFeatureState()
                } else {
                    var idTuple: Double? = null
                    var countryIdentityId: Double? = null
                    if (requirementResponse?.data?.completed_fields?.country_requirements!!.isEmpty()) {
                        errorMessage.postValue("OOPS something went wrong")
                        return
                    } else {
                        // Picks the first country requirement's id, either from a map entry named
                        // "id" or from a CountryRequirement; if neither branch matches, idTuple
                        // stays null and no identity can match.
                        if ((requirementResponse?.data?.completed_fields?.country_requirements!! as Any) is LinkedTreeMap<*, *>) {
                            idTuple =
                                (requirementResponse?.data?.completed_fields?.country_requirements!![0] as LinkedTreeMap<*, *>)["id"].toString()
                                    .toDouble()
                        } else if (requirementResponse?.data?.completed_fields?.country_requirements!![0] is CountryRequirement) {
                            idTuple =
                                requirementResponse?.data?.completed_fields?.country_requirements!![0].id?.toDouble()
                        }
                    }

                    // Copied into a val so that the lambda below captures a fixed value.
                    val finalIdTuple = idTuple
                    Observable.fromCallable(object : Callable<Boolean> {
                        override fun call(): Boolean {
                            // Takes the first identity whose country_identity_id equals the id.
                            // For example, an identity with id 3.0, value "X1" and front_image
                            // 12.0 yields true, and the same identity with front_image 0.0 yields
                            // false.
                            return Observable.fromIterable(requirementResponse?.data?.completed_fields?.account_identities!!)
                                .filter { identity ->
                                    countryIdentityId =
                                        (identity as LinkedTreeMap<*, *>)["country_identity_id"] as Double
                                    isSameId(countryIdentityId, finalIdTuple)
                                }
                                .map { identity ->
                                    !TextUtils.isEmpty((identity as LinkedTreeMap<*, *>)["value"] as String)
                                            && (identity["front_image"] as Double) > 0.0
                                }
                                .blockingFirst()
                        }

                    })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Boolean?> {
                            override fun accept(hasIDDocuments: Boolean?) {
                                accountState.idAvailable = hasIDDocuments
                                refreshFeatureState()
                            }

                        }, object : Consumer<Throwable?> {
                            override fun accept(throwable: Throwable?) {
                                throwable?.printStackTrace()
                                accountState.idAvailable = false
                                refreshFeatureState()
                            }

                        })
                }
            } else {
                accountState.idAvailable = false
                refreshFeatureState()
            }
        }
    }

    /**
     * Keeps only the completed country requirements whose role_id is 2, and appends them on an io
     * thread without switching back to the main thread.
     */
    fun loadCompletedCountryRequirements() {
        if (requirementResponse?.data?.completed_fields != null
            && requirementResponse?.data?.completed_fields?.country_requirements != null
            && !requirementResponse?.data?.completed_fields?.country_requirements!!.isEmpty()
            && requirementResponse?.data?.completed_fields?.country_requirements != null
            && !requirementResponse?.data?.completed_fields?.country_requirements.isNullOrEmpty()
        ) {

            Observable.fromCallable(object : Callable<List<CountryRequirement?>> {
                override fun call(): List<CountryRequirement?> {
                    return Observable.fromIterable(requirementResponse?.data?.completed_fields?.country_requirements!!)
                        .filter { countryRequirement -> countryRequirement.role_id == 2 }
                        .toList().blockingGet()
                }
            })
                .subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<List<CountryRequirement?>?> {
                    override fun accept(countryRequirements: List<CountryRequirement?>?) {
                        // Appends rather than replaces, so calling this again for the same
                        // response adds duplicate entries.
                        completedCountryRequirements.addAll(countryRequirements as Collection<CountryRequirement>)
                    }
                })
        }
    }

    /**
     * Like loadCompletedCountryRequirements but for missing fields; each element is unwrapped with
     * !!, so a null element fails the filter.
     */
    fun loadMissingCountryRequirements() {
        if (requirementResponse?.data?.missing_fields != null && requirementResponse?.data?.missing_fields?.country_requirements != null && !requirementResponse?.data?.missing_fields?.country_requirements!!.isEmpty()
            && requirementResponse?.data?.missing_fields?.country_requirements != null && !requirementResponse?.data?.missing_fields?.country_requirements.isNullOrEmpty()
        ) {

            Observable.fromCallable(object : Callable<List<CountryRequirement?>> {
                override fun call(): List<CountryRequirement?> {
                    return Observable.fromIterable(requirementResponse?.data?.missing_fields?.country_requirements!!)
                        .filter { countryRequirement -> countryRequirement!!.role_id == 2 }
                        .toList()
                        .blockingGet()
                }
            }

            ).subscribeOn(Schedulers.io()
            ).subscribe(object : Consumer<List<CountryRequirement?>?> {
                override fun accept(countryRequirements: List<CountryRequirement?>?) {
                    missingCountryRequirements.addAll(countryRequirements as Collection<CountryRequirement>)
                }
            })
        }
    }

    /**
     * Saves the patient record, allergies and emergency contacts in parallel; zip combines them
     * only after all three requests emit, and any single failure goes to the error consumer.
     */
    fun updateMedicalDetails() {
        showLoading()

        Observable.zip(
            updatePatientRecord().toObservable(),
            updateAllergies().toObservable(),
            updateEmergencyContacts().toObservable()
        ) { updatePatientRecordByAccountIdResponse, key, list ->
            if (TextUtils.isEmpty(profileDetails()?.allergies)) {
                MyDocApplication.appComponent.getAccountDetailsCache()
                    .getValue()?.data?.allergiesSpecified = 1
            } else {
                MyDocApplication.appComponent.getAccountDetailsCache()
                    .getValue()?.data?.allergiesSpecified = 2
            }
            // Marking both flags lets isMedicationsComplete and isMedicalConditionsComplete pass
            // on the next check.
            profileDetails()?.isMedicalConditionAlreadyUpdated = true
            profileDetails()?.isMedicationAlreadyUpdated = true
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any?> {
                override fun accept(o: Any?) {
                    MyDocApplication.appComponent.getLogger().logInfo("updateMedicalDetails successful")
                    MyDocApplication.appComponent.getAnalytics()
                        .logInfo(MyDocApplication.appComponent.getContext().getString(R.string.seg_medical_data_entered))
                    // Observers receive true on success and false on failure, so they can refresh
                    // or report either result.
                    EventBus.postEvent(EventBus.UpdateUserDataEvent(true))
                    hideLoading()
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    Logger.logError(TAG, throwable.message)
                    MyDocApplication.appComponent.getLogger()
                        .logDebug("updateMedicalDetails unsuccessful " + throwable.message)
                    EventBus.postEvent(EventBus.UpdateUserDataEvent(false))
                    showError()
                }
            })
    }

    /**
     * Same as updateMedicalDetails without the emergency contacts request; the analytics event is
     * logged inside the combiner rather than in the success consumer.
     */
    fun updateMedicalDetailsOnly() {
        showLoading()
        Observable.zip(updatePatientRecord().toObservable(), updateAllergies().toObservable(), object : BiFunction<UpdatePatientRecordByAccountIdResponse, ApiResponse, Unit> {
            override fun apply(t1: UpdatePatientRecordByAccountIdResponse, t2: ApiResponse) {
                if (TextUtils.isEmpty(profileDetails()?.allergies)) {
                    MyDocApplication.appComponent.getAccountDetailsCache()
                        .getValue()?.data?.allergiesSpecified = 1
                } else {
                    MyDocApplication.appComponent.getAccountDetailsCache()
                        .getValue()?.data?.allergiesSpecified = 2
                }
                profileDetails()?.isMedicalConditionAlreadyUpdated = true
                profileDetails()?.isMedicationAlreadyUpdated = true
                MyDocApplication.appComponent.getAnalytics()
                    .logInfo(MyDocApplication.appComponent.getContext().getString(R.string.seg_medical_data_entered))
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any?> {
                override fun accept(o: Any?) {
                    MyDocApplication.appComponent.getLogger().logInfo("updateMedicalDetails successful")
                    EventBus.postEvent(EventBus.UpdateUserDataEvent(true))
                    hideLoading()
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    Logger.logError(TAG, throwable.message)
                    MyDocApplication.appComponent.getLogger()
                        .logDebug("updateMedicalDetails unsuccessful " + throwable.message)
                    EventBus.postEvent(EventBus.UpdateUserDataEvent(false))
                    showError()
                }
            })
    }

    /**
     * On success the cached account data is replaced with the server's returned data; if the
     * repository returns null, nothing is subscribed.
     */
    fun updateProfile() {
        showLoading()
        // genderCode must hold a value, or this throws before the request starts.
        profileRepository.updateProfile(
            profileDetails()
            , genderCode.value!!
        )?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Consumer<UpdateProfileResponse?> {

                override fun accept(updateProfileResponse: UpdateProfileResponse?) {

                    MyDocApplication.appComponent.getAccountDetailsCache().getValue()?.data =
                        updateProfileResponse?.data
                    MyDocApplication.appComponent.getLogger()
                        .logInfo("updateProfile successful")
                    EventBus.postEvent(EventBus.UpdateUserDataEvent(true))
                    hideLoading()
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    Logger.logError(TAG, throwable.message)
                    MyDocApplication.appComponent.getLogger()
                        .logDebug("updateProfile unsuccessful " + throwable.message)
                    EventBus.postEvent(EventBus.UpdateUserDataEvent(false))
                    showError()
                }
            })
    }

    /**
     * Maps every entry of response.data off the main thread, then appends the rows to the existing
     * list and posts that same list instance.
     */
    fun loadDoctors(response: DoctorsResponse) {
        Observable.fromCallable(object : Callable<List<DoctorModel?>> {
            override fun call(): List<DoctorModel?> {
                return Observable.fromIterable(response.data!!)
                    .map(object : Function<Data, DoctorModel> {
                        override fun apply(data: Data): DoctorModel {
                            return buildDoctorItem(data)
                        }

                    })
                    .toList()
                    .blockingGet()
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<List<DoctorModel?>?> {
                override fun accept(doctorModels: List<DoctorModel?>?) {
                    // Appending keeps the rows from earlier pages, so the list grows as
                    // loadNextDoctorPage moves through the pages.
                    doctorsLiveData.value?.addAll(doctorModels as Collection<DoctorModel>)
                    doctorsLiveData.postValue(doctorsLiveData.value)
                }
            })
    }

    /**
     * Loads every page in sequence by calling itself again. With last_page 3, it requests pages 0,
     * 1 and 2; after page 2, currentPage becomes 3, which is not less than 3, so loading is
     * hidden.
     */
    fun loadNextDoctorPage() {
        // Shows the loading state only on the first page, so the recursive calls do not show it
        // again.
        if (currentPage == 0) {
            showLoading()
        }
        doctorRepository.loadDoctors(groupId!!, currentPage, object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse) {
                setCurrentPage(getCurrentPage() + 1)
                loadDoctors(response as DoctorsResponse)
                // Compares the already incremented page with last_page, so the page just fetched
                // is never requested twice.
                if (getCurrentPage() < response.last_page) {
                    loadNextDoctorPage()
                } else {
                    hideLoading()
                }
            }

            override fun onRetrofitError(e: RetrofitException) {
                showError()
            }
        })
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    /**
     * Each is...Complete check below passes automatically only when its flag is explicitly false;
     * any other value means the underlying data is checked.
     */
    fun isAllergiesSpecified(): Boolean {
        return if (accountState.needsAllergies == false) {
            // For allergies, having any allergiesSpecified value on the cached account counts as
            // specified.
            true
        } else MyDocApplication.appComponent.getAccountDetailsCache().getValue()?.accountInfo
            ?.allergiesSpecified != null

    }

    fun isBirthdateComplete(): Boolean {
        return if (accountState.needBirthDate == false) {
            true
        } else MyDocApplication.appComponent.getTextHelper().hasValue(profileDetails()?.dob)
    }

    fun isGenderComplete(): Boolean {
        return if (accountState.needGender == false) {
            true
        } else MyDocApplication.appComponent.getTextHelper().hasValue(profileDetails()?.gender)

    }

    /**
     * An address is complete only when street, postal code, city and country all have values.
     */
    fun isAddressComplete(): Boolean {
        return if (accountState.needAddress == false) {
            true
        } else (MyDocApplication.appComponent.getTextHelper().hasValue(profileDetails()?.address)
                && MyDocApplication.appComponent.getTextHelper().hasValue(profileDetails()?.postal)
                && MyDocApplication.appComponent.getTextHelper().hasValue(profileDetails()?.city)
                && MyDocApplication.appComponent.getTextHelper().hasValue(profileDetails()?.country))
    }

    fun isNameComplete(): Boolean {
        return if (accountState.needName == false) {
            true
        } else MyDocApplication.appComponent.getTextHelper().hasValue(profileDetails()?.firstName)
    }

    fun isContactsComplete(): Boolean {
        return if (accountState.needToAddEmergencyContacts == false) {
            // Requires at least one emergency contact in the inherited emergencyContactItems list.
            true
        } else emergencyContactItems.value != null && !emergencyContactItems.value.isNullOrEmpty()

    }

    fun isMedicationsComplete(): Boolean {
        return if (accountState.needMedication == false) {
            true
        } else profileDetails()?.isMedicationAlreadyUpdated!!
    }

    fun isMedicalConditionsComplete(): Boolean {
        return if (accountState.needMedicalCondition == false) {
            true
        } else profileDetails()?.isMedicalConditionAlreadyUpdated!!
    }

    fun isIdentityDocsCompleteValue(): Boolean {
        return if (accountState.needIdentity == false) {
            // Relies on checkIdentityDocuments having set idAvailable; it throws if idAvailable is
            // still null.
            true
        } else accountState.idAvailable!!
    }

    private fun isBasicInfoIncomplete(): Boolean {
        val checkIncompleteness = !isAllergiesSpecified() || !isMedicalConditionsComplete()
                || !isMedicationsComplete() || !isContactsComplete()
        return checkIncompleteness
    }

    private fun isEmergencyQuestionEnabled(): Boolean {
        // Only an explicit true enables the emergency question; null counts as disabled.
        return groupFeature?.settings?.ask_emergency_question != null && groupFeature?.settings?.ask_emergency_question!!
    }



    /**
     * True if any one of the identity, name, gender, address or birth date checks fails.
     */
    private fun isDetailsIncomplete(): Boolean {
        return !isIdentityDocsCompleteValue() || !isNameComplete() || !isGenderComplete()
                || !isAddressComplete() || !isBirthdateComplete()
    }

    /**
     * Checks run in a fixed priority order and the first failing check decides which single
     * LiveData is posted. The feature is posted only if every check passes.
     */
    fun showNextStepWithFeatureName() {
        if (isDetailsIncomplete()) {
            medicalLiveData.postValue(true)
        } else if (isBasicInfoIncomplete()) {
            profileLiveData.postValue(true)
        } else if (isUserIdMissing()) {
            accountLiveData.postValue(true)
        } else if (featureName.equals("ProffList", false)) {
            proffListLiveData.postValue(true)
        } else if (featureName.equals("BotConvo", false)
            || featureName.equals("ConciergeChat", false) || featureName.equals("Nutritionist", false)
        ) {
            // These three features are posted in lowercase, for example "BotConvo" becomes
            // "botconvo"; every other name is posted unchanged.
            featureLiveData.postValue(featureName?.lowercase())
        } else {
            featureLiveData.postValue(featureName)
        }
    }

    /**
     * Once everything is complete, the user goes straight to the feature; otherwise the emergency
     * question comes first when the group enables it, and the other questions come first when it
     * does not.
     */
    fun showNextStep() {
        if (isIdentityDocsComplete()) {
            if (featureName.equals("ProffList", false)) {
                proffListLiveData.postValue(true)
            } else {
                featureLiveData.postValue(featureName)
            }
        } else {
            if (isEmergencyQuestionEnabled()) {
                emergencyLiveData.postValue(true)
            } else {
                questionsLiveData.postValue(true)
            }
        }
    }

    /**
     * Same routing as showNextStep, but it always goes to the questions and skips the emergency
     * screen.
     */
    fun showNextStepWithoutEmergency() {
        if (isIdentityDocsComplete()) {
            if (featureName.equals("ProffList", false)) {
                proffListLiveData.postValue(true)
            } else {
                featureLiveData.postValue(featureName)
            }
        } else {
            questionsLiveData.postValue(true)
        }
    }

    /**
     * Matches the group feature's name ignoring case and stores the canonical spelling, so
     * "botconvo" becomes "BotConvo". Any other name leaves featureName unchanged, and a null name
     * throws.
     */
    private fun setFeatureName() {
        if (groupFeature?.name!!.equals("ConciergeChat", true)) {
            featureName = "ConciergeChat"
        } else if (groupFeature?.name!!.equals("BotConvo", true)) {
            featureName = "BotConvo"
        } else if (groupFeature?.name!!.equals("ProffList", true)) {
            featureName = "ProffList"
        } else if (groupFeature?.name!!.equals("Nutritionist", true)) {
            featureName = "Nutritionist"
        }
    }

    /**
     * Only replaces the stored response; the caller must then run the identity check and the list
     * loaders.
     */
    fun setRequirementResponse(requirementResponse: RequirementResponse?) {
        this.requirementResponse = requirementResponse
    }

}
