/*
 * Loads an account's profile and patient record together and turns them into display state for the
 * profile screen. loadAccountData zips the two remote fetches on an io thread.
 * loadCombinedResponse then runs on a computation thread: it resets and refills the one shared
 * profileModel through the set and load helpers, pushes it to profileModelSubject and maps the
 * emergency contacts. Finally it posts the results to LiveData on the main thread. Country names
 * and identity rows come later from separate io-thread database queries, so their LiveData can
 * update after dataLoaded.
 */
package com.garlero.mydoc.features.home.profile.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.patient_record.Height
import com.garlero.mydoc.response.patient_record.PatientRecordByAccountIdResponse
import com.garlero.mydoc.response.patient_record.Weight
import com.garlero.mydoc.response.profile_by_account_id.Addresse
import com.garlero.mydoc.response.profile_by_account_id.EmergencyContact
import com.garlero.mydoc.response.profile_by_account_id.ProfileByAccountIdResponse
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DecimalFormat
import kotlin.math.pow

open class ProfileViewModel : ScreenViewModel() {

    //live data
    val profileResponse = MutableLiveData<ProfileByAccountIdResponse>()
    /**
     * When the zipped fetch fails, both error LiveData receive the same exception; neither one is
     * set on its own.
     */
    val profileError = MutableLiveData<RetrofitException>()

    val patientRecordResponse = MutableLiveData<PatientRecordByAccountIdResponse>()
    val patientRecordError = MutableLiveData<RetrofitException>()

    val profileModelLiveData = MutableLiveData<ProfileDetailsModel>()
    /**
     * Every setter writes into this single mutable object. profileModelLiveData and
     * profileModelSubject both emit this same instance.
     */
    val profileModel = ProfileDetailsModel()
    val message = MutableLiveData<String>()
    val identityItems = MutableLiveData<List<ProfileItemModel>>()
    val emergencyContactItems = MutableLiveData<ArrayList<ProfileItemModel>>()
    // 0 = not specified, 1 = male, 2 = female
    val genderCode = MutableLiveData<Int>()
    val dataLoaded = MutableLiveData<Boolean>()
    /**
     * As a BehaviorProcessor it replays the latest model to late subscribers. It receives the
     * model before the identity rows exist and before the main-thread LiveData posts.
     */
    val profileModelSubject = BehaviorProcessor.create<ProfileDetailsModel>()
    val countryName = MutableLiveData<String>()
    /**
     * Falls back to the contact from defaultValues when the account has no usable contact; see
     * setContact.
     */
    val contactDisplay = MutableLiveData<CharSequence>()

    /**
     * May be null; every lookup goes through ?., so without a database the country lookups yield
     * null.
     */
    val database: MyDocDataBase? = MyDocDataBase.getDatabase(MyDocApplication.appComponent.context)
    private val profileRepository: ProfileRemoteDataSource

    init {
        val accountDetails =
            MyDocApplication.appComponent.accountDetailsStore.value
        // The !! makes construction throw NullPointerException when no account info is stored.
        profileModel.accountId = accountDetails?.accountInfo?.id!!
        genderCode.postValue(0)
        profileRepository = ProfileRemoteDataSource()
    }

