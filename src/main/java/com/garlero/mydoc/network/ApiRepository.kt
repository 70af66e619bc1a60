package com.garlero.mydoc.network

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.chat.response.UploadAttachmentResponse
import com.garlero.mydoc.features.common.model.Identities
import com.garlero.mydoc.features.home.profile.model.EmergencyContacts
import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel
import com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd.RapydCardTokenResponse
import com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe.GroupPaymentResponse
import com.garlero.mydoc.features.login.PojoHolder.ChangePasswordPojo
import com.garlero.mydoc.features.login.PojoHolder.RegistrationPojo
import com.garlero.mydoc.response.CountryRequirementResponse
import com.garlero.mydoc.response.GroupBrandingResponse
import com.garlero.mydoc.response.PatientAccountInfoResponse
import com.garlero.mydoc.response.ScheduleResponse
import com.garlero.mydoc.response.UploadAvatarResponse
import com.garlero.mydoc.response.account.AccountDetailsResponse
import com.garlero.mydoc.response.account.UpdateProfileResponse
import com.garlero.mydoc.response.account_patient.AccountPatientResponse
import com.garlero.mydoc.response.allfiles.AllFilesResponse
import com.garlero.mydoc.response.casenote.CaseNoteResponse
import com.garlero.mydoc.response.countries.CountryResponse
import com.garlero.mydoc.response.createepisode.CreatedEpisodeResponse
import com.garlero.mydoc.response.doctor_profile.DoctorProfileResponse
import com.garlero.mydoc.response.doctorlist.DoctorsResponse
import com.garlero.mydoc.response.grouprequirement.RequirementResponse
import com.garlero.mydoc.response.identity.IdentityResponse
import com.garlero.mydoc.response.login.LoginResponse
import com.garlero.mydoc.response.mygroup.MyGroupResponse
import com.garlero.mydoc.response.onboarding.EpisodeCreationResponse
import com.garlero.mydoc.response.patient_account_id.UpdatePatientRecordByAccountIdResponse
import com.garlero.mydoc.response.patient_record.PatientRecordByAccountIdResponse
import com.garlero.mydoc.response.patientgroup.PatientGroupDetailsResponse
import com.garlero.mydoc.response.patientgroup.PatientGroupResponse
import com.garlero.mydoc.response.profile_by_account_id.ProfileByAccountIdResponse
import com.garlero.mydoc.response.profile_emc.EmcResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * Stateless wrapper over the API service. Each method fetches the service from
 * MyDocApplication.appComponent on every call, so nothing is cached here. Most methods subscribe
 * on Schedulers.io() and observe on the Android main thread, so onSuccess and onError can touch
 * views directly. The methods that skip both calls leave threading to the caller.
 */
class ApiRepository {

    /**
     * This method  is used to get available patient groups list
     *
     */

