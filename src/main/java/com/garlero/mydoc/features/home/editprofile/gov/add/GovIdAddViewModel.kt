/*
 * Drives the add-government-ID screen by exposing each result and error as LiveData.
 * fetchCountryIdByCountryName looks the country up in the local database and requests that
 * country's ID requirements. updateRequirements then keeps only role-2 entries and rebuilds the
 * name-to-id and name-to-regex maps on the main thread. validate checks formData.idName against
 * the regex for formData.idType. uploadImage base64-encodes the photo off the main thread before
 * posting the identity. The pattern check only applies once the requirements have arrived, and the
 * maps are cleared whenever a new requirements response arrives.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.database.conversation.episode.table.Country
import com.garlero.mydoc.features.common.model.Identities
import com.garlero.mydoc.features.common.model.IdentitiesFrontImage
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.lookup.IdentityFetcher
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.CountryRequirement
import com.garlero.mydoc.response.CountryRequirementResponse
import com.garlero.mydoc.response.identity.IdentityResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

class GovIdAddViewModel : ScreenViewModel() {

    /**
     * Starts with three empty strings. validate, getPhotoInstructions and buildIdentityRequest all
     * read it, so the screen must fill it before calling them.
     */
    var formData: AddGovIdModel? = AddGovIdModel("", "", "")
        private set
    var requirementsResponse = MutableLiveData<CountryRequirementResponse>()
        private set
    var requirementsError = MutableLiveData<RetrofitException>()
        private set
    var countryNames = MutableLiveData<List<String>>()
        private set
    /**
     * Rebuilt from scratch by updateRequirements, so it only holds the entries from the latest
     * requirements response.
     */
    val countryIdMap = HashMap<String, Int>()

    // Keyed by ID type name, as validate() looks it up
    private val regexpMap = HashMap<String, String>()
    /**
     * Carries a string resource id for the failure message. validationPassed carries 0 as a plain
     * success signal.
     */
    var validationStatus = MutableLiveData<Int>()
        private set
    var validationPassed = MutableLiveData<Int>()
        private set
    val identityResponse = MutableLiveData<IdentityResponse>()
    val identityError = MutableLiveData<RetrofitException>()
    var countryName = MutableLiveData<String>()
        private set

    private var database: MyDocDataBase? =
        MyDocDataBase.getDatabase(MyDocApplication.appComponent.getApplicationContext())
    private var requestHandler: GovIdRequestHandler? = GovIdRequestHandler()
    private var identityRepository: IdentityFetcher? = IdentityFetcher()

    /**
     * Runs on the io thread from uploadImage because base64 encoding the image can be slow. It
     * wraps a single Identities object under the "identities" key.
     */
    private fun buildIdentityRequest(imageUri: Uri, countryIdentityId: String): HashMap<String, Array<Identities>> {
        val frontImage = IdentitiesFrontImage().apply {
            // A random UUID gives each upload a distinct file name, such as "<uuid>.jpg".
            file = "${UUID.randomUUID()}.jpg"
            data = MyDocApplication.appComponent.getImageEncoder().encodeToBase64(imageUri)
        }
        val identity = Identities().apply {
            this.frontImage = frontImage
            countryIdentityKey = countryIdentityId
            value = formData?.idName.toString()
        }
        val identities = arrayOf(identity)
        return HashMap<String, Array<Identities>>().apply { put("identities", identities) }
    }

    /**
     * On success it drops the cached image for imageUri so later loads re-read the file. On error
     * it only returns to content, so the caller decides how to show identityError.
     */
    private fun uploadIdentity(identities: HashMap<String, Array<Identities>>, imageUri: Uri) {
        identityRepository?.fetchIdentities(identities, object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse?) {
                identityResponse.postValue(response as IdentityResponse)
                MyDocApplication.appComponent.getImageCache().invalidate(imageUri)
                showRenderState()
            }

            override fun onRetrofitError(error: RetrofitException) {
                identityError.postValue(error)
                showContent()
            }
        })
    }

    private fun fetchCountryRequirements(countryId: Int) {
        showLoadingState()
        requestHandler?.fetchCountryRequirement(
            countryId,
            object : ApiStatusListener {
                override fun onSuccess(response: ApiResponse?) {
                    requirementsResponse.postValue(response as CountryRequirementResponse)
                    showRenderState()
                    // This runs after the raw response is posted, so observers of
                    // requirementsResponse can fire before countryNames is rebuilt.
                    updateRequirements(response)
                }

                override fun onRetrofitError(error: RetrofitException) {
                    requirementsError.postValue(error)
                    showContent()
                }
            })
    }

    /**
     * Returns the subtitle first and the title second. When formData or idType is null it returns
     * ("", "").
     */
    fun getPhotoInstructions(): Pair<String, String> {
        val result = Pair("", "")
        val idType = formData?.idType?.toString() ?: return result

        // The NRIC test is a case-sensitive substring match and is tried first. For example,
        // "NRIC/FIN" fills the title's replace_idType placeholder with "NRIC/FIN".
        return if (idType.contains("NRIC/FIN")) {
            Pair(
                MyDocApplication.appComponent.getLocalization()
                    .getStringById(R.string.verify_nric_photo_instruction_sub_title),
                MyDocApplication.appComponent.getLocalization()
                    .getStringById(R.string.verify_nric_photo_instruction_title)
                    .replace(
                        MyDocApplication.appComponent.getApplicationContext().getString(R.string.replace_idType),
                        idType
                    )
            )
        } else if (idType.equals("passport", true)) {
            Pair(
                MyDocApplication.appComponent.getLocalization()
                    .getStringById(R.string.verify_passport_photo_instruction_sub_title),
                MyDocApplication.appComponent.getLocalization()
                    .getStringById(R.string.verify_passport_photo_instruction_title)
            )
        } else {
            // Any other type gets a single line with its name filled in, and the second value is
            // empty.
            Pair(
                MyDocApplication.appComponent.getLocalization()
                    .getStringById(R.string.verify_other_kind_instruction_title)
                    .replace(
                        MyDocApplication.appComponent.getApplicationContext().getString(R.string.replace_idType),
                        idType
                    ), ""
            )
        }
    }

    /**
     * The lookup and the callback both run on the io thread, which is why postValue is used.
     * Errors are logged together with the country name.
     */
    fun setCountry(country: String) {
        Observable.fromCallable { database?.countryDao?.getCountryByName(country) }
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<Country?> {
                countryName.postValue(
                    MyDocApplication.appComponent.getLocalization().getStringByKey(it?.localizeKey!!)
                )
            }, Consumer<Throwable> { t ->
                Logger.logError(TAG, t.message)
                MyDocApplication.appComponent.getCrashReporter()
                    .log("$TAG : setCountry() : $country : ${t.message}")
            })
    }

    /**
     * The loading state stays until uploadIdentity's listener, or the error consumer below,
     * switches the screen back.
     */
    fun uploadImage(imageUri: Uri, countryIdentityId: String) {
        showLoadingState()
        Observable.fromCallable { buildIdentityRequest(imageUri, countryIdentityId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<HashMap<String, Array<Identities>>> { uploadIdentity(it, imageUri) },
                Consumer<Throwable> {
                    // Failures while building the request are logged, posted to identityError and
                    // restore content.
                    Logger.logError(TAG, it.message)
                    identityError.postValue(RetrofitException.createUnexpectedError(it))
                    showContent()
                })
    }

    /**
     * A null or empty idName fails first. The pattern check applies only when the ID type has a
     * pattern in regexpMap. Otherwise non-empty input passes. idType must be non-null.
     */
    fun validate() {
        val idName = formData?.idName
        if (TextUtils.isEmpty(idName)) {
            validationStatus.postValue(R.string.required_placeholder)
            return
        }
        val idType = formData?.idType!!
        if (regexpMap.containsKey(idType)) {
            val pattern = regexpMap[idType]!!
            // Regex matching here must cover the whole string. With the pattern "[0-9]{3}", "123"
            // passes, while "1234" and "12a" post enter_identity_number_validation_title.
            if (!idName.toString().matches(Regex(pattern))) {
                validationStatus.postValue(R.string.enter_identity_number_validation_title)
                return
            }
        }
        validationPassed.postValue(0)
    }

    fun updateRequirements(response: CountryRequirementResponse) {
        // The clear is scheduled on the main thread so the maps are only touched there. It happens
        // even when data is null or empty; in that case the maps end up empty and countryNames
        // keeps its previous list.
        AndroidSchedulers.mainThread().scheduleDirect {
            countryIdMap.clear()
            regexpMap.clear()
        }
        if (!response.data.isNullOrEmpty()) {
            // The filtering and null checks run on the io thread. blockingGet collects the whole
            // list there before anything reaches the main thread.
            Observable.fromCallable {
                Observable.fromIterable(response.data)
                    .filter(RequirementRoleFilter)
                    .map(Function<CountryRequirement, CountryRequirement> {
                        // A null name or id aborts the whole list and goes to ThrowableLogger.
                        it.name!!
                        it.id!!
                        return@Function it
                    }).toList().blockingGet()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<CountryRequirement>> { requirements ->
                    // The maps are only touched on the main thread. A repeated name keeps the id
                    // of its last occurrence.
                    countryIdMap.clear()
                    regexpMap.clear()
                    requirements.forEach {
                        countryIdMap[it.name!!] = it.id!!
                        if (!TextUtils.isEmpty(it.regexp)) {
                            regexpMap[it.name!!] = it.regexp!!
                        }
                    }
                    // The names keep the order of the filtered response and can include
                    // duplicates, even though countryIdMap keeps one entry per name.
                    val names = requirements.map { it.name!! }
                    // If no entry has role id 2, countryNames is not updated.
                    if (names.isNotEmpty()) {
                        countryNames.postValue(names)
                    }
                }, ThrowableLogger)
        }
    }

    /**
     * This is the entry point of the requirements chain: database lookup, then
     * fetchCountryRequirements, then updateRequirements. If no country is found or its id is null,
     * nothing further happens.
     */
    fun fetchCountryIdByCountryName(countryName: String) {
        Observable.fromCallable { database?.countryDao?.getCountryByName(countryName) }
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<Country?> {
                it?.id?.let { countryId -> fetchCountryRequirements(countryId) }
            }, CountryIdErrorHandler)
    }

    companion object {
        /**
         * The view model and CountryIdErrorHandler use this as their log tag. It is internal so
         * the handler can read it.
         */
        internal val TAG = "c"
    }
}
