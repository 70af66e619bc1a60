package com.garlero.mydoc.features.home.profile.model

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.Disposer
import com.garlero.mydoc.response.patient_record.PatientRecordByAccountIdResponse
import com.garlero.mydoc.response.profile_by_account_id.ProfileByAccountIdResponse
import k.c.x.b.e_2

class ProfileRemoteDataSource : Disposer() {
    fun fetchProfile(accountId: Int): e_2<ProfileByAccountIdResponse> {
        return MyDocApplication.appComponent.getRemoteDataSource().getProfileByAccountId(accountId)
            .G { ProfileByAccountIdResponse() }
    }

    fun fetchPatientRecord(accountId: Int): e_2<PatientRecordByAccountIdResponse> {
        return MyDocApplication.appComponent.getRemoteDataSource().getPatientRecordByAccountId(accountId)
            .G { PatientRecordByAccountIdResponse() }
    }
}
