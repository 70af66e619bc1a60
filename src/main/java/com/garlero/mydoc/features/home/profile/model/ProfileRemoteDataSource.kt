/*
 * Fetches an account's profile and patient record from the app's remote data source as Flowables.
 * Any error is replaced by a newly constructed empty response, so subscribers get a default object
 * instead of an error signal.
 */
package com.garlero.mydoc.features.home.profile.model

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.Disposer
import com.garlero.mydoc.response.patient_record.PatientRecordByAccountIdResponse
import com.garlero.mydoc.response.profile_by_account_id.ProfileByAccountIdResponse
import io.reactivex.rxjava3.core.Flowable

class ProfileRemoteDataSource : Disposer() {
    fun fetchProfile(accountId: Int): Flowable<ProfileByAccountIdResponse> {
        return MyDocApplication.appComponent.getRemoteDataSource().fetchProfileByAccountId(accountId)
            .onErrorReturn { ProfileByAccountIdResponse() }.toFlowable()
    }

    fun fetchPatientRecord(accountId: Int): Flowable<PatientRecordByAccountIdResponse> {
        return MyDocApplication.appComponent.getRemoteDataSource().fetchPatientRecordByAccountId(accountId)
            .onErrorReturn { PatientRecordByAccountIdResponse() }.toFlowable()
    }
}
