/*
 * Pairs a profile response with a patient record response; ProfileViewModel.loadAccountData uses
 * it as the zip combiner, so both fetches arrive downstream as one Pair.
 */
package com.garlero.mydoc.features.home.profile.model

import com.garlero.mydoc.response.patient_record.PatientRecordByAccountIdResponse
import com.garlero.mydoc.response.profile_by_account_id.ProfileByAccountIdResponse
import io.reactivex.rxjava3.functions.BiFunction

object CombineResponsesFunction : BiFunction<
        ProfileByAccountIdResponse?, PatientRecordByAccountIdResponse?,
        Pair<ProfileByAccountIdResponse, PatientRecordByAccountIdResponse>
        > {

    /**
     * The !! assertions throw NullPointerException if either argument is null, which fails the
     * zipped stream.
     */
    override fun apply(
        response: ProfileByAccountIdResponse?,
        response1: PatientRecordByAccountIdResponse?
    ): Pair<ProfileByAccountIdResponse, PatientRecordByAccountIdResponse> =
        Pair(response!!, response1!!)

}
