/*
 * Declares the app's REST calls for Retrofit, which generates the implementation. Each method
 * returns an RxJava Single that emits the converted response body once, or fails with the network
 * or HTTP error. Paths are resolved against the client's base URL: a path with a leading slash
 * replaces the base URL's whole path, and one without a leading slash keeps it. @Url methods take
 * a full or relative address that stands in for an annotation path. Path, query, header and field
 * arguments fill the names in the annotations, and @Body arguments go through the configured
 * converter.
 */
package com.garlero.mydoc.network

import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.chat.response.ChatResponse
import com.garlero.mydoc.chat.response.DoctorsListResponse
import com.garlero.mydoc.chat.response.EpisodeItemResponse
import com.garlero.mydoc.chat.response.EpisodeResponse
import com.garlero.mydoc.chat.response.UploadAttachmentResponse
import com.garlero.mydoc.features.common.model.Identities
import com.garlero.mydoc.features.home.profile.model.EmergencyContacts
import com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd.RapydCardTokenResponse
import com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe.GroupPaymentResponse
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
import com.garlero.mydoc.response.invoice.CreateInvoiceResponse
import com.garlero.mydoc.response.invoice.EpisodeInvoicesResponse
import com.garlero.mydoc.response.joinvideo.JoinVideoConsultResponse
import com.garlero.mydoc.response.login.LoginResponse
import com.garlero.mydoc.response.mygroup.MyGroupResponse
import com.garlero.mydoc.response.onboarding.EpisodeCreationResponse
import com.garlero.mydoc.response.patient_account_id.AccountByIdResponse
import com.garlero.mydoc.response.patient_account_id.UpdatePatientRecordByAccountIdResponse
import com.garlero.mydoc.response.patient_record.PatientRecordByAccountIdResponse
import com.garlero.mydoc.response.patientgroup.PatientGroupDetailsResponse
import com.garlero.mydoc.response.patientgroup.PatientGroupResponse
import com.garlero.mydoc.response.patientprofile.PatientProfileResponse
import com.garlero.mydoc.response.profile_by_account_id.ProfileByAccountIdResponse
import com.garlero.mydoc.response.profile_emc.EmcResponse
import com.garlero.mydoc.response.video.VideoConsultResponse

import io.reactivex.rxjava3.core.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Interface to define Retrofit2 requests to server
 */
interface ApiServiceInterface {
    /**
     * The credentials map is the request body, serialized by the converter. The token response
     * comes back as LoginResponse.
     */
    @POST("oauth/access_token")
    fun loginWithCredentials(@Body loginDetails: Map<String, String>): Single<LoginResponse>

