/*
 * Holds the edit-profile screen's state and pushes the user's edits to the backend through
 * ProfileRepository and GovIdRequestHandler. Picker results for height, weight and an emergency
 * contact are written into the inherited profileModel and the emergency contact list, and display
 * strings or flags are posted to LiveData the screen observes. updateRecords then zips four
 * requests (patient record, allergies, profile, emergency contacts) into one success or failure
 * signal. Avatar upload and government ID deletion run on their own and report through
 * showProgressDialog, hideProgressDialog or hideProgressFailed.
 */
package com.garlero.mydoc.features.home.editprofile

import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.ContactsContract
import android.util.Base64
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.features.home.editprofile.gov.add.GovIdRequestHandler
import com.garlero.mydoc.features.home.profile.model.EmergencyContacts
import com.garlero.mydoc.features.home.profile.model.ProfileItemModel
import com.garlero.mydoc.features.home.profile.model.ProfileViewModel
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.UploadAvatarResponse
import com.garlero.mydoc.response.account.UpdateProfileResponse
import com.garlero.mydoc.response.patient_account_id.UpdatePatientRecordByAccountIdResponse
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

open class EditProfileViewModel : ProfileViewModel() {

    /**
     * Hold the formatted height and weight text shown on screen, not the numeric values, which go
     * into profileModel.
     */
    private val liveDataWeight = MutableLiveData<String>()
    private val liveDataHeight = MutableLiveData<String>()
    private val liveDataUpdateSuccess = MutableLiveData<Boolean>()
    private val liveDataContactValid = MutableLiveData<Boolean>()
    /**
     * Contact ids queued for deletion; callers fill it through getPendingDeleteIds and
     * updateEmergencyContacts sends one delete request per id.
     */
    private val pendingDeleteIds = HashSet<Int>()

    private var liveDataDeleteGovId = MutableLiveData<ApiResponse>()
    private var liveDataError = MutableLiveData<RetrofitException>()
    private var liveDataAvatarUrl = MutableLiveData<String>()
    private var profileRepository: ProfileRepository? = ProfileRepository()
    private var govIdRequestHandler: GovIdRequestHandler? = GovIdRequestHandler()
    /**
     * Alias for the inherited emergency contact LiveData, so every read and write here changes the
     * parent's list.
     */
    private val liveDataEmergencyContactList get() = emergencyContactItems

    /**
     * Public Methods
     */
    fun updateAllergies(): Flowable<ApiResponse> {
        val update = HashMap<String, String>()
        val prefs = MyDocApplication.getAppComponent().getPrefs()

        // A null profileModel or null allergies becomes the text "null" through toString before it
        // is encoded.
        update["allergies"] = prefs.encode(profileModel?.allergies.toString())

        return profileRepository?.updateAllergies(update)!!.toFlowable()
    }

    fun updatePatientRecord(): Flowable<UpdatePatientRecordByAccountIdResponse> {
        return profileRepository?.updatePatientRecord(profileModel)!!.toFlowable()
    }

    /**
     * Private Methods
     */
    private fun updateProfile(): Flowable<UpdateProfileResponse> {
        // genderCode must hold a value before updateRecords runs, because this call happens while
        // the zip is being built and the !! throws outside the Rx error handler.
        return profileRepository?.updateProfile(profileModel, genderCode.value!!)!!.toFlowable()
    }

