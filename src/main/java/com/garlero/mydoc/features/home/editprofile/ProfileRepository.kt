/*
 * Profile-editing data source that forwards each update, add, delete and upload call to the
 * network config held by the application component. Every method except uploadAvatar returns the
 * network Single without subscribing, leaving subscription to the caller. uploadAvatar subscribes
 * itself, keeps the Disposable in the disposables collection inherited from ApiStatusHandler, and
 * routes the outcome to the passed listener through handleSuccess or handleError.
 */
package com.garlero.mydoc.features.home.editprofile

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.features.home.profile.model.EmergencyContacts
import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel
import com.garlero.mydoc.response.UploadAvatarResponse
import com.garlero.mydoc.response.account.UpdateProfileResponse
import com.garlero.mydoc.response.patient_account_id.UpdatePatientRecordByAccountIdResponse
import io.reactivex.rxjava3.core.Single

class ProfileRepository : ApiStatusHandler() {

    fun updateAllergies(mapAllergies: HashMap<String, String>): Single<ApiResponse> {
        return MyDocApplication.appComponent.networkConfig.updateAllergies(mapAllergies)
    }

    fun updateEmergencyContact(
        identifier: Int,
        emergencyContacts: EmergencyContacts
    ): Single<ApiResponse> {
        return MyDocApplication.appComponent.networkConfig.updateEmergencyContact(identifier, emergencyContacts)
    }

    /**
     * The body may be null and is passed on unchanged to the network call.
     */
    fun updatePatientRecord(body: ProfileDetailsModel?): Single<UpdatePatientRecordByAccountIdResponse> {
        return MyDocApplication.appComponent.networkConfig.updatePatientRecordByAccountId(body)
    }

    fun updateProfile(body: ProfileDetailsModel?, profileId: Int): Single<UpdateProfileResponse> {
        return MyDocApplication.appComponent.networkConfig.updateProfile(body, profileId)
    }

    /**
     * The array is wrapped in a map under the single key "contacts", so the network call receives
     * one entry holding the whole array.
     */
    fun addEmergencyContacts(emergencyContactsArray: Array<EmergencyContacts>): Single<ApiResponse> {
        val map = HashMap<String, Array<EmergencyContacts>>()
        map["contacts"] = emergencyContactsArray
        return MyDocApplication.appComponent.networkConfig.addEmergencyContacts(map)
    }

    fun deleteEmergencyContact(profileId: Int): Single<ApiResponse> {
        return MyDocApplication.appComponent.networkConfig.deleteEmergencyContact(profileId)
    }

    /**
     * Unlike the other methods this starts the request at once; the caller gets no Single back and
     * learns the result only through apiStatusListener.
     */
    fun uploadAvatar(base64String: String, apiStatusListener: ApiStatusListener) {
        disposables.add(
            MyDocApplication.appComponent.networkConfig.uploadAvatar(base64String).subscribe(
                { response: UploadAvatarResponse ->
                    handleSuccess(apiStatusListener, response)
                }
            ) { throwable: Throwable ->
                handleError(apiStatusListener, throwable)
            }
        )
    }
}
