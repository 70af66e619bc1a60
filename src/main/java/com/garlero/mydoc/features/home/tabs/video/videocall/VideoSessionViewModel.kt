/*
 * Supports a running video session. connectVideo reports the connection id through
 * VideoConnectionRepository and exposes the reply or error as LiveData. A 15-minute countdown
 * drives a formatted timer text. Helpers switch the audio route, log OpenTok errors and read a
 * token from a session id. startTimer and stopTimer pair up through timerRunning, and resetAudio
 * also stops the timer.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall

import android.app.Activity
import android.content.Context.AUDIO_SERVICE
import android.media.AudioManager
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.home.tabs.video.VideoTabUtils
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SessionTokens
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.opentok.android.OpentokError
import com.opentok.android.Session
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Consumer
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit

class VideoSessionViewModel: ScreenViewModel() {
    private var videoConnection: VideoConnectionRepository? = VideoConnectionRepository()
    val connectionLiveData: MutableLiveData<ApiResponse?> = MutableLiveData<ApiResponse?>()
    val errorLiveData: MutableLiveData<Throwable?> = MutableLiveData<Throwable?>()


    private var timer: CountDownTimer? = null

    val timerTextLiveData = MutableLiveData<String>()
    private var timerRunning = false

    var timeRemaining: Long = 0
    /**
     * 900000 ms is the full 15-minute countdown, and ticks come every 1000 ms.
     */
    private val timeoutMillis: Long = 900000
    private val tickMillis: Long = 1000

    /**
     * "lapsed", in any case, makes the text show elapsed time; any other value makes it show time
     * remaining.
     */
    var timeLabel = "lapsed"

    val activeLiveData = MutableLiveData<Boolean>().apply { value = false }

    init {
        videoConnection?.connectionSubject?.subscribeOn(Schedulers.io())?.subscribe(Consumer {
            showRenderState()
            connectionLiveData.postValue(it)
        })
        videoConnection?.errorSubject?.subscribeOn(Schedulers.io())?.subscribe(Consumer {
            showContent()
            errorLiveData.postValue(it)
            showThrowableEmpty(it)
        })
    }


    /**
     * Elapsed time is the timeout minus the latest remaining value. With 899000 ms left, that is
     * 1000 ms, and the text reads "Time Lapsed :\n00:00:01"; in remaining mode the same tick reads
     * "00:14:59". The minutes and seconds fields subtract the whole hours and minutes already
     * counted. Values never exceed 900000 ms, so hours stay at 00.
     */
    private fun updateTimerText() {
        val remaining:Long = when {
            timeLabel.equals("lapsed", ignoreCase = true) -> {
                timeoutMillis - timeRemaining
            }
            else -> {
                timeRemaining
            }
        }
        val duration = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(remaining),
            TimeUnit.MILLISECONDS.toMinutes(remaining) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remaining)),
            TimeUnit.MILLISECONDS.toSeconds(remaining) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining))
        )

        val label = when {
            timeLabel.equals("lapsed", ignoreCase = true) -> "Time Lapsed :\n"
            else -> "Time Remaining :\n"
        }

        timerTextLiveData.postValue("$label$duration")
    }

    fun startTimer() {
        // Returns early while a countdown runs, so that a second call does not start a parallel
        // timer.
        if (timerRunning)
            return
        timer = object : CountDownTimer(timeoutMillis, tickMillis) {
            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                // Each tick stores the time left, which both the timer text and readers of
                // timeRemaining use.
                timeRemaining = millisUntilFinished
                updateTimerText()
            }

            // Callback function, fired
            // when the time is up
            override fun onFinish() {

            }
        }.start()
        timerRunning = true
    }

    /**
     * Sends the session id and error code to Crashlytics as log lines, then records a generic
     * exception so that they are reported. It then logs an analytics event with the error message,
     * session id and error code, keyed by resource strings. The session must be non-null.
     */
    fun logSessionError(exception: OpentokError, mSession: Session?) {

        FirebaseCrashlytics.getInstance().log("video_session_id- ${mSession?.sessionId}")
        FirebaseCrashlytics.getInstance().log("errorcode-" + exception.errorCode.toString())
        val e = Throwable("Mydoc Video Call Exception")
        FirebaseCrashlytics.getInstance().recordException(e)

        val map = HashMap<String, Any>()
        map[MyDocApplication.appComponent.getApplication()
            .getString(R.string.videoconsult_api_error)] = exception.message
        map[MyDocApplication.appComponent.getApplication()
            .getString(R.string.videoconsult_session_id)] = mSession?.sessionId!!
        map[MyDocApplication.appComponent.getApplication()
            .getString(R.string.error)] = exception.errorCode.toString()

        MyDocApplication.appComponent.getAnalyticsLogger().logEvent(map)

    }
    fun enableSpeaker(activity: Activity?) {
        val audioManager = activity?.getSystemService(AUDIO_SERVICE) as AudioManager
        // In-call mode with the speakerphone on routes call audio to the loudspeaker.
        audioManager.mode = AudioManager.MODE_IN_CALL
        audioManager.isSpeakerphoneOn = true
    }

    fun stopTimer() {
        // Only an existing timer is cancelled. Resetting timerRunning lets startTimer begin a new
        // countdown.
        if (timer != null) {
            timer?.cancel()
            timerRunning = false
            timer = null
            timeRemaining = 0
        }
    }

    /**
     * Rejects null or empty ids. Otherwise it decodes the id with SessionTokens.decode into a list
     * and returns the element at index 1. An encoding failure is reported as
     * InvalidArgumentException.
     */
    @Throws(VideoTabUtils.OpenTokException::class)
    fun getTokenFromSession(sessionId: String?): String {

        val session: String
        if (sessionId == null || sessionId == "") {
            throw VideoTabUtils.InvalidArgumentException("Session not valid")
        }

        val splitData: List<String>?
        try {
            session = sessionId
            splitData = SessionTokens.decode(session)
        } catch (e: UnsupportedEncodingException) {
            throw VideoTabUtils.InvalidArgumentException("Session ID was not valid")
        }

        return splitData!![1]

    }

    fun resetAudio(activity: Activity?) {
        stopTimer()

        val audioManager = activity?.getSystemService(AUDIO_SERVICE) as AudioManager
        // Restores normal audio mode and the default volume-key stream, undoing the in-call mode
        // set by enableSpeaker.
        audioManager.mode = AudioManager.MODE_NORMAL
        activity.volumeControlStream = AudioManager.USE_DEFAULT_STREAM_TYPE
    }

    fun connectVideo(appointmentId: Int, connectionId: String){
       // The outcome arrives later, through connectionLiveData or errorLiveData.
       videoConnection?.updateConnectionId(appointmentId,connectionId)
    }


}