    /**
     * Public Methods
     */
    fun updateRecords() {
        showProgressDialog()

        // Each source emits exactly one item, so zip fires the combiner once, and only after all
        // four succeed; it copies the profile response data into the cached account details.
        val zip = Flowable.zip(
            updatePatientRecord(),
            updateAllergies(),
            updateProfile(),
            updateEmergencyContacts(),
            Function4<
                UpdatePatientRecordByAccountIdResponse,
                ApiResponse,
                UpdateProfileResponse,
                Disposable,
                Unit> { _, _, response, _ ->
                MyDocApplication.getAppComponent().getAccountStore().getAccountDetails()?.data = response?.data
            }
        )

        // If any source fails, zip cancels the rest and only the error callback runs, so a partial
        // save is reported as failure.
        zip
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { // on success
                    MyDocApplication.getAppComponent().getAppLogger().info(
                        "updateRecords successful"
                    )
                    // The success flag and the UpdateUserDataEvent are both sent, so the screen
                    // and other listeners learn the result.
                    liveDataUpdateSuccess.postValue(true)
                    EventBus.postEvent(EventBus.UpdateUserDataEvent(true))
                    hideProgressDialog()
                },
                { t: Throwable? ->
                    Logger.logError(TAG, t?.message)
                    MyDocApplication.getAppComponent().getAppLogger().error("updateRecords unsuccessful ${t?.message}")
                    // The false flag and event mirror the success path, so observers always get
                    // one result per call.
                    liveDataUpdateSuccess.postValue(false)
                    EventBus.postEvent(EventBus.UpdateUserDataEvent(false))
                    hideProgressFailed()
                })
    }

    fun uploadAvatar(bitmap: Bitmap?) {
        showProgressDialog()
        // Compression and encoding run on the io scheduler; the result goes straight to the
        // repository without returning to the main thread.
        Flowable.fromCallable {
            val baos = ByteArrayOutputStream()
            // Quality 30 of 100 keeps the upload small at the cost of image detail.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            val b: ByteArray = baos.toByteArray()
            // Base64.DEFAULT inserts line breaks into the output, and the upload receives that
            // string as it stands.
            Base64.encodeToString(b, Base64.DEFAULT)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { base64String -> // on success
                    profileRepository?.uploadAvatar(
                        base64String,
                        object : ApiStatusListener {
                            override fun onSuccess(response: ApiResponse?) {
                                // The cast assumes the repository hands back an
                                // UploadAvatarResponse; a null response skips the block and only
                                // hides the dialog.
                                val avatarResponse = response as UploadAvatarResponse?
                                avatarResponse?.run {
                                    if (data != null && data?.image_url != null) {
                                        // The cached account keeps the URL exactly as returned,
                                        // while the screen gets the rewritten one below.
                                        MyDocApplication.getAppComponent().getAccountStore().getAccountDetails()
                                            ?.accountInfo?.imageUrl = data?.image_url!!

                                        val avatarUrl = data?.image_url!!.replace(
                                            "https://api.",
                                            "https://static."
                                        )
                                        MyDocApplication.getAppComponent().getAppLogger().info(
                                            "uploadAvatar successful $avatarUrl"
                                        )
                                        // postValue is used because this callback may run off the
                                        // main thread.
                                        getLiveDataAvatarUrl().postValue(avatarUrl)
                                    }
                                }
                                hideProgressDialog()
                            }

                            // An upload error hides the dialog with the failure state but posts
                            // nothing to the avatar LiveData.
                            override fun onRetrofitError(e: RetrofitException?) {
                                Logger.logDebug("EditProfileViewModel", e?.message)
                                MyDocApplication.getAppComponent().getAppLogger().error("uploadAvatar unsuccessful ${e?.message}")
                                hideProgressFailed()
                            }
                        })
                },
                { e -> // on error
                    Logger.logError(TAG, e?.message)
                    hideProgressFailed()
                })
    }

    fun onContactPicked(intent: Intent?) {
        if (intent != null) {
            // A result intent without data returns silently, without posting a validity flag.
            val contactUri: Uri = intent.data ?: return
            // We need the display name and the NUMBER column
            val projection: Array<String> = arrayOf(
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            )

            // Get the ContentResolver
            val cr: ContentResolver =
                MyDocApplication.getAppComponent().getContext().contentResolver

            // Perform the query on the contact to get the name and NUMBER columns
            // We don't need a selection or sort order (there's only one result for the given URI)
            val cursor: Cursor? =
                cr.query(contactUri, projection, null, null, null)

            // An empty cursor or a failed query leaves the list and the validity flag untouched,
            // but the cursor is still closed.
            if (cursor?.moveToFirst() == true) {
                // Retrieve the phone number from the NUMBER column
                val column =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val nameColumn =
                    cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)

                val name: String = cursor.getString(nameColumn)
                var number: String = cursor.getString(column)

                // Numbers are forced to start with "+" before the length check, so the prefix
                // counts toward it.
                if (!number.startsWith("+")) {
                    number = "+$number"
                }

                // Example: "1234" becomes "+1234", length 5, and is rejected; "12345" becomes
                // "+12345", length 6, and goes on to the duplicate check.
                if (number.length <= 5) {
                    liveDataContactValid.postValue(false)
                } else {
                    addContactIfAbsent(name, number)
                }
            }
            cursor?.close()
        }
    }

    fun deleteGovId(id: Int) {
        showProgressDialog()
        govIdRequestHandler?.deleteGovId(id, object : ApiStatusListener {
            override fun onSuccess(response: ApiResponse?) {
                liveDataDeleteGovId.postValue(response)
                MyDocApplication.getAppComponent().getAppLogger().info("deleteGovId ${response?.message}")
                hideProgressDialog()
            }

            override fun onRetrofitError(e: RetrofitException?) {
                liveDataError.postValue(e)
                MyDocApplication.getAppComponent().getAppLogger().error("deleteGovId ${e?.message}")
                hideProgressFailed()
            }
        })
    }

    /**
     * Private Methods
     */
    private fun addEmergencyContact(name: String, number: String?) {
        // The flag is posted before the list changes, so the screen learns the contact was
        // accepted.
        liveDataContactValid.postValue(true)

        // A new entry gets 0 as its first argument, and updateEmergencyContacts treats profileId 0
        // as "not yet on the server".
        val contact = ProfileItemModel(0, name, number, null, number)
        if (liveDataEmergencyContactList.value == null) {
            // setValue rather than postValue makes the empty list readable on the next line, which
            // requires this to run on the main thread.
            liveDataEmergencyContactList.value = ArrayList()
        }
        val list = liveDataEmergencyContactList.value!!
        list.add(contact)
        // The same list object is mutated and reposted, so observers get the existing instance
        // with one more item.
        liveDataEmergencyContactList.postValue(list)
    }

    private fun addContactIfAbsent(name: String, number: String?) {
        if (liveDataEmergencyContactList.value.isNullOrEmpty()) {
            addEmergencyContact(name, number)
        } else {
            // blockingGet makes the caller wait for the computation-thread filter, so the result
            // is ready before the if below; the !! requires every entry to have a description.
            val found = Flowable
                .fromIterable(liveDataEmergencyContactList.value!!)
                .filter { m ->
                    m.description!!.equals(number, ignoreCase = true)
                }
                .subscribeOn(Schedulers.computation())
                .toList().blockingGet()

            // A match ignoring case on the stored number counts as a duplicate and is rejected
            // with a false flag instead of being added.
            if (!found.isNullOrEmpty()) {
                liveDataContactValid.postValue(false)
            } else {
                addEmergencyContact(name, number)
            }
        }
    }

    /**
     * Public Methods
     */
    fun updateEmergencyContacts(): Flowable<Disposable> {

        // Runs when subscribed inside updateRecords' zip; it starts the delete, add and update
        // requests and returns the last Disposable, so the zip sees success once they are started,
        // not when they finish.
        return Flowable.fromCallable {
            // Each pending id starts its own delete request on io, and its result is only logged.
            if (pendingDeleteIds.isNotEmpty()) {
                Flowable
                    .fromIterable(pendingDeleteIds)
                    .subscribe {
                        profileRepository?.deleteEmergencyContact(it)!!
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response ->
                                    Logger.logDebug(TAG, response.message)
                                },
                                { throwable ->
                                    Logger.logDebug(TAG, throwable.message)
                                })
                    }
            }

            // The !! requires the contact list to be set; if it is null, the callable throws and
            // the zip takes its error path.
            val newItems = Flowable.fromIterable(liveDataEmergencyContactList.value!!)
                .filter { m -> m.profileId == 0 }
                .map { m ->
                    EmergencyContacts(0, m.title, m.description)
                }
                .toList()
                .blockingGet()

            val contacts = newItems.toTypedArray()
            // New contacts go in one batch, and an empty list still sends an empty array. Contacts
            // with a non-zero profileId whose oldContact differs from description are then updated
            // one request each; every entry needs a non-null oldContact or the filter throws.
            profileRepository?.addEmergencyContacts(contacts)!!
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response -> Logger.logDebug(TAG, response.message) },
                    { throwable -> Logger.logDebug(TAG, throwable.message) })

            // existing contacts whose number was changed
            Flowable
                .fromIterable(liveDataEmergencyContactList.value!!)
                .filter { m -> !m.oldContact?.equals(m.description)!! && m.profileId != 0 }
                .subscribe { m ->
                    profileRepository?.updateEmergencyContact(
                        m.profileId!!,
                        EmergencyContacts(
                            m.profileId, m.title,
                            m.description
                        )
                    )!!
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response -> Logger.logDebug(TAG, response.message) },
                            { throwable -> Logger.logDebug(TAG, throwable.message) })
                }
        }
    }

    /**
     * The live set is returned, not a copy, so callers add ids straight into it.
     */
    fun getPendingDeleteIds(): HashSet<Int> {
        return pendingDeleteIds
    }

    fun getLiveDataAvatarUrl(): MutableLiveData<String> {
        return liveDataAvatarUrl
    }

    fun getLiveDataContactValid(): MutableLiveData<Boolean> {
        return liveDataContactValid
    }

    fun getLiveDataError(): MutableLiveData<RetrofitException> {
        return liveDataError
    }

    fun getLiveDataDeleteGovId(): MutableLiveData<ApiResponse> {
        return liveDataDeleteGovId
    }

    fun getLiveDataUpdateSuccess(): MutableLiveData<Boolean> {
        return liveDataUpdateSuccess
    }

    fun getLiveDataHeight(): MutableLiveData<String> {
        return liveDataHeight
    }

    fun getLiveDataWeight(): MutableLiveData<String> {
        return liveDataWeight
    }

    fun onHeightSelected(data: Intent?) {
        if (data == null) {
            return
        }

        // save it to standard of measurement for analyzing.
        profileModel?.heightUnits = data.getStringExtra("heightUnits")
        // Units other than "cm", including a null unit or a null profileModel, fall through to the
        // feet and inches branch.
        if (profileModel?.heightUnits.equals("cm")) {
            // Example: "175.6" is stored as [175.6] and shown as "176 cm", because %.0f rounds
            // half up in the default locale.
            val s = data.getStringExtra("heightCM")!!.toDouble()

            // save it to standard of measurement for analyzing.
            profileModel?.heightArray = DoubleArray(1)
            profileModel?.heightArray?.set(0, s)

            // for user to see on screen
            liveDataHeight.postValue(
                "${String.format(
                    "%.0f",
                    s
                )} cm"
            )
        } else {
            // Feet and inches are stored as two entries, so heightArray's length tells which unit
            // it holds; "5" and "11" show as 5 ' 11 ".
            val f = data.getStringExtra("heightFeet")!!.toDouble()
            val i = data.getStringExtra("heightInches")!!.toDouble()

            // save it to standard of measurement for analyzing.
            profileModel?.heightArray = DoubleArray(2)
            profileModel?.heightArray?.set(0, f)
            profileModel?.heightArray?.set(1, i)

            // for user to see on screen
            liveDataHeight.postValue(
                "${String.format(
                    "%.0f",
                    f
                )} ' ${String.format(
                    "%.0f",
                    i
                )} \""
            )
        }
    }

    fun loadAvatar(cir_img_vw: AppCompatImageView) {
        // The choice depends on the profile response, but a present image is loaded from the
        // account store URL, which uploadAvatar sets to the unrewritten address.
        if (profileResponse.value?.data?.image_url == null) {

            val accountInfo = MyDocApplication.getAppComponent().getAccountStore().getAccountDetails()
                ?.accountInfo
            // A placeholder is loaded only when the account store has a gender. Without a gender
            // in the profile response, the male placeholder is used.
            if (accountInfo?.gender != null) {
                val isFemale = profileResponse.value?.data
                    ?.gender
                    ?.toUpperCase(Locale.ROOT)
                    ?.equals("FEMALE")

                val drawable = if (isFemale == true) {
                    R.drawable.patient_f
                } else {
                    R.drawable.patient_m
                }

                Picasso.get()
                    .load(drawable)
                    .fit()
                    .centerCrop()
                    .into(cir_img_vw)
            }
        } else {
            // Unlike the placeholder path, this load has no fit or centerCrop, so the image is
            // scaled by the view itself.
            Picasso.get()
                .load(MyDocApplication.getAppComponent().getAccountStore().getAccountDetails()?.accountInfo?.imageUrl)
                .into(cir_img_vw)
        }
    }

    fun onWeightSelected(data: Intent?) {
        if (data == null) {
            return
        }

        // save it to standard of measurement for analyzing.
        profileModel?.weightUnits = data.getStringExtra("weightUnits")

        // Unit strings must match exactly: "lbs" and "kg" each store one value; anything else,
        // including null, is read as stone and pounds.
        if (profileModel?.weightUnits.equals("lbs")) { // LB
            val pounds = data.getStringExtra("pounds")!!.toDouble()

            profileModel?.weightArray = DoubleArray(1)
            profileModel?.weightArray?.set(0, pounds)

            // for user to see on screen
            liveDataWeight.postValue("${String.format("%.0f", pounds)} lbs")
        } else if (profileModel?.weightUnits.equals("kg")) { // KG
            val kilogram = data.getStringExtra("kilogram")!!.toDouble()

            profileModel?.weightArray = DoubleArray(1)
            profileModel?.weightArray?.set(0, kilogram)

            // for user to see on screen
            liveDataWeight.postValue("${String.format("%.0f", kilogram)} kg")
        } else { // STONE & LB
            val stones = data.getStringExtra("stones")!!.toDouble()
            // Unlike the other extras, a missing or non-numeric pounds value falls back to 0.0, so
            // "10" stones and "" pounds become [10.0, 0.0], shown as "10 stone 0 lbs".
            val pounds = data.getStringExtra("lbs")!!.toDoubleOrNull() ?: 0.0

            profileModel?.weightArray = DoubleArray(2)
            profileModel?.weightArray?.set(0, stones)
            profileModel?.weightArray?.set(1, pounds)
            // for user to see on screen
            liveDataWeight.postValue(
                "${String.format(
                    "%.0f",
                    stones
                )} stone ${String.format(
                    "%.0f",
                    pounds
                )} lbs"
            )
        }
    }

    /**
     * TAG is the log tag that the Logger calls in this class use.
     */
    companion object {
        val TAG: String = "f"
    }
}
