/*
 * Wraps five backend calls for patient groups and episodes, each started from the services held by
 * MyDocApplication.instance. Every method subscribes once to the returned stream and forwards the
 * outcome to the caller's ApiStatusListener through the inherited handleSuccess or handleError. No
 * state is kept between calls, so they can be made in any order.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group.details

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.response.createepisode.CreatedEpisodeResponse
import com.garlero.mydoc.response.onboarding.EpisodeCreationResponse
import com.garlero.mydoc.response.patientgroup.PatientGroupDetailsResponse
import com.garlero.mydoc.response.patientgroup.PatientGroupResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PatientGroupDetailsApi : ApiStatusHandler() {

    fun getPatientGroupDetails(groupId: Int, apiStatusListener: ApiStatusListener) {
        // Runs the request on the io scheduler and delivers the result on the Android main thread,
        // so the listener may update the UI.
        MyDocApplication.instance.apiService.getMyGroupDetails(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result: PatientGroupDetailsResponse ->
            handleSuccess(apiStatusListener, result)
        }) { error: Throwable ->
            handleError(apiStatusListener, error)
        }
    }

    fun getPatientGroup(episodeId: Int, apiStatusListener: ApiStatusListener) {
        // No schedulers are set here, so both callbacks run on whatever threads the returned
        // stream itself uses.
        MyDocApplication.instance.apiService.getPublicGroupDetails(episodeId).subscribe({ result: PatientGroupResponse ->
            handleSuccess(apiStatusListener, result)
        }) { error: Throwable ->
            handleError(apiStatusListener, error)
        }
    }

    fun getPatientGroupByShortName(groupId: Int, groupShortName: String, apiStatusListener: ApiStatusListener) {
        // Goes through apiRepository rather than apiService, passing both the id and the short
        // name to joinGroup.
        MyDocApplication.instance.apiRepository.joinGroup(groupId, groupShortName).subscribe({ result: ApiResponse ->
            handleSuccess(apiStatusListener, result)
        }) { error: Throwable ->
            handleError(apiStatusListener, error)
        }
    }

    fun createEpisode(groupId: Int, typeId: Int, subject: String, type: String, participants: IntArray, apiStatusListener: ApiStatusListener) {
        // The participants array is handed to the service as given.
        MyDocApplication.instance.apiService.createEpisode(groupId, typeId, subject, type, participants).subscribe({ result: CreatedEpisodeResponse ->
            handleSuccess(apiStatusListener, result)
        }) { error: Throwable ->
            handleError(apiStatusListener, error)
        }
    }

    fun createEpisodeOfType(groupId: Int, typeId: Int, type: String, apiStatusListener: ApiStatusListener) {
        // Unlike createEpisode, this sends no subject or participants, only the group, type id and
        // type string.
        MyDocApplication.instance.apiService.createOnBoardingEpisodes(groupId, typeId, type).subscribe({ result: EpisodeCreationResponse ->
            handleSuccess(apiStatusListener, result)
        }) { error: Throwable ->
            handleError(apiStatusListener, error)
        }
    }
}
