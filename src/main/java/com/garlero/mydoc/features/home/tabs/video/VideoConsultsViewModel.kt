/*
 * Loads appointments through VideoTabRepository and republishes them as LiveData for the video
 * consults screen. fetchAppointments only starts the request; the outcome arrives through the
 * response and error processors subscribed in init. A response is posted as-is, then its data list
 * is passed through computeConsultStatus on the computation scheduler. That pass mutates each
 * consult in place: a consult with a session gets a join link and status, and a confirmed consult
 * whose start is under an hour away in either direction gets a time-based waiting status. Every
 * failure path posts an empty list to consultsLiveData.
 */
package com.garlero.mydoc.features.home.tabs.video

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.response.video.VideoConsultResponse
import com.garlero.mydoc.response.video.VideoConsults
import com.garlero.mydoc.response.video.VideoConsultsLink
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date

class VideoConsultsViewModel : ScreenViewModel()
{
    val videoConsultResponseLiveData : MutableLiveData<VideoConsultResponse> = MutableLiveData()
    val errorLiveData : MutableLiveData<Throwable> = MutableLiveData()
    val consultsLiveData : MutableLiveData<ArrayList<VideoConsults>> = MutableLiveData()
    private var repository : VideoTabRepository? = VideoTabRepository()

    init
    {
        // The subscriptions are made once in init and deliver on an io thread, which is why
        // postValue is used instead of setValue.
        repository?.responseProcessor?.observeOn(Schedulers.io())?.subscribe(
            {response ->
                videoConsultResponseLiveData.postValue(response)
                if(response?.next_page_url!=null){
                    Logger.logDebug("EventBus.RefreshVideoScreen"," response?.next_page_url? : "+ response?.next_page_url)

                }
                handleConsults(response?.data)
            }
        )
        repository?.errorProcessor?.observeOn(Schedulers.io())?.subscribe(
            {throwable ->
                showThrowableEmpty(throwable)
                consultsLiveData.postValue(arrayListOf())
                errorLiveData.postValue(throwable)
            }
        )
    }

    private fun handleConsults(consults : ArrayList<VideoConsults>?)
    {
        if (consults.isNullOrEmpty())
        {
            this.consultsLiveData.postValue(arrayListOf())
        }
        else
        {
            // The blocking toList runs inside fromCallable subscribed on the computation
            // scheduler, so the caller's thread is never blocked; an error in any item replaces
            // the whole result with an empty list.
            Observable.fromCallable {
                val observable = Observable.fromIterable(consults).map { consult ->
                    return@map this.computeConsultStatus(consult)
                }.toList().blockingGet()
                return@fromCallable ArrayList(observable)
            }.subscribeOn(Schedulers.computation()).subscribe(
                {
                    consultsLiveData.postValue(it)
                },
                {
                    consultsLiveData.postValue(arrayListOf())
                }
            )
        }
    }

    private fun computeConsultStatus(videoConsult : VideoConsults) : VideoConsults
    {
        // The first session object becomes the consult's link, which VideoConsultDialog reads as a
        // LinkedTreeMap.
        if(!videoConsult.consultation_session.isNullOrEmpty()){
            val consultLink = VideoConsultsLink()
            consultLink.Chat_Id = videoConsult.chat_id_username
            videoConsult.VideoConsultLink = videoConsult.consultation_session!!.elementAt(0)
            videoConsult.status = "Enter Video Consult"
            videoConsult.statusLokalise = R.string.enter_video_consult_title
        }
        else{
            if(videoConsult.status.equals("confirmed",true)) {
                videoConsult.statusLokalise = R.string.confirmed_title
                val date = Date()
                // Example: a start 45 minutes ahead gives diff 2,700,000 ms, minutes 45, hours 0
                // and days 0, so consult_open_soon. A start 8 minutes ahead, or 5 minutes past
                // (minutes -5), gives waiting_for_professional. Starts an hour or more away keep
                // the confirmed label.
                val diff = videoConsult.start_at?.time?.minus(date.time)
                val minutes = diff?.div(60 * 1000)?.rem(60)
                val hours = diff?.div(60 * 60 * 1000)?.rem(24)
                val days = diff?.div(24 * 60 * 60 * 1000)

                if(diff!=null && hours ==0L && days ==0L){
                    if(minutes!! <=10 && !videoConsult.status.equals("Enter Video Consult",true)){
                        videoConsult.statusLokalise = R.string.waiting_for_professional_title

                        videoConsult.status = MyDocApplication.appComponent.stringResolver.resolve(R.string.waiting_for_professional_title)

                    }
                    else if (minutes!! > 10 && !videoConsult.status.equals("Enter Video Consult",true)){
                        videoConsult.status = MyDocApplication.appComponent.stringResolver.resolve(R.string.consult_open_soon_title)
                        videoConsult.statusLokalise = R.string.consult_open_soon_title

                    }
                }
            }

        }
        return videoConsult
    }

    fun fetchAppointments()  {
        repository?.fetchAllAppointments("api/v2/accounts/"+MyDocApplication.appComponent.accountDetailsLiveData.value?.accountInfo?.id+"/appointments")
    }

}
