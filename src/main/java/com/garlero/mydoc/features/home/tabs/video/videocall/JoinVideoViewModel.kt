/*
 * Turns a join-consult response into screen state. startJoin parses the appointment and fires the
 * request. The subscriptions made at construction publish the raw response, an OpenTok config
 * built from it, or the error as LiveData. Values are set with postValue because they may arrive
 * off the main thread.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.home.tabs.video.VideoTabUtils
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.joinvideo.JoinVideoConsultResponse
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Consumer

class JoinVideoViewModel() : ScreenViewModel() {
    val responseLiveData = MutableLiveData<JoinVideoConsultResponse>()
    val errorLiveData = MutableLiveData<Throwable>()
    val sessionLiveData = MutableLiveData<VideoTabUtils.OpenTokConfigModel?>()

    private var joinRequest: JoinVideoRequest? = JoinVideoRequest()
    private var appointmentId: String? = null

    init {
        joinRequest?.responseSubject?.subscribeOn(Schedulers.io())?.subscribe(Consumer<JoinVideoConsultResponse> {
                response ->
                showRenderState()
                responseLiveData.postValue(response)
                // If the data is missing or the sessions list is empty, the session id or token is
                // null; the handler does not throw.
                val sessionId: String? = response.data?.session_id
                val token: String? = response.data?.sessions?.firstOrNull()?.token
                // the third argument is left to its default value
                val configModel = VideoTabUtils.OpenTokConfigModel(
                    sessionId,
                    token,
                    appointment = appointmentId
                )
                sessionLiveData.postValue(configModel)
        })
        joinRequest?.errorSubject?.subscribeOn(Schedulers.io())?.subscribe(Consumer{ error->
                showContent()
                errorLiveData.postValue(error)
                showThrowableEmpty(error)
        })
    }

    fun startJoin(appointment: String?) {
        // If a response is already held, for example when the activity is recreated with the same
        // ViewModel, the join is not sent again.
        if (responseLiveData.value != null)
            return
        showLoadingState()
        // Stored before the request is sent so that the response handler can put it into the
        // config model.
        appointmentId = appointment
        // The appointment must be non-null numeric text. A ".0" suffix is stripped first, so
        // "42.0" becomes "42" and then 42.
        val i  = Integer.parseInt(appointment?.replace(".0","")!!.trim())
        Logger.logDebug("VideoCallViewModel", "joinVideoConsult service called")
        joinRequest?.joinVideoConsult(i)
    }

}