    /**
     * This path has no leading slash, so it is appended to the base URL's path.
     */
    @GET("api/v2/accounts")
    fun fetchAccounts(): Single<AccountDetailsResponse>

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "oauth/logout")
    fun logout(@Field("global") global:Int): Single<ApiResponse>

    @PUT("api/v2/accounts/episodes/read")
    fun readChatMessages(@Body episodeDetails: Map<String, String>): Single<ApiResponse>

    /**
     * Same endpoint as callVerification. This one parses the reply only as ApiResponse.
     */
    @POST("api/v2/verifications")
    fun verifyUser(@Body headerMap: Map<String, String>): Single<ApiResponse>

    /**
     * Same endpoint and body as verifyUser, but the reply is parsed as LoginResponse, so callers
     * that need its fields use this one.
     */
    @POST("api/v2/verifications")
    fun callVerification(@Body headerMap: Map<String, String>): Single<LoginResponse>

    /**
     * The leading slash resolves from the host root. If the base URL has a path segment, that
     * segment is dropped here but kept for paths such as "api/v2/verifications".
     */
    @PUT("/api/v2/accounts/contact")
    fun sendSmsCodeContact(@Body headerMap: Map<String, String>): Single<ApiResponse>

    /**
     * pageNo is always sent, so 2 gives "?page=2".
     */
    @GET("/api/v2/accounts/emc")
    fun getEMC(@Query("page") pageNo: Int): Single<EmcResponse>

    /**
     * The whole address comes from the caller and replaces the base URL path.
     */
    @GET
    fun getAllFiles(@Url url: String): Single<AllFilesResponse>

    @POST("api/v2/passwords")
    fun resetPassword(@Body data: Map<String, String>): Single<ApiResponse>

    @POST("api/v2/accounts/patients")
    fun patientRegistration(@Body headerMap: Map<String, String>): Single<AccountPatientResponse>


    /**
     * The body is a HashMap, so its values may be any type the converter can serialize.
     */
    @POST("api/v2/accounts/updateDeviceToken")
    fun updatePushToken(@Body map: HashMap<String, Any>): Single<ApiResponse>

    /**
     * The Int fills {accountId}, so 42 gives "api/v2/accounts/42".
     */
    @GET("api/v2/accounts/{accountId}")
    fun patientAccountInfo(@Path("accountId") path: Int): Single<AccountByIdResponse>

    @PUT("/api/v2/accounts/allergies")
    fun updateAllergies(@Body headerMap: Map<String, String>): Single<ApiResponse>
    /**
     * The caller supplies the full target address. The map is sent as the body.
     */
    @PUT
    fun putAppointment(@Url url: String, @Body paramDetails: Map<String, String>): Single<ApiResponse>

    /**
     * Sent as a form field, so "chatJid=<value>" is the whole request body.
     */
    @POST("api/v2/accounts/episodes/archive")
    @FormUrlEncoded
    fun archiveEpisode(@Field("chatJid") mChatId: String): Single<ApiResponse>

    // Episode
    @GET("api/v2/accounts/episodes/diary")
    fun getEpisodes(@Query("page") page: Int?): Single<EpisodeResponse>

    // Chat by episode id
    @GET("api/v2/accounts/episodes/{episode_id}/messages")
    fun getChatByEpisodeId(
        @Path("episode_id") episodeId: Int?,
        @Query("page") page: Int?
    ): Single<ChatResponse>

    // Episode
    @GET("api/v2/accounts/episodes/{episode_id}")
    fun getEpisodeById(@Path("episode_id") episodeId: Int?): Single<EpisodeItemResponse>

    //upload Attachment
    @POST("api/v2/upload/message")
    fun uploadAttachment(@Body data: Map<String, String>): Single<UploadAttachmentResponse>
    /**
     * There is no api/v2 prefix here, so this path is resolved against the base URL as written.
     */
    @POST("diary/episode")
    fun addSubject(@Body map: Map<String, String>): Single<ApiResponse>
    /**
     * contactId fills the path. The EmergencyContacts object is serialized as the body.
     */
    @PUT("/api/v2/accounts/emergencyContacts/{contact_id}")
    fun updateEmergencyContact(
        @Path("contact_id") contactId: Int,
        @Body identities: EmergencyContacts
    ): Single<ApiResponse>
    /**
     * Map's value type is covariant, so Kotlin would otherwise give Java a wildcard value type,
     * which Retrofit rejects in parameter types. This annotation keeps it as Object.
     */
    @PUT("api/v2/accounts/{account_id}")
    fun updateProfile(
        @Path("account_id") path: Int,
        @Body headerMap: Map<String, @JvmSuppressWildcards Any>
    ): Single<UpdateProfileResponse>

    /**
     * Each element of participants becomes its own "participants[]" field, so [3, 7] gives
     * participants[]=3&participants[]=7. A null array sends no participants field at all. The path
     * ends in a slash, which is kept.
     */
    @FormUrlEncoded
    @POST("api/v2/accounts/episodes/")
    fun createEpisode(
        @Field("group_id") group_id: Int,
        @Field("feature_group_id") feature_id: Int,
        @Field("subject") subject: String,
        @Field("type") type: String,
        @Field("participants[]") participants: IntArray?
    ): Single<CreatedEpisodeResponse>

    //invoice
    @POST("api/v5/me/invoices")
    fun createEpisodeInvoice(@Body data: HashMap<String, Any>): Single<CreateInvoiceResponse>
    /**
     * Retrofit matches parameters by annotation, not position, so the body coming before the path
     * argument makes no difference.
     */
    @PUT("api/v5/me/invoices/{invoice_id}")
    fun updateEpisodeInvoice(
        @Body data: Map<String, String>,
        @Path("invoice_id") invoiceId: String
    ): Single<ApiResponse>
    //  episode create
    @FormUrlEncoded
    @POST("api/v2/groups/onboardingEpisode")
    fun createOnBoardingEpisodes(
        @Field("group_id") group_id: Int,
        @Field("feature_group_id") feature_id: Int,
        @Field("type") type: String
    ): Single<EpisodeCreationResponse>

    @GET("api/v2/groups/{group_id}/doctors")
    fun getDoctors(
        @Path("group_id") groupId: Int,
        @Query("page") page: Int?
    ): Single<DoctorsResponse>

    /**
     * Same endpoint as getDoctors, but page is required and the reply is parsed as
     * DoctorsListResponse.
     */
    @GET("api/v2/groups/{group_id}/doctors")
    fun getAllDoctors(
        @Path("group_id") groupId: Int,
        @Query("page") page: Int
    ): Single<DoctorsListResponse>

    /**
     * This path starts with v4 rather than api/, and it has no leading slash.
     */
    @GET("v4/accounts/{id}")
    fun getDoctorProfile(@Path("id") id: Int): Single<DoctorProfileResponse>



    /**
     * docId is URL-encoded into the path, so a "/" inside it is sent as "%2F" rather than as a new
     * segment.
     */
    @POST("api/v2/doctors/{doc_id}/appointments")
    fun bookAppointment(
        @Path("doc_id") docId: String,
        @Body paramDetails: Map<String, String>
    ): Single<ApiResponse>




    /**
     * The body is converted with Any as the target type, so the caller gets whatever the converter
     * builds for an untyped value.
     */
    @GET("api/v2/public/countries")
    fun getCountries(@Query("page") pageNo: Int): Single<Any>

    /**
     * An overload taking a full address, with the result typed as CountryResponse.
     */
    @GET
    fun getCountries(@Url url: String): Single<CountryResponse>


    //By account
    @GET("api/v2/accounts/{path}")
    fun getPatientAccountInfo(@Path("path") accountId: Int): Single<PatientAccountInfoResponse>


    /**
     * The map's array values are serialized as JSON arrays under their keys.
     */
    @POST("/api/v2/accounts/emergencyContacts")
    fun addEmergencyContacts(@Body identities: Map<String, Array<EmergencyContacts>>): Single<ApiResponse>

    //Identities
    @POST("/api/v2/accounts/identities/attach")
    fun attachIdentities(@Body identitiesMap: Map<String, Array<Identities>>): Single<IdentityResponse>

    /**
     * hasBody = true with no body argument makes Retrofit send an empty request body with the
     * DELETE.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v2/accounts/identities/{id}")
    fun deleteGovId(@Path("id") id: Int): Single<ApiResponse>

    /**
     * As with deleteGovId, the DELETE goes out with an empty body, and the id fills the path.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v2/accounts/emergencyContacts/{contact_id}")
    fun deleteEmergencyContact(@Path("contact_id") contactId: Int): Single<ApiResponse>


    //Group
    @GET("api/v2/groups/{group_id}")
    fun getMyGroupDetails(@Path("group_id") group_id: Int): Single<PatientGroupDetailsResponse>
    /**
     * The pageSize query is fixed in the annotation, so every call sends pageSize=500.
     */
    @GET("api/v2/groups?pageSize=500")
    fun getAllMyGroups(): Single<MyGroupResponse>

    /**
     * Each country becomes a repeated "country[]" form field in the PUT body.
     */
    @FormUrlEncoded
    @PUT("api/v2/accounts/{account_id}")
    fun updateCareNetworkCountry(
        @Path("account_id") account_id: Int,
        @Field("country[]") country: Array<String>
    ): Single<ApiResponse>

    //group related apis
    @GET("api/v2/groups/{group_id}/requirements")
    fun getGroupRequirements(@Path("group_id") group_id: Int): Single<RequirementResponse>

    /**
     * A null groupShortName makes Retrofit throw, because path values must not be null. A null
     * clientId or clientSecret just leaves that header out.
     */
    @GET("api/v5/groups/{group_short_name}/branding")
    fun getGroupBranding(
        @Path("group_short_name") groupShortName: String?,
        @Header("x-client-id") clientId: String?,
        @Header("x-client-secret") clientSecret: String?
    ): Single<GroupBrandingResponse>


    /**
     * The episode id is a String here, not an Int as in the other episode calls.
     */
    @GET("api/v5/episodes/{episode_id}/invoices")
    fun getEpisodeInvoices(@Path("episode_id") episodeId: String): Single<EpisodeInvoicesResponse>

    /**
     * The caller builds the full address, including any query.
     */
    @GET
    fun getAllAppointments(@Url url: String): Single<VideoConsultResponse>
    //Patient

    @GET("api/v2/accounts/{patient_id}/profile")
    fun getPatientProfile(
        @Path("patient_id") path: Int
    ): Single<PatientProfileResponse>

    /**
     * There is no account id, so the account is whichever one the request is sent as.
     */
    @GET("/api/v2/accounts/casenotes")
    fun getCaseNotes(): Single<CaseNoteResponse>


    /**
     * The leading slash resolves from the host root. The Int fills {account_id}.
     */
    @GET("/api/v2/accounts/{account_id}/patientRecord")
    fun patientRecordByAccountId(@Path("account_id") path: Int): Single<PatientRecordByAccountIdResponse>

    /**
     * Same account path shape as patientRecordByAccountId, but relative to the base path and
     * returning the profile.
     */
    @GET("api/v2/accounts/{account_id}/profile")
    fun profileByAccountId(@Path("account_id") path: Int): Single<ProfileByAccountIdResponse>

    @POST("/api/v2/accounts/{account_id}/patientRecord")
    fun updatePatientRecordByAccountId(
        @Path("account_id") path: Int,
        @Body headerMap: Map<String, @JvmSuppressWildcards Any>
    ): Single<UpdatePatientRecordByAccountIdResponse>


    /**
     * country_id fills the path. The leading slash resolves from the host root.
     */
    @GET("/api/v2/countries/{country_id}/requirements")
    fun getCountryRequirements(@Path("country_id") country_id: Int): Single<CountryRequirementResponse>

    /**
     * accountId is a String here, so it is inserted into the path as given, after URL encoding.
     */
    @PUT("api/v2/accounts/{account_id}/passwords")
    fun changePassword(
        @Path("account_id") accountId: String,
        @Body changePasswordDetails: Map<String, String>
    ): Single<ApiResponse>

    /**
     * Schedules are fetched from an address the caller builds in full.
     */
    @GET
    fun getSchedules(@Url url: String): Single<ScheduleResponse>

    /**
     * page is a non-null Int, so it is always sent. The path keeps its trailing slash.
     */
    @GET("api/v2/accounts/{account_id}/groups/")
    fun getMyGroups(
        @Path("account_id") account_id: Int,
        @Query("page") page: Int
    ): Single<MyGroupResponse>

    /**
     * Public group details, parsed into the same PatientGroupResponse type as getPublicGroups.
     */
    @GET("api/v2/public/groups/{group_id}")
    fun getPublicGroupDetails(@Path("group_id") group_id: Int): Single<PatientGroupResponse>

    /**
     * The HashMap is sent as the body.
     */
    @POST("api/v2/groups/attach")
    fun joinGroup(@Body data: HashMap<String, String>): Single<ApiResponse>

    /**
     * group_id fills the path of the v5 payments endpoint.
     */
    @GET("api/v5/groups/{group_id}/payments")
    fun getGroupPayment(@Path("group_id") group_id: Int): Single<GroupPaymentResponse>

    /**
     * The query search=featured is fixed in the annotation.
     */
    @GET("api/v2/public/groups?search=featured")
    fun getPublicGroups(): Single<PatientGroupResponse>

    //upload Avatar
    @POST("api/v2/upload/avatar")
    fun uploadAvatar(@Body requestBody: RequestBody?): Single<UploadAvatarResponse>

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String): Single<ResponseBody>

    //update contact
    @POST("api/v2/public/accounts/validate")
    fun updateContact(@Body headerMap: Map<String, String>): Single<ApiResponse>

    // Video
    @POST("api/v2/appointments/{appointment}/consultations/join")
    fun joinVideoConsult(@Path("appointment") appointmentId: Int): Single<JoinVideoConsultResponse>

    /**
     * appointmentId fills the path. connection_id is sent as a form field.
     */
    @FormUrlEncoded
    @POST("/api/v2/appointments/{appointment}/consultations/setConnectionId")
    fun setConnectionId(
        @Path("appointment") appointmentId: Int,
        @Field("connection_id") connectionId: String
    ): Single<ApiResponse>

    // Countries
    @GET("api/v5/countries?filter[where][carenetwork]=true")
    fun getNetworkCountries(): Single<CountryResponse>


    /// RAPYD API CALLING //
    @POST("api/v5/rapyd-card-token")
    fun generateRapydCardToken(@Body data: Map<String, String>): Single<RapydCardTokenResponse>
}