    /**
     * Joins street, city, state, zipcode and country with single spaces. Empty parts become
     * nothing but keep their spaces: street "1 Main", empty city and state, zip "123" and country
     * "SG" give "1 Main   123 SG " with a trailing space.
     */
    private fun formatAddress(addresse: Addresse): String {
        with(addresse) {
            return "${if (TextUtils.isEmpty(street)) "" else street} ${if (TextUtils.isEmpty(city)) "" else city} ${if (TextUtils.isEmpty(state)) "" else state} ${if (TextUtils.isEmpty(
                    zipcode
                )
            ) "" else zipcode} ${if (TextUtils.isEmpty(country)) "" else country} "
        }
    }

    /**
     * The outer callable runs on io and blocks on the inner chain, which keeps individual
     * identities, looks up each one's country and maps it to a row. Null or empty identities post
     * an empty list at once, and any failure also posts an empty list and is logged and reported.
     */
    private fun loadGovtIds(d: ProfileByAccountIdResponse?) {
        if (d?.data?.identities == null || d.data?.identities!!.isEmpty()) {
            identityItems.postValue(ArrayList())
            return
        }

        disposables.add(Flowable.fromCallable {
            Flowable.fromIterable(d.data?.identities)
                .filter(IndividualIdentityFilter)
                .map {
                    // A null value throws here, which sends the whole load to the error branch
                    // instead of skipping that one identity.
                    val code = it?.value!!
                    val verified = it.verified
                    val identityName = it.name
                    val country = database?.countryDao?.getCountryById(it.country_id)
                    // The title stays empty when no country matches; with a match, country "Japan"
                    // and name "Passport" give "Japan Passport".
                    var title = ""
                    if (country != null) {
                        title = country.name + " " + it.name
                    }
                    // imageUrl is set only when front_image is a map holding a String under
                    // image_url; otherwise it is null.
                    ProfileItemModel(
                        profileId = it.id,
                        title = title,
                        description = code,
                        verified = verified,
                        oldContact = null,
                        imageUrl = (it.front_image as? Map<*, *>)?.get("image_url") as? String,
                        idType = identityName,
                        countryName = country?.name
                    )
                }
                .toList()
                .blockingGet()
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    identityItems.postValue(it)
                },
                {
                    identityItems.postValue(ArrayList())
                    Logger.logError(TAG,it.message)
                    MyDocApplication.appComponent.errorReporter.log("$TAG : sendGovtIds() ${it.message}")
                }
            ))
    }

    /**
     * Flowable.range runs synchronously on the calling thread, and the subscribe lambda runs once
     * per index. So address is rewritten after each append and ends up holding every line.
     */
    private fun loadAddresses(addresses: List<Addresse>?) {
        if(addresses == null || addresses.isEmpty()) {
            return
        }

        val indexes = addresses.size

        val builder = StringBuilder()

        Flowable.range(0, indexes)
            .map {
                // Each entry is the formatted line, a space, then a newline, except after the last
                // one; two addresses A and B give "A \nB ".
                val separator =
                    if (it != indexes - 1) "\n"
                    else ""
                        val line = formatAddress(addresses[it])
                        builder.append("$line $separator")
            }
            .subscribe {
                val address = builder.toString()
                // Text made only of characters at or below ' ' leaves the value set by
                // clearProfileFields in place.
                val trimState = address.trim { it <= ' ' }
                if (!trimState.equals("", ignoreCase = true)) {
                    profileModel.address = builder.toString()
                }
            }
    }

    private fun setAllergies(
        allergies: String?,
        allergiesSpecified: Int?
    ) {
        // A missing allergies_specified, a value of 1 or empty text all show the localized none
        // text; any other flag with non-empty text shows the text itself.
        if (allergiesSpecified == null || allergiesSpecified == 1 || TextUtils.isEmpty(allergies)){
            profileModel.allergies = MyDocApplication.appComponent.localization.getStringById(R.string.none_value)
        } else {
            profileModel.allergies = allergies
        }
    }

    private fun setBmi(
        weight: Weight?,
        height: Height?
    ) {
        // Runs only when both measurements have values and a unit; otherwise bmi keeps the
        // not-specified text. Example: 70 kg and 175 cm give 70 / 1.75² = 22.857…, formatted with
        // at most two decimals as 22.86.
        if(weight != null && !weight.values.isEmpty() && !TextUtils.isEmpty(weight.unit) &&
            height != null && !height.values.isEmpty() && !TextUtils.isEmpty(height.unit)) {
            val heightUnit = height.unit
            val weightUnit = weight.unit
            val heightValue = height.values
            val heightValueD = heightValue

            val weightValue = weight.values
            val weightValueD = weightValue

            val bmi = calculateBmi(heightUnit, weightUnit, heightValueD, weightValueD)
            profileModel.bmi = DecimalFormat(".##").format(bmi)
        }
    }

    /**
     * As in setMedicalConditions and setMedications, an empty value keeps the default written by
     * clearPatientRecordFields.
     */
    private fun setBloodType(bloodType: String?) {
        if (!TextUtils.isEmpty(bloodType)) {
            profileModel.bloodType = bloodType
        }
    }

    /**
     * contact was already reset to the not-specified text, so an empty input keeps that text,
     * fails the check below and posts the defaultValues contact instead.
     */
    private fun setContact(contact: String?) {
        if (!TextUtils.isEmpty(contact)) {
            profileModel.contact = contact
        }

        val notSpecified = MyDocApplication.appComponent.localization.getStringById(R.string.not_specified_value)
        val text = profileModel.contact
        if(text != null && !TextUtils.isEmpty(text.toString()) && text.toString() != notSpecified) {
            contactDisplay.postValue(text)
        } else {
            contactDisplay.postValue(MyDocApplication.appComponent.defaultValues.get().contact)
        }
    }

    /**
     * If the lookup returns null, fromCallable signals NullPointerException. A null localizeKey
     * throws inside the success consumer, which RxJava routes to onError. Both cases reach
     * SetCountryErrorHandler, and countryName stays unchanged.
     */
    private fun setCountry(country: String) {
        disposables.add(Flowable.fromCallable {
            database?.countryDao?.getCountryByName(country)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    countryName.postValue(MyDocApplication.appComponent.localization.getStringByKey(it?.localizeKey!!))
                },
                SetCountryErrorHandler(country)
            ))
    }

    /**
     * Expects year-month-day: "1990-04-07" gives year 1990, month 4 and day 7. format gets the
     * month as given, while calendar gets month - 1. Any other part count leaves dob unchanged. A
     * non-numeric part makes toInt throw, which fails loadCombinedResponse.
     */
    private fun setBirthdate(dob: String?) {
        if (!TextUtils.isEmpty(dob)) {
            val dobValues = dob?.split("-")!!
            if (dobValues.size == 3) {
                val year = dobValues[0].toInt()
                val month = dobValues[1].toInt()
                val date = dobValues[2].toInt()
                profileModel.dob = MyDocApplication.appComponent.dateUtils.format("dd MMM yyyy", year, month, date)
                profileModel.dobCalendar =  MyDocApplication.appComponent.dateUtils.calendar(year, month - 1, date)
            }
        }
    }

    /**
     * An empty name keeps the earlier value, because clearProfileFields does not reset names.
     */
    private fun setFirstName(firstName: String?) {
        if (!TextUtils.isEmpty(firstName)) {
            profileModel.firstName = firstName?.trim()
        }
    }

    /**
     * Matches "Male" or "Female", ignoring case, and posts the code documented on genderCode.
     * Anything else, including null, gives not specified and code 0.
     */
    private fun setGender(gender: String?) {
        if (!TextUtils.isEmpty(gender) && gender.equals("Male", ignoreCase = true)) {
            profileModel.gender = MyDocApplication.appComponent.localization.getStringById(R.string.male_title)
            genderCode.postValue(1)

        } else if (!TextUtils.isEmpty(gender) && gender.equals(
                "Female",
                ignoreCase = true
            )
        ) {
            profileModel.gender = MyDocApplication.appComponent.localization.getStringById(R.string.female_title)
            genderCode.postValue(2)

        } else {
            profileModel.gender = MyDocApplication.appComponent.localization.getStringById(R.string.not_specified_value)
            genderCode.postValue(0)
        }
    }

    /**
     * A unit containing "feet/inches" shows feet and inches: values 5.0 and 10.0 give 5' 10". With
     * one value the inches show 0 and heightArray[1] stays 0.0. Any other unit is shown as
     * centimetres, e.g. 175.0 gives "175 cm". %.0f rounds, so 5.6 shows as 6.
     */
    private fun setHeight(height: Height?) {
        val values = height?.values
        if (height != null && values != null && !TextUtils.isEmpty(height.unit) && !values.isEmpty()) {
            profileModel.heightUnits = height.unit
            if (height.unit.contains("feet/inches", ignoreCase = true)) {
                val feet = String.format("%.0f", values?.get(0))
                profileModel.heightArray = DoubleArray(2)
                val inches: String
                if (values!!.size == 2) {
                    inches = String.format("%.0f", values[1])
                    profileModel.heightArray?.set(0, values[0])
                    profileModel.heightArray?.set(1, values[1])
                } else {
                    profileModel.heightArray?.set(0, values[0])
                    inches = "0"
                }
                profileModel.height = "$feet' $inches\""
            } else {
                profileModel.heightArray = DoubleArray(1)
                profileModel.heightArray?.set(0, values[0])
                val cm = String.format("%.0f", values[0])
                profileModel.height = "$cm cm"
            }
        }
    }

    private fun setLastName(lastName: String?) {
        if (!TextUtils.isEmpty(lastName)) {
            profileModel.lastName = lastName?.trim()
        }
    }

    private fun setMedicalConditions(medicalCondition: String?) {
        if (!TextUtils.isEmpty(medicalCondition)) {
            profileModel.medicalCondition = medicalCondition
        }
    }

    private fun setMedications(medication: String?) {
        if (!TextUtils.isEmpty(medication)) {
            profileModel.medication = medication
        }
    }

    /**
     * The medical fields are reset first, so a field missing from this record shows its default
     * instead of the previous load's value. Both already-updated flags become true whenever data
     * exists, even if it holds no conditions or medications.
     */
    private fun loadPatientRecord(patientRecordByAccountIdResponse: PatientRecordByAccountIdResponse?) {
        clearPatientRecordFields()

        val data = patientRecordByAccountIdResponse?.data

        setMedicalConditions(data?.medical_conditions)
        setMedications(data?.medications)
        setBloodType(data?.blood_type)

        setWeight(data?.weight)
        setHeight(data?.height)

        val height = data?.height
        val weight = data?.weight
        setBmi(weight, height)

        if(patientRecordByAccountIdResponse != null && patientRecordByAccountIdResponse.data != null) {
            profileModel.isMedicalConditionAlreadyUpdated = true
            profileModel.isMedicationAlreadyUpdated = true
        }
    }

    private fun setPreferredTimezone(preferredTimezone: String?) {
        if (!TextUtils.isEmpty(preferredTimezone)) {
            profileModel.preferredTimezone = preferredTimezone
        }
    }

    /**
     * Uses the same reset-then-fill order for the profile fields. The first address fills the
     * separate parts, and all addresses together build the combined text.
     */
    private fun loadProfile(profileByAccountIdResponse: ProfileByAccountIdResponse?) {
        clearProfileFields()

        val data = profileByAccountIdResponse?.data

        setFirstName(data?.first_name)
        setLastName(data?.last_name)

        val addressesList = data?.addresses
        setAddresses(addressesList)
        loadAddresses(data?.addresses)

        setAllergies(data?.allergies, data?.allergies_specified)
        setGender(data?.info?.patient?.gender)
        setContact(data?.contact)
        setBirthdate(data?.birthdate)
        setPreferredTimezone(data?.preferred_timezone)
    }

    /**
     * The stone/lbs test must come before the lbs test, because "stone/lbs" also contains "lbs".
     * Example: 11 and 4 give "11 stone 4 lbs " with a trailing space, and 70.5 kg gives "70.50
     * kg". A unit matching none of the three leaves weight at the not-specified text.
     */
    private fun setWeight(weight: Weight?) {
        val values = weight?.values
        if (weight != null && values != null && !TextUtils.isEmpty(weight.unit) && !values.isEmpty()) {
            profileModel.weightUnits = weight.unit
            if (weight.unit.contains("stone/lbs", ignoreCase = true)) {
                val stone = String.format("%.0f", values[0])
                profileModel.weightArray = DoubleArray(2)
                profileModel.weightArray?.set(0, values[0])
                val lbs: String
                if (values.size == 2) {
                    lbs = String.format("%.0f", values[1])
                    profileModel.weightArray?.set(1, values[1])
                } else {
                    profileModel.weightArray?.set(1, 0.0)
                    lbs = "0"
                }
                profileModel.weight = "$stone stone $lbs lbs "
            } else if (weight.unit.contains("lbs", ignoreCase = true)) {
                val lbs = String.format("%.2f", values[0])
                profileModel.weight = "$lbs lbs"
                profileModel.weightArray = DoubleArray(1)
                profileModel.weightArray?.set(0, values[0])
            } else if (weight.unit.contains("kg", ignoreCase = true)) {
                profileModel.weightArray = DoubleArray(1)
                profileModel.weightArray?.set(0, values[0])
                val kg = String.format("%.2f", values[0])
                profileModel.weight = "$kg kg"
            }
        }
    }

    /**
     * Only the first address fills street, city, state, postal and country. Each part is trimmed,
     * and an empty part keeps its earlier value. A country also starts the asynchronous setCountry
     * lookup.
     */
    private fun setAddresses(addressesList: List<Addresse>?) {
        if (addressesList == null || addressesList.isEmpty()) {
            return
        }

        val addresse = addressesList[0]
        if (!TextUtils.isEmpty(addresse.street)) {
            profileModel.street = addresse.street.trim()
        }
        if (!TextUtils.isEmpty(addresse.city)) {
            profileModel.city = addresse.city.trim()
        }
        if (!TextUtils.isEmpty(addresse.state)) {
            profileModel.state = addresse.state.trim()
        }
        if (!TextUtils.isEmpty(addresse.zipcode)) {
            profileModel.postal = addresse.zipcode.trim()
        }
        if (!TextUtils.isEmpty(addresse.country)) {
            profileModel.country = addresse.country.trim()
            setCountry(profileModel.country?.toString()!!)

        }
    }

    /**
     * Returns kg divided by the square of the height in metres. Weight units must match exactly
     * here, and any unmatched unit returns 0.0. Any height unit other than cm/Centimeters is read
     * as feet plus inches; a missing inches entry counts as 0.
     */
    private fun calculateBmi(
        heightUnits: String,
        weightUnits: String,
        height: List<Double>,
        weight: List<Double>
    ): Double {

        val weightInKg: Double
        var heightInCms = 0.0

        if (weightUnits.equals("kg", ignoreCase = true)) {
            if (heightUnits.equals("cm", ignoreCase = true) || heightUnits.equals("Centimeters", ignoreCase = true)) {
                weightInKg = weight[0]
                heightInCms = height[0]
            } else {
                weightInKg = weight[0]
                // Feet times 30.48 plus inches times 2.54: 5 ft 10 in gives 152.4 + 25.4 = 177.8
                // cm.
                heightInCms = height[0] * 30.48 + height.getOrElse(1) { 0.0 } * 2.54
            }
        } else if (weightUnits.equals("lbs", ignoreCase = true)) {
            if (heightUnits.equals("cm", ignoreCase = true) || heightUnits.equals("Centimeters", ignoreCase = true)) {
                // 0.453592 kg per pound, so 154 lbs is 69.853168 kg.
                weightInKg = weight[0] * 0.453592
                heightInCms = height[0]
            } else {
                weightInKg = weight[0] * 0.453592
                heightInCms = height[0] * 30.48 + height.getOrElse(1) { 0.0 } * 2.54
            }
        } else if (weightUnits.equals("stone/lbs", ignoreCase = true)) {
            if (heightUnits.equals("cm", ignoreCase = true) || heightUnits.equals("Centimeters", ignoreCase = true)) {
                // 6.350288 kg per stone plus the pounds: 11 st 4 lb gives 69.853168 + 1.814368 =
                // 71.667536 kg.
                weightInKg =
                    if (weight.size == 2) weight[0] * 6.350288 + weight[1] * 0.453592 else weight[0] * 6.350288 + 0
                heightInCms = height[0]
            } else {
                weightInKg =
                    if (weight.size == 2) weight[0] * 6.350288 + weight[1] * 0.453592 else weight[0] * 6.350288 + 0
                heightInCms = height[0] * 30.48 + height.getOrElse(1) { 0.0 } * 2.54
            }
        } else {
            return 0.0
        }
        // Continuing that example at 177.8 cm: 71.667536 / 1.778² ≈ 22.67.
        val heightInMeters = heightInCms / 100
        val square = heightInMeters.pow(2.0)
        return weightInKg / square
    }

    /**
     * The profile and the record must fill profileModel before it goes to profileModelSubject. The
     * callable returns the emergency contact list that the success consumer posts. loadGovtIds
     * only subscribes here, and its rows arrive later. Any exception from the helpers reaches the
     * error consumer, which posts dataLoaded false.
     */
    private fun loadCombinedResponse(d: Pair<ProfileByAccountIdResponse, PatientRecordByAccountIdResponse>) {
        disposables.add(Flowable.fromCallable {
            loadProfile(d.first)
            loadPatientRecord(d.second)

            profileModelSubject.onNext(profileModel)

            loadGovtIds(d.first)

            val data = d.first.data
            mapEmergencyContacts(data?.emergency_contacts)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    hideLoading()
                    emergencyContactItems.postValue(it)
                    profileResponse.postValue(d.first)
                    patientRecordResponse.postValue(d.second)
                    dataLoaded.postValue(true)
                    profileModelLiveData.postValue(profileModel)
                },
                {
                    Logger.logError(TAG, it.message)
                    MyDocApplication.appComponent.errorReporter.log("$TAG : loadCombinedResponse() ${it.message}")
                    dataLoaded.postValue(false)
                    showContent()
                }
            ))
    }

    /**
     * Blocks the calling computation thread until every contact is mapped, then returns one row
     * per contact in a new list. Null or empty input returns an empty list without subscribing.
     */
    private fun mapEmergencyContacts(emergencyContacts: List<EmergencyContact>?): ArrayList<ProfileItemModel> {
        if (emergencyContacts == null || emergencyContacts.isEmpty()) {
            return ArrayList()
        }

        return ArrayList(
            Flowable.fromIterable(emergencyContacts)
                .subscribeOn(Schedulers.computation())
                .map(EmergencyContactMapper)
                .toList()
                .blockingGet()
        )
    }

    /**
     * heightArray and weightArray are not reset here.
     */
    fun clearPatientRecordFields() {
        val notSpecified = MyDocApplication.appComponent.localization.getStringById(R.string.not_specified_value)
        val none = MyDocApplication.appComponent.localization.getStringById(R.string.none_value)
        profileModel.bloodType = notSpecified
        profileModel.height = notSpecified
        profileModel.medication = none
        profileModel.weight = notSpecified
        profileModel.bmi = notSpecified
        profileModel.medicalCondition = none
        profileModel.isMedicalConditionAlreadyUpdated = false
        profileModel.isMedicationAlreadyUpdated = false
    }

    /**
     * Only address, allergies, gender and contact are reset. Names, birthdate, timezone and the
     * separate address parts keep whatever an earlier load set.
     */
    fun clearProfileFields() {
        val notSpecified = MyDocApplication.appComponent.localization.getStringById(R.string.not_specified_value)
        profileModel.address = notSpecified
        profileModel.allergies = notSpecified
        profileModel.gender = notSpecified
        profileModel.contact = notSpecified
    }

    /**
     * zip hands loadCombinedResponse one pair only after both fetches have emitted. If either
     * fetch fails, dataLoaded becomes false and content is shown instead of loading.
     */
    fun loadAccountData(accountId: Int) {
        showLoading()

        disposables.add(
            Flowable
                .zip(
                    profileRepository.fetchProfile(accountId),
                    profileRepository.fetchPatientRecord(accountId),
                    CombineResponsesFunction
                )
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        loadCombinedResponse(it)
                    },
                    {
                        dataLoaded.postValue(false)
                        profileError.postValue(it as RetrofitException)
                        patientRecordError.postValue(it)
                        showContent()
                    }
                )
        )
    }

    companion object {
        @JvmStatic
        fun getTag() = TAG

        private const val TAG = "h"
    }
}
