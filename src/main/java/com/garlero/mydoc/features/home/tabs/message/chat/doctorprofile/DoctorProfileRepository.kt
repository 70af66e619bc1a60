/*
 * Fetches a doctor profile by id from the API service. It republishes the response, or the error,
 * on its own BehaviorProcessor. Each new subscriber receives the latest value held.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.doctorprofile

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.response.doctor_profile.DoctorProfileResponse
import io.reactivex.rxjava3.processors.BehaviorProcessor

class DoctorProfileRepository : ApiStatusHandler(){

    val doctorProfileSubject = BehaviorProcessor.create<DoctorProfileResponse>()
    val errorSubject = BehaviorProcessor.create<Throwable>()

    fun fetchDoctorProfile(idDoctor : Int?){

        // A null id makes no request and emits nothing on either processor.
        idDoctor?.run {

            MyDocApplication.appComponent.apiService().getDoctorProfile(this).subscribe({

                doctorProfileSubject.onNext(it)
            },{

                errorSubject.onNext(it)
            })
        }
    }
}