    fun fetchPublicGroups(): Single<PatientGroupResponse> {
        return MyDocApplication.appComponent.getApiService()
            .getPublicGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This method  is used to get schedules by doctor id and branch id w.r.t particular date range
     *
     * @param docId as String
     * @param branchId as Int
     * @param from as String
     * @param to as String
     */

    fun fetchSchedules(
        docId: String,
        branchId: Int,
        from: String,
        to: String
    ): Single<ScheduleResponse> {
        // RequestBuilders turns the doctor id, branch id and date range into the query. from and
        // to stay strings, so their format is whatever the builder and the server accept, and no
        // range check happens here.
        return MyDocApplication.appComponent.getApiService()
            .getSchedules(RequestBuilders.buildSchedulesQuery(docId, branchId, from, to))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To get Public Group details from server
     */

    fun fetchPublicGroupDetails(groupId: Int): Single<PatientGroupResponse> {
        return MyDocApplication.appComponent.getApiService()
            .getPublicGroupDetails(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To join group from server
     */

    fun joinGroup(
        groupId: Int,
        groupShortName: String
    ): Single<ApiResponse> {
        // The body pairs the numeric group id with its short name. Both go to RequestBuilders as
        // given, with no check that they refer to the same group.
        return MyDocApplication.appComponent.getApiService()
            .joinGroup(RequestBuilders.buildJoinGroupBody(groupId, groupShortName))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This method  is used to get Login response
     *
     * @param userName as String
     * @param password as String
     */

    fun loginWithCredentials(
        userName: String,
        password: String
    ): Single<LoginResponse> {
        // The username and password go straight into the request body built by RequestBuilders.
        // This class does not keep them after building the call.
        return MyDocApplication.appComponent.getApiService()
            .loginWithCredentials(
                RequestBuilders.buildLoginBody(userName, password)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To Logout from server
     */

    fun logout(
        accountId: Int
    ): Single<ApiResponse> {
        // Logout is keyed only by account id. Nothing local is cleared here, so local session
        // cleanup is up to the subscriber.
        return MyDocApplication.appComponent.getApiService()
            .logout(accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To get patient record by accountid
     *
     * @param accountId as Int
     */

    fun fetchPatientRecordByAccountId(accountId: Int):
            Single<PatientRecordByAccountIdResponse> {
        // No schedulers are applied here. The caller chooses the thread this subscribes on and the
        // thread it delivers on.
        return MyDocApplication.appComponent.getApiService()
            .patientRecordByAccountId(accountId)
    }

    /**
     * To patient registration to our server
     */

    fun registerPatient(
        registrationPojo: RegistrationPojo?,
        smsCode: String
    ): Single<AccountPatientResponse> =
        MyDocApplication.appComponent.getApiService()
            .patientRegistration(RequestBuilders.buildRegistrationBody(registrationPojo, smsCode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * To get patient account id and profile from server
     *
     * @param accountId as Int
     */

    fun fetchProfileByAccountId(accountId: Int):
            Single<ProfileByAccountIdResponse> {
        // No schedulers are applied here, unlike most methods in this class. The caller must pick
        // the subscribe and observe threads.
        return MyDocApplication.appComponent.getApiService()
            .profileByAccountId(accountId)
    }

    /**
     * To update patient appointment to server
     *
     * @param url as String
     * @param paramDetails as Map<String,String>
     */

    fun updateAppointment(
        url: String,
        paramDetails: Map<String, String>
    ): Single<ApiResponse> {
        // The url and parameters are passed through unchanged, so the caller supplies the full
        // target path and all form values.
        return MyDocApplication.appComponent.getApiService()
            .putAppointment(url, paramDetails)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To update the patient chat messages to read status and update to server
     *
     * @param map as HashMap<String, String>
     */

    fun markChatMessagesRead(map: HashMap<String, String>): Single<ApiResponse> {
        // The map goes to the service as is. An empty map is sent rather than skipped.
        return MyDocApplication.appComponent.getApiService()
            .readChatMessages(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To reset the patient account password from server
     */

    fun resetPassword(
        value: String
    ): Single<ApiResponse> = MyDocApplication.appComponent.getApiService()
        .resetPassword(RequestBuilders.buildResetPasswordBody(value))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * To send sms code to contact number from server
     *
     * @param patientId as Int
     * @param mobileNo as String
     * @param smsCode as String
     */

    fun sendSmsCode(
        patientId: Int,
        mobileNo: String,
        smsCode: String
    ): Single<ApiResponse> = MyDocApplication.appComponent.getApiService()
        .sendSmsCodeContact(RequestBuilders.buildSmsCodeBody(patientId, mobileNo, smsCode))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * To update patient allergies updated from patient
     *
     * @param mapAllergies as HashMap<String, String>
     */

    fun updateAllergies(mapAllergies: HashMap<String, String>): Single<ApiResponse> {
        // The map is forwarded unchanged and no schedulers are applied. The caller handles both
        // content and threading.
        return MyDocApplication.appComponent.getApiService()
            .updateAllergies(mapAllergies)
    }

    /**
     * To update patient care network countries from server
     *
     * @param patientId as Int
     * @param country as Array<String>
     */
    fun updateCareNetworkCountry(
        patientId: Int,
        country: Array<String>
    ): Single<ApiResponse> =
        MyDocApplication.appComponent.getApiService()
            .updateCareNetworkCountry(patientId, country)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * To update patient contact number to server
     *
     * @param patientId as Int
     * @param mobileNo as String
     */

    fun updateContactInfo(
        patientId: Int,
        mobileNo: String
    ): Single<ApiResponse> = MyDocApplication.appComponent.getApiService()
        .updateContact(
            RequestBuilders.buildContactBody(
                patientId,
                mobileNo
            )
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * To update patient emergency contact to server
     *
     * @param id as Int
     * @param emergencyContacts as EmergencyContacts
     */

    fun updateEmergencyContact(
        id: Int,
        emergencyContacts: EmergencyContacts
    ): Single<ApiResponse> {
        // No schedulers are applied here. The caller controls threading for this update.
        return MyDocApplication.appComponent.getApiService()
            .updateEmergencyContact(
                id,
                emergencyContacts
            )
    }

    /**
     * This method  is used to update Episode Invoice id
     *
     * @param data as Map<String,String>
     * @param invoiceId as String
     */

    fun updateEpisodeInvoice(
        data: Map<String, String>,
        invoiceId: String
    ): Single<ApiResponse> {
        // subscribeOn and observeOn are in the reverse order from the other methods here, but the
        // result is the same. subscribeOn takes effect wherever it sits in the chain, and
        // observeOn only affects what comes after it. So the call still subscribes on io and
        // delivers on the main thread.
        return MyDocApplication.appComponent.getApiService()
            .updateEpisodeInvoice(data, invoiceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * To update patient record by accountId and
     * pass the patient account details as body
     *
     * @param patientAccount as ProfileDetailsModel
     */

    fun updatePatientRecordByAccountId(patientAccount: ProfileDetailsModel?)
            : Single<UpdatePatientRecordByAccountIdResponse> =
        MyDocApplication.appComponent.getApiService().updatePatientRecordByAccountId(
            patientAccount?.accountId!!,
            RequestBuilders.buildPatientRecordBody(patientAccount)
        )

    /**
     * To update patient profile by accountId
     *
     * @param profile as ProfileDetailsModel
     * @param patientId as Int
     */

    fun updateProfile(
        profile: ProfileDetailsModel?,
        patientId: Int
    ): Single<UpdateProfileResponse> =
        MyDocApplication.appComponent.getApiService().updateProfile(
            profile?.accountId!!,
            RequestBuilders.buildProfileBody(profile, patientId)
        )

    /**
     * To update patient push token
     *
     * @param map as HashMap<String, Any>
     */

    fun updatePushToken(map: HashMap<String, Any>): Single<ApiResponse> {
        // The map values are typed Any, so whatever the caller puts in goes to the service as is.
        // No schedulers are applied here.
        return MyDocApplication.appComponent.getApiService()
            .updatePushToken(map)
    }

    /**
     * To upload patient attachments to server
     *
     * @param attachmentType as String
     * @param encodeString as String
     */

    fun uploadAttachment(
        attachmentType: String,
        encodeString: String
    ):
            Single<UploadAttachmentResponse> {
        // The attachment content travels as the encoded string inside the body. RequestBuilders
        // pairs it with attachmentType, and no size limit is applied here.
        return MyDocApplication.appComponent.getApiService()
            .uploadAttachment(RequestBuilders.buildAttachmentBody(attachmentType, encodeString))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To upload patient avatar to server
     *
     * @param base64String as String
     */

    fun uploadAvatar(base64String: String): Single<UploadAvatarResponse> {
        // The avatar is sent as a base64 string in the body built by RequestBuilders. An empty
        // string is not rejected here.
        return MyDocApplication.appComponent.getApiService()
            .uploadAvatar(RequestBuilders.buildAvatarBody(base64String))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To update patient contact number to the server
     *
     * @param patientId as Int
     * @param mobileNo as String
     */

    fun updateMobileNumber(
        patientId: Int,
        mobileNo: String
    ): Single<ApiResponse> = MyDocApplication.appComponent.getApiService()
        .updateContact(
            RequestBuilders.buildMobileNumberBody(
                patientId,
                mobileNo
            )
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * To Verify patient email id and contact details to Server
     *
     * @param emailId as String
     * @param contact as String
     */

    fun verifyUser(
        emailId: String,
        contact: String
    ) = MyDocApplication.appComponent.getApiService()
        .verifyUser(
            RequestBuilders.buildVerifyUserBody(
                emailId,
                contact
            )
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    /**
     * To add patient emergency contacts
     */

    fun addEmergencyContacts(emergencyContactsMap: Map<String, Array<EmergencyContacts>>):
            Single<ApiResponse> {
        // No schedulers are applied here. The map keys and arrays are passed through without
        // checks, so an empty array is sent as it is.
        return MyDocApplication.appComponent.getApiService()
            .addEmergencyContacts(emergencyContactsMap)
    }

    /**
     * To attach patient identities to server
     *
     * @param identitiesMap  as Map<String, Array<Identities>>
     */

    fun attachIdentities(
        identitiesMap: Map<String, Array<Identities>>
    ): Single<IdentityResponse> =
        MyDocApplication.appComponent.getApiService().attachIdentities(
            identitiesMap
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * To book appointments with doctors after schedules
     *
     * @param docId as String
     * @param paramDetails as Map<String,String>
     */

    fun bookAppointment(
        docId: String,
        paramDetails: Map<String, String>
    ): Single<ApiResponse> {
        // The doctor id and booking parameters are forwarded unchanged. Slot validity is not
        // checked here.
        return MyDocApplication.appComponent.getApiService()
            .bookAppointment(docId, paramDetails)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * To request a verification call for patient email id and contact details
     *
     * @param emailId as String
     * @param contact as String
     */

    fun requestVerificationCall(
        emailId: String,
        contact: String
    ) = MyDocApplication.appComponent.getApiService()
        .callVerification(RequestBuilders.buildVerificationBody(emailId, contact))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    /**
     * To change patient password and store to server
     *
     * @param accountId as String
     * @param emailId as String
     * @param changePassword as ChangePasswordPojo
     */

    fun changePassword(
        accountId: String,
        emailId: String,
        changePassword: ChangePasswordPojo?
    ) = MyDocApplication.appComponent.getApiService()
        .changePassword(accountId, RequestBuilders.buildChangePasswordBody(emailId, changePassword))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    /**
     * To create patient episode info store to server
     */

    fun createEpisode(
        groupId: Int,
        featureGroupId: Int,
        subject: String,
        type: String,
        requirements: IntArray?
    ): Single<CreatedEpisodeResponse> {
        // requirements may be null. It is handed to the service as is, so how null differs from an
        // empty array depends on the service.
        return MyDocApplication.appComponent.getApiService()
            .createEpisode(groupId, featureGroupId, subject, type, requirements)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To create patient onboarding episodes and
     * store to server
     */

    fun createOnBoardingEpisodes(
        groupId: Int,
        featureGroupId: Int,
        type: String
    ): Single<EpisodeCreationResponse> {
        // This uses the same group and feature pair as createEpisode but sends no subject or
        // requirements.
        return MyDocApplication.appComponent.getApiService()
            .createOnBoardingEpisodes(groupId, featureGroupId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To delete patient emergency contact on server
     *
     * @param contactId as Int
     */

    fun deleteEmergencyContact(contactId: Int): Single<ApiResponse> {
        // No schedulers are applied here. The caller decides which thread the delete runs on.
        return MyDocApplication.appComponent.getApiService()
            .deleteEmergencyContact(contactId)
    }

    /**
     * To delete patient government ids on server
     *
     * @param governmentId as Int
     */

    fun deleteGovId(governmentId: Int): Single<ApiResponse> {
        // Unlike deleteEmergencyContact, this delete is already moved to io and observed on the
        // main thread.
        return MyDocApplication.appComponent.getApiService()
            .deleteGovId(governmentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To download patient documents from the given url
     *
     * @param fileUrl as String
     */

    fun downloadFile(fileUrl: String): Single<ResponseBody> {
        // The subscriber receives an OkHttp ResponseBody and must read or close it to release the
        // connection. Because results come on the main thread, reading the body inside onSuccess
        // also happens on the main thread.
        return MyDocApplication.appComponent.getApiService()
            .downloadFile(fileUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To fetch patient account details
     * from server
     */

    fun fetchAccounts(): Single<AccountDetailsResponse> {
        // No schedulers are applied here. The caller must subscribe off the main thread if the
        // service call blocks.
        return MyDocApplication.appComponent.getApiService()
            .fetchAccounts()
    }

    /**
     * To generate token for the patient credit card detials
     * from server
     *
     * @param map as Map<String, String>
     */

    fun generateRapydCardToken(map: Map<String, String>): Single<RapydCardTokenResponse> {
        // The card fields in the map are passed straight to the service. The returned token
        // response is delivered on the main thread.
        return MyDocApplication.appComponent.getApiService()
            .generateRapydCardToken(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To fetch all the patient documents from server
     *
     * @param url as String
     */

    fun fetchAllFiles(url: String): Single<AllFilesResponse> =
        MyDocApplication.appComponent.getApiService().getAllFiles(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * To fetch patient case notes from server
     */

    fun fetchCaseNotes(): Single<CaseNoteResponse> {
        return MyDocApplication.appComponent.getApiService()
            .getCaseNotes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * To fetch patient available countries from server
     *
     * @param url as String
     */

    fun fetchCountries(url: String): Single<CountryResponse> {
        // The caller supplies the url, so the same method can serve different country endpoints.
        return MyDocApplication.appComponent.getApiService()
            .getCountries(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the requirements for one country id, with the same io and main-thread threading as
     * the other fetches.
     */
    fun fetchCountryRequirements(id: Int): Single<CountryRequirementResponse> {
        return MyDocApplication.appComponent.getApiService()
            .getCountryRequirements(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * To fetch patient doctors profile details from server
     *
     * @param id as Int
     */

    fun fetchDoctorProfile(id: Int): Single<DoctorProfileResponse> {
        return MyDocApplication.appComponent.getApiService()
            .getDoctorProfile(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To fetch patient doctors list from server
     *
     * @param groupId as Int
     * @param page as Int
     */

    fun fetchDoctors(groupId: Int, page: Int): Single<DoctorsResponse> {
        // groupId and page are passed unchecked. Zero or negative values reach the server as
        // given.
        return MyDocApplication.appComponent.getApiService()
            .getDoctors(groupId, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To fetch patient emergency contacts from server
     *
     * @param accountId as Int
     */

    fun fetchEmc(accountId: Int): Single<EmcResponse> {
        // Emergency contacts are fetched by account id with the standard io and main-thread
        // threading.
        return MyDocApplication.appComponent.getApiService()
            .getEMC(accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To fetch patient group branding id from server
     *
     * @param groupShortName as String
     */

    fun fetchGroupBranding(groupShortName: String): Single<GroupBrandingResponse> {
        // Branding is looked up by group short name, not by numeric id. The two fixed string
        // arguments are sent with every request.
        return MyDocApplication.appComponent.getApiService()
            .getGroupBranding(
                groupShortName,
                "YOUR_API_KEY",
                "YOUR_API_SECRET"
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To fetch patient group id and payment details
     *
     * @param groupId as Int
     */

    fun fetchGroupPayment(groupId: Int): Single<GroupPaymentResponse> {
        return MyDocApplication.appComponent.getApiService()
            .getGroupPayment(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the requirements a group defines, keyed by group id, with io and main-thread
     * threading.
     */
    fun fetchGroupRequirements(groupId: Int): Single<RequirementResponse> {
        return MyDocApplication.appComponent.getApiService()
            .getGroupRequirements(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * To fetch patient group details from server
     *
     * @param groupId as Int
     */

    fun fetchMyGroupDetails(groupId: Int): Single<PatientGroupDetailsResponse> {
        // No schedulers are applied here, unlike fetchMyGroups below. The caller sets threading
        // for this one.
        return MyDocApplication.appComponent.getApiService()
            .getMyGroupDetails(groupId)
    }

    /**
     * To fetch patient group details from server by
     * page number and page size
     *
     * @param accountId as Int
     * @param page as Int
     */

    fun fetchMyGroups(accountId: Int, page: Int): Single<MyGroupResponse> {
        // accountId and page are forwarded without bounds checks, the same as fetchDoctors.
        return MyDocApplication.appComponent.getApiService()
            .getMyGroups(accountId, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To fetch network countries
     */
    fun fetchNetworkCountries(): Single<CountryResponse> {
        // Takes no arguments, unlike fetchCountries, but returns the same CountryResponse type.
        return MyDocApplication.appComponent.getApiService()
            .getNetworkCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * To fetch patient account info from server
     *
     * @param accountId as Int
     */

    fun fetchPatientAccountInfo(accountId: Int):
            Single<PatientAccountInfoResponse> {
        // Fetches account info by account id, on io and observed on the main thread.
        return MyDocApplication.appComponent.getApiService()
            .getPatientAccountInfo(accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
