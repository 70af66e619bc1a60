package com.garlero.mydoc.network

import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel
import com.garlero.mydoc.features.login.PojoHolder.ChangePasswordPojo
import com.garlero.mydoc.features.login.PojoHolder.RegistrationPojo
import okhttp3.FormBody
import okhttp3.RequestBody
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Builds the request bodies and the one query URL that ApiRepository sends, from the values its
 * callers pass. Keys are the API's snake_case field names.
 */
object RequestBuilders {

    /**
     * The doctor's free slots between from and to (local "yyyy-MM-dd HH:mm"), relative to the base
     * URL; branchId is the episode the booking is for.
     */
    fun buildSchedulesQuery(docId: String, branchId: Int, from: String, to: String): String =
        "api/v2/doctors/$docId/schedules?from=${encode(from)}&to=${encode(to)}&branch_id=$branchId"

    fun buildJoinGroupBody(groupId: Int, groupShortName: String): HashMap<String, String> =
        hashMapOf("group_id" to groupId.toString(), "short_name" to groupShortName)

    /** The username is the e-mail address or the "+<calling code><number>" the user signs in with. */
    fun buildLoginBody(userName: String, password: String): Map<String, String> =
        mapOf("username" to userName, "password" to password)

    /**
     * smsCode is empty where the country skips the one-time code. The number field keeps the dial
     * code in front of the number; mobile_number is the number alone.
     */
    fun buildRegistrationBody(registrationPojo: RegistrationPojo?, smsCode: String): Map<String, String> {
        val pojo = registrationPojo ?: return mapOf("validation_code" to smsCode)
        return mapOf(
            "first_name" to pojo.firstName.toString(),
            "last_name" to pojo.lastName.toString(),
            "email" to pojo.email.toString(),
            "mobile_prefix" to pojo.mobilePrefix.toString(),
            "mobile_number" to pojo.mobileNumber.toString().removePrefix(pojo.mobilePrefix.toString()),
            "password" to pojo.password.toString(),
            "country" to pojo.country.toString(),
            "dob" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(pojo.dobCalender.time),
            "marketed" to if (pojo.marketed) "1" else "0",
            "validation_code" to smsCode
        )
    }

    /** value is the e-mail address (or number) the account is known by. */
    fun buildResetPasswordBody(value: String): Map<String, String> = mapOf("email" to value)

    fun buildSmsCodeBody(patientId: Int, mobileNo: String, smsCode: String): Map<String, String> =
        mapOf("account_id" to patientId.toString(), "contact" to mobileNo, "validation_code" to smsCode)

    fun buildContactBody(patientId: Int, mobileNo: String): Map<String, String> =
        mapOf("account_id" to patientId.toString(), "contact" to mobileNo)

    fun buildMobileNumberBody(patientId: Int, mobileNo: String): Map<String, String> = buildContactBody(patientId, mobileNo)

    fun buildVerifyUserBody(emailId: String, contact: String): Map<String, String> =
        mapOf("email" to emailId, "contact" to contact)

    fun buildVerificationBody(emailId: String, contact: String): Map<String, String> = buildVerifyUserBody(emailId, contact)

    fun buildChangePasswordBody(emailId: String, changePassword: ChangePasswordPojo?): Map<String, String> = mapOf(
        "email" to emailId,
        "current_password" to changePassword?.currentPassword.toString(),
        "new_password" to changePassword?.newPassword.toString(),
        "password_confirmation" to changePassword?.verifyPassword.toString()
    )

    /** Weight and height go with their unit and the values the user entered. */
    fun buildPatientRecordBody(patientAccount: ProfileDetailsModel?): Map<String, Any> = mapOf(
        "medical_conditions" to patientAccount?.medicalCondition.orEmpty(),
        "medications" to patientAccount?.medication.orEmpty(),
        "blood_type" to patientAccount?.bloodType.orEmpty(),
        "weight" to measure(patientAccount?.weightArray, patientAccount?.weightUnits),
        "height" to measure(patientAccount?.heightArray, patientAccount?.heightUnits)
    )

    /** gender is the position picked in the gender list: 1 male, 2 female. */
    fun buildProfileBody(profile: ProfileDetailsModel?, gender: Int): Map<String, Any> = mapOf(
        "first_name" to profile?.firstName.orEmpty(),
        "last_name" to profile?.lastName.orEmpty(),
        "gender" to gender,
        "birthdate" to profile?.dob.orEmpty(),
        "mobile_prefix" to profile?.mobilePrefix.orEmpty(),
        "mobile_number" to profile?.contact.orEmpty(),
        "street" to profile?.street.orEmpty(),
        "city" to profile?.city.orEmpty(),
        "state" to profile?.state.orEmpty(),
        "zipcode" to profile?.postal.orEmpty(),
        "country" to profile?.country.orEmpty(),
        "preferred_timezone" to profile?.preferredTimezone.orEmpty()
    )

    /** type is image, video, audio or document; the file travels base64-encoded. */
    fun buildAttachmentBody(attachmentType: String, encodeString: String): Map<String, String> =
        mapOf("type" to attachmentType, "file" to encodeString)

    fun buildAvatarBody(base64String: String): RequestBody = FormBody.Builder().add("avatar", base64String).build()

    private fun measure(values: DoubleArray?, unit: String?) = mapOf("values" to values?.toList().orEmpty(), "unit" to unit.orEmpty())

    private fun CharSequence?.orEmpty() = this?.toString() ?: ""

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
}
