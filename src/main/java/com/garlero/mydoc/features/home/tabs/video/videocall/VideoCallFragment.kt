/*
 * Runs one video call over an OpenTok session. onCreate reads the "open_tok" argument and shows a
 * progress dialog; onViewCreated attaches observers and then builds and connects the session.
 * Session.onConnected passes the parsed appointment value and connection id to the view model, and
 * each connectionLiveData emission restarts the timer and publishes the camera once. Incoming
 * streams are remote ones, or this client's own when subscribeToSelf is set; they queue in
 * `streams`, and one Subscriber at a time takes the first queued stream when the current one ends.
 * activeLiveData decides whether leaving the screen posts an ongoing-call notification.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.NotificationHelper
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.common_views.dialogs.ProgressDialogHelper
import com.garlero.mydoc.databinding.PublisherBinding
import com.garlero.mydoc.features.home.tabs.video.VideoTabUtils
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberQualityView
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberView
import com.garlero.mydoc.logging.Logger
import com.opentok.android.Connection
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import kotlinx.android.synthetic.main.fragment_video_main.*
import java.util.ArrayList

class VideoCallFragment : BaseFragment(), DialogInterface.OnKeyListener,
    Session.SessionListener, Session.ReconnectionListener,
    Session.ConnectionListener,
    Session.ArchiveListener,
    Session.StreamPropertiesListener,
    PublisherKit.PublisherListener,
    SubscriberKit.VideoListener, SubscriberKit.SubscriberListener,
    SubscriberView.SubscriberListener {
    private var binding: PublisherBinding? = null
    private var sessionInfo: VideoTabUtils.OpenTokConfigModel? = null
    private var session: Session? = null
    private var publisher: Publisher? = null
    private var subscriber: Subscriber? = null
    /**
     * Set true only in onDestroyView, just before it calls disconnect(). After that, later
     * onDestroyView passes return early and onDisconnected skips its dialog.
     */
    private var disconnecting = false
    /**
     * Whole-number appointment value parsed in onConnected and passed to connectVideo.
     */
    private var timeLeft = 0
    private var ongoingCallTitle: String? = null
    /**
     * Filled lazily in onCreate and nulled in onDestroy. Every use is a safe call, so a callback
     * that arrives after onDestroy does nothing with it.
     */
    private var sessionViewModel: VideoSessionViewModel? = null
    /**
     * Streams that could be subscribed, including the one currently subscribed. When that stream
     * ends, it is removed here and streams[0] becomes the next subscription.
     */
    private val streams = ArrayList<Stream>()
    /**
     * Each call asks ViewModelProvider, which returns the same instance for this fragment.
     * onCreate keeps that instance in sessionViewModel.
     */
    override fun getViewModel(): VideoSessionViewModel =
        ViewModelProvider(this).get(VideoSessionViewModel::class.java)
    /**
     * One helper shared by the registering dialog, the reconnect status and the back-key handler
     * in onKey.
     */
    private val progressDialog: ProgressDialogHelper? = ProgressDialogHelper().getInstance()

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_video_main

    override fun onDestroyView() {
        super.onDestroyView()

        // If the session was null on an earlier pass, the flag stays false, so this check skips a
        // repeat teardown only after a real disconnect.
        if (disconnecting) return

        // disconnect from session
        session?.run {
            // The flag is raised before disconnect() so the resulting onDisconnected callback
            // returns at once instead of showing a dialog for a view being torn down.
            disconnecting = true
            disconnect()
        }

        sessionViewModel?.resetAudio(activity)
        VideoActivity.setActive(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the notification that onPause may have posted. Audio is reset again here because
        // onDestroyView returns early once disconnecting is set.
        NotificationHelper.cancelAllNotifications(requireContext())
        sessionViewModel?.resetAudio(activity)
        sessionViewModel = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume marks the call inactive, and the activeLiveData observer then cancels
        // notifications. A later onPause posts again only if onConnectionCreated has set the value
        // back to true.
        sessionViewModel?.activeLiveData
            ?.value = false
    }

    override fun onPause() {
        super.onPause()
        // Posts the ongoing-call notification only while activeLiveData is true.
        showLeaveWarning()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (sessionViewModel == null) {
            sessionViewModel = getViewModel()
        }
        // Runs before the argument check, so a call closed for missing arguments still enables the
        // speaker first. onDestroy resets audio afterwards.
        sessionViewModel?.enableSpeaker(activity)
        // Without the "open_tok" parcelable there is no session id or token. The fragment removes
        // itself and finishes the activity, and the return skips the progress dialog.
        if (arguments == null || !requireArguments().containsKey("open_tok")) {
            finishCall()
            return
        }

        // This fragment is passed as the key listener, so a back press during registration reaches
        // onKey. onConnectionCreated dismisses the dialog.
        progressDialog?.show(
            requireContext(),
            MyDocApplication.getInstance().getResourceProvider().getString(R.string.registering_videocall_title),
            false, this
        )
        sessionInfo = requireArguments().getParcelable("open_tok")
        ongoingCallTitle = MyDocApplication.getInstance().getResourceProvider().getString(R.string.ongoing_call_title)
    }


    /**
     * Removes the fragment through the navigator and then finishes the hosting activity. The cast
     * requires the host to be an AppCompatActivity.
     */
    private fun finishCall() {
        MyDocApplication.getInstance().getFragmentNavigator().removeFragment(
            (activity as AppCompatActivity),
            this@VideoCallFragment
        )
        activity?.finish()
    }

    fun onExitRequested() {
        finishCall()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        // The layout's viewModel variable receives the resource provider, not the
        // VideoSessionViewModel.
        binding?.viewModel = MyDocApplication.getInstance().getResourceProvider()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before connectSession starts, so handlers for connection, timer
        // and activity changes exist before any session callback.
        observeViewModel()
        connectSession()
    }

    /**
     * Builds a session only when none exists. The second builder argument comes from
     * getTokenFromSession; if that throws OpenTokException, the trace is printed and null is
     * passed. All listeners are registered before connect(), so no early callback is missed.
     */
    private fun connectSession() {
        session ?: Session.Builder(
            context, try {
                sessionViewModel?.getTokenFromSession(sessionInfo?.sessionId)
            } catch (e: VideoTabUtils.OpenTokException) {
                e.printStackTrace()
                null
            }, sessionInfo?.sessionId
        ).build().apply {
            session = this
            setSessionListener(this@VideoCallFragment)
            setConnectionListener(this@VideoCallFragment)
            setReconnectionListener(this@VideoCallFragment)
            setArchiveListener(this@VideoCallFragment)
            setStreamPropertiesListener(this@VideoCallFragment)
            connect(sessionInfo?.token)
        }
    }

    /**
     * Every call hides the status text and restarts the timer (stop, then start). The Publisher is
     * built only on the first call. It gets its listener before publish; a publish exception is
     * only logged, and the control view still receives the publisher.
     */
    private fun startPublisher() {
        setStatusVisibility(View.GONE, true)
        sessionViewModel?.stopTimer()
        sessionViewModel?.startTimer()
        if (publisher != null) return
        Publisher.Builder(context).build().apply {
            publisher = this
            publisher?.setPublisherListener(this@VideoCallFragment)
            // Tapping the own video toggles the control bars and runs the same status toggle as
            // onAudioOnlyTapped.
            binding?.publisherView?.attachPublisher(this, View.OnClickListener {
                toggleControlsVisibility()
                onAudioOnlyTapped()
            })
            MyDocApplication.getInstance().getLogglyLogger().logMessageAlt(getString(R.string.videocall_connected))
            try {
                session?.publish(this)
            } catch (e: Exception) {
                Logger.logError(TAG, "error on publish$e")
            }
            binding?.publisherControl?.setPublisher(publisher)
        }
    }

    /**
     * Flips the publisher controls between VISIBLE and GONE. The subscriber controls are flipped
     * only while a subscriber exists.
     */
    private fun toggleControlsVisibility() {
        binding?.publisherControl?.apply {
            val controlsVisible = publisherControlView.visibility == View.VISIBLE
            scheduleVisibility(if (controlsVisible) View.GONE else View.VISIBLE)
        }
        subscriber?.let {
            subscriberControlView.scheduleVisibility(
                if (binding?.subscriberControl?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            )
        }
    }

    private fun observeViewModel() {
        sessionViewModel?.connectionLiveData?.observe(viewLifecycleOwner, Observer {
            startPublisher()
        })

        sessionViewModel?.timerTextLiveData?.observe(viewLifecycleOwner, Observer { title ->
            textViewTime.text = title
        })
        // Swaps timeLabel between "lapsed" and "remaining", ignoring case. Any other value,
        // including null, becomes "lapsed".
        binding?.statusText?.setOnClickListener {
            sessionViewModel?.timeLabel =
                if (sessionViewModel?.timeLabel.equals("lapsed", true)) "remaining"
                else "lapsed"
        }

        // Each switch to false cancels all notifications, for example after onResume or after the
        // connection is destroyed.
        sessionViewModel?.activeLiveData?.observe(viewLifecycleOwner, Observer {
            if (!it) cancelCallNotification()
        })
        publisherControlView?.setOnEndCallClickListener(View.OnClickListener {
            onExitRequested()
        })
    }

    private fun cancelCallNotification() {
        if (!sessionViewModel?.activeLiveData?.value!!) {
            NotificationHelper.cancelAllNotifications(requireContext())
        }
    }

    private fun showLeaveWarning() {
        if (sessionViewModel?.activeLiveData?.value!!) {
            NotificationHelper.showVideoCallNotification(
                requireContext(),
                ongoingCallTitle!!, "", 222
            )
        }
    }

    /**
     * With progress=true, shows the blocking dialog with this fragment as key listener. Otherwise
     * it dismisses the dialog and shows displayMsg in a timed dialog.
     */
    private fun showReconnectStatus(progress: Boolean, displayMsg: String) {
        if (progress) {
            progressDialog?.run {
                show(requireContext(), displayMsg, false, this@VideoCallFragment)
            }
        } else {
            progressDialog?.run {
                dismissProgress()
            }
            AlertDialogs.showTimedDialog(displayMsg, 1000, context)
        }
    }

    /**
     * Back dismisses the dialog and exits the call, returning false. Every other key returns true,
     * so the dialog takes no action on it.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            progressDialog?.dismissProgress()
            onExitRequested()
            return false
        }
        return true
    }

    /** Session.SessionListener methods **/
    override fun onConnected(session: Session) {
        if (TextUtils.isEmpty(sessionInfo?.appointment).not()) {
            // This strips ".0" before parsing, so "30.0" becomes "30" and then 30. A value that is
            // still not an integer after that throws NumberFormatException. When the appointment is
            // empty or null, connectVideo is never called.
            timeLeft = sessionInfo?.appointment?.replace(".0", "")!!.trim().toInt()
            // Passes the value parsed above together with this client's connection id to the view
            // model.
            sessionViewModel?.connectVideo(timeLeft, session.connection.connectionId)
        }
    }


    /**
     * Acts only on a disconnect the fragment did not start. Status text is shown, and if the
     * fragment is still attached, a dialog appears. Its button disconnects, resets audio, cancels
     * the dialog and finishes the call, but stops after disconnect when the activity is already
     * gone.
     */
    override fun onDisconnected(p0: Session) {
        if (disconnecting) return
        setStatusVisibility(View.VISIBLE, false)
        if (context == null) {
            return
        }
        AlertDialogs.showMessageWithCallback(
            requireContext(),
            MyDocApplication.getInstance().getResourceProvider().getString(R.string.video_consults_session_disconnected_message),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                session?.run {
                    disconnect()
                }
                if (activity == null) return@OnClickListener
                sessionViewModel?.resetAudio(activity)
                dialogInterface!!.cancel()
                finishCall()
            })
    }

    /**
     * Queues a remote stream only in normal mode. subscribeToStream returns at once while a
     * subscriber exists, so extra streams wait in the list.
     */
    override fun onStreamReceived(p0: Session, stream: Stream) {
        Logger.logDebug(TAG, "onStreamReceived")
        // when subscribing to its own stream, the remote stream is not used here
        if (!sessionInfo?.subscribeToSelf!!) {
            streams.add(stream)
            subscribeToStream(stream)
        }
    }

    override fun onStreamDropped(p0: Session, stream: Stream) {
        Logger.logDebug(TAG, "onStreamDropped")
        // The stream leaves the list in every case. The subscriber is replaced only when the
        // dropped stream has the same streamId as the subscribed one.
        streams.remove(stream)
        if (!sessionInfo?.subscribeToSelf!!) {
            if (subscriber != null && subscriber!!.stream.streamId == stream.streamId) {
                binding?.subscriberView?.resetView()
                subscriber = null
                //now after removing stream from list lets check if we have to subscribe to other stream or not
                if (streams.isNotEmpty()) {
                    //now subscribe to this
                    subscribeToStream(streams[0])
                }
            }
        }
    }

    /**
     * Any session error marks the call inactive. SessionDisconnected is handed to the view model's
     * logger; every other code is shown as a long toast.
     */
    override fun onError(p0: Session, exception: OpentokError) {
        Logger.logDebug(
            TAG,
            "onError:: Session exception: " + exception.message + "Errorcode::->" + exception.errorCode
        )
        sessionViewModel?.activeLiveData?.value = false
        if (exception.errorCode != OpentokError.ErrorCode.SessionDisconnected)
            AlertDialogs.showLongToast(context, exception.message)
        else sessionViewModel?.logSessionError(exception, session)
    }

    /**
     * Hides the status text, closes any registering or reconnect dialog, and marks the call
     * active, which lets onPause post the ongoing-call notification.
     */
    override fun onConnectionCreated(p0: Session?, p1: Connection?) {
        Logger.logDebug(TAG, "onConnectionCreated(p0: Session?, p1: Connection?)")
        setStatusVisibility(View.GONE, true)
        progressDialog?.dismissProgress()
        sessionViewModel?.activeLiveData?.value = true
    }

    override fun onConnectionDestroyed(p0: Session, p1: Connection) {
        Logger.logDebug(TAG, "onConnectionDestroyed(p0: Session?, p1: Connection?)")
        // Shows the status text and marks the call inactive, so the observer cancels
        // notifications.
        setStatusVisibility(View.VISIBLE, true)
        sessionViewModel?.activeLiveData?.value = false
    }

    override fun onStreamVideoTypeChanged(
        p0: Session,
        p1: Stream,
        p2: Stream.StreamVideoType
    ) {
        Logger.logDebug(TAG, "onStreamVideoTypeChanged")
    }

    override fun onStreamVideoDimensionsChanged(p0: Session, p1: Stream, p2: Int, p3: Int) {
        Logger.logDebug(TAG, "onStreamVideoDimensionsChanged")
    }

    override fun onStreamHasVideoChanged(p0: Session, p1: Stream?, p2: Boolean) {
        Logger.logDebug(TAG, "onStreamHasVideoChanged")
    }

    override fun onStreamHasAudioChanged(p0: Session, stream: Stream, p2: Boolean) {
        Logger.logDebug(TAG, "onStreamHasAudioChanged")
    }

    override fun onReconnected(p0: Session?) {
        Logger.logDebug(TAG, " onReconnected(p0: Session?)")
        // false dismisses the reconnect progress dialog and shows this message in the timed
        // dialog.
        showReconnectStatus(false, "Session has been reconnected")
    }

    override fun onReconnecting(p0: Session?) {
        Logger.logDebug(TAG, " onReconnecting(p0: Session?)")
        showReconnectStatus(
            true,
            MyDocApplication.getInstance().getResourceProvider().getString(R.string.video_reconnecting_msg)
        )
    }

    /**
     * Clears any running animation, then picks the fade from nameText's current visibility and the
     * animate flag, not from the target value. The target visibility is applied right after the
     * animation starts.
     */
    private fun setStatusVisibility(visibility: Int, animate: Boolean) {
        binding?.nameText?.clearAnimation()
        val animation = VideoTabUtils.createFadeAnimation(
            binding?.nameText?.visibility == View.VISIBLE,
            animate
        )
        binding?.nameText?.startAnimation(animation)
        binding?.nameText?.visibility = visibility
    }

    override fun onStreamCreated(p0: PublisherKit?, stream: Stream) {
        Logger.logDebug(TAG, "onStreamCreated(p0: PublisherKit?, stream: Stream")
        // In subscribeToSelf mode, this client's own published stream is queued and subscribed
        // when no subscriber exists. The publisher control and status views are shown in either
        // mode.
        if (sessionInfo?.subscribeToSelf!!) {
            streams.add(stream)
            if (subscriber == null) {
                //subscribe
                subscribeToStream(stream)
            }
            setStatusVisibility(View.GONE, true)
        }
        binding?.publisherControl?.scheduleVisibility(View.VISIBLE)
        binding?.publisherStatus?.scheduleVisibility(View.VISIBLE)
    }

    override fun onStreamDestroyed(p0: PublisherKit?, stream: Stream) {
        Logger.logDebug(TAG, "onStreamDestroyed(p0: PublisherKit?, stream: Stream")
        // Shows the status text. The unsubscribe step does nothing unless subscribeToSelf is set
        // and a subscriber exists.
        setStatusVisibility(View.VISIBLE, true)
        unsubscribeFromStream(stream)
    }

    private fun subscribeToStream(stream: Stream) {
        Logger.logDebug(TAG, "subscribeToStream")
        // Returns without work while a subscriber exists. Listeners are set before subscribe. The
        // loader is shown only when video is subscribed and is hidden by onConnected or
        // onVideoDataReceived.
        subscriber ?: Subscriber.Builder(context, stream).build()
            .apply {
                subscriber = this
                setSubscriberListener(this@VideoCallFragment)
                setVideoListener(this@VideoCallFragment)
                session!!.subscribe(subscriber)
                subscriberControlView?.setSubscriber(subscriber)
                if (subscriber!!.subscribeToVideo) subscriberView.showLoader()
            }
    }

    private fun unsubscribeFromStream(stream: Stream) {
        Logger.logDebug(TAG, "unsubscriberFromStream")
        // Compares the Stream objects with equals. When the removed stream was subscribed, the
        // video layout is cleared and the first remaining queued stream is subscribed.
        if (sessionInfo?.subscribeToSelf!! && subscriber != null) {
            streams.remove(stream)
            if (subscriber!!.stream == stream) {
                binding?.subscriberView?.clearVideoLayout()
                subscriber = null
                //now after removing stream from list lets check if we have to subscribe to other stream or not
                if (streams.isNotEmpty()) {
                    //now subscribe to this
                    subscribeToStream(streams[0])
                }
            }
        }
    }

    override fun onError(p0: PublisherKit?, p1: OpentokError?) {
        Logger.logDebug(TAG, "onError(p0: PublisherKit?, p1: OpentokError?) ")
    }

    /** SubscriberView.SubscriberListener methods **/
    override fun onSubscriberTapped() {
        toggleControlsVisibility()
    }


    override fun onAudioOnlyTapped(): Unit {
        Logger.logDebug(TAG, "onAudioOnlyClicked")
        // Toggles the publisher status. If archiving is on, it toggles again, so the widget ends
        // as it was: visible plus archiving gives two toggles and stays visible.
        if (publisher != null) {
            binding?.publisherStatus?.toggleVisibility()
            if (binding?.publisherStatus != null) {
                if (binding?.publisherStatus?.mIsArchivingOn!!) {
                    binding?.publisherStatus?.toggleVisibility()
                }
            }
        }
    }

    override fun onAudioOnlyEntered() {
        binding?.subscriberControl?.setSubscriberNameWithAnimation(
            MyDocApplication.getInstance().getResourceProvider().getString(R.string.audio_only_title)
        )
        // Each reported audio level is forwarded to the subscriber view while video is off.
        subscriber?.apply {
            setAudioLevelListener { _, audioLevel ->
                binding?.subscriberView?.setAudioLevel(audioLevel)
            }
        }
    }

    override fun onVideoResumed() {
        // An empty name clears the "audio only" label set in onAudioOnlyEntered.
        binding?.subscriberControl?.setSubscriberNameWithAnimation("")
    }

    override fun onError(p0: SubscriberKit, exception: OpentokError) {
        Logger.logDebug(
            TAG,
            "onError:: Session exception: " + exception.message + "Errorcode::->" + exception.errorCode
        )
        // Subscriber errors are only logged through the view model; call state is unchanged.
        sessionViewModel?.logSessionError(exception, session)
    }

    override fun onConnected(p0: SubscriberKit) {
        // Hides the loader shown by subscribeToStream and schedules the subscriber controls to
        // appear.
        binding?.subscriberView?.hideLoader()
        binding?.subscriberControl?.scheduleVisibility(View.VISIBLE)
    }

    override fun onDisconnected(p0: SubscriberKit) {
        Logger.logDebug(TAG, "onDisconnected")
    }

    override fun onVideoDataReceived(p0: SubscriberKit) {
        Logger.logDebug(TAG, "onVideoDataReceived")
        binding?.subscriberView?.hideLoader()
        // Returns after hiding the loader if the subscriber was cleared before this callback.
        // Otherwise it attaches the current subscriber and sets this fragment as its view's
        // listener.
        subscriber ?: return
        binding?.subscriberView?.attachSubscriber(subscriber!!)
        binding?.subscriberView?.setListener(this@VideoCallFragment)
    }

    override fun onVideoDisabled(subscriberKit: SubscriberKit, reason: String) {
        Logger.logDebug(TAG, "onVideoDisabled")
        // The audio-only view is shown only for the current subscriber. Reason "quality" raises
        // congestion to High and shows the quality widget.
        if (subscriber == subscriberKit)
            binding?.subscriberView?.showAudioOnly()
        if (reason == "quality") {
            binding?.subscriberQuality?.mCongestion = SubscriberQualityView.CongestionLevel.High
            binding?.subscriberQuality?.setSubscriberWidgetVisibility(View.VISIBLE)
        }
    }

    override fun onVideoEnabled(subscriberKit: SubscriberKit, reason: String) {
        Logger.logDebug(TAG, "onVideoEnabled")
        // The video view is restored only for the same subscriber instance. Reason "quality"
        // lowers congestion to Low and hides the widget.
        if (subscriber === subscriberKit)
            binding?.subscriberView?.showVideo()
        if (reason == "quality") {
            binding?.subscriberQuality?.mCongestion = SubscriberQualityView.CongestionLevel.Low
            binding?.subscriberQuality?.setSubscriberWidgetVisibility(View.GONE)
        }
    }

    override fun onVideoDisableWarning(p0: SubscriberKit) {
        Logger.logDebug(TAG, "onVideoDisableWarning")
        // A warning sets congestion to Mid and shows the widget; onVideoDisableWarningLifted
        // returns it to Low and hides it.
        binding?.subscriberQuality?.mCongestion = SubscriberQualityView.CongestionLevel.Mid
        subscriberQualityView.setSubscriberWidgetVisibility(View.VISIBLE)
    }

    override fun onVideoDisableWarningLifted(p0: SubscriberKit) {
        Logger.logDebug(TAG, "onVideoDisableWarningLifted")
        binding?.subscriberQuality?.mCongestion = SubscriberQualityView.CongestionLevel.Low
        binding?.subscriberQuality?.setSubscriberWidgetVisibility(View.GONE)
    }

    /** Session.ArchiveListener methods **/
    override fun onArchiveStarted(p0: Session?, p1: String, p2: String) {
        // Hides the publisher widget and turns archiving on, which onAudioOnlyTapped checks.
        // Controls are scheduled visible, and the subscriber's controls only when a subscriber
        // exists.
        Logger.logDebug(TAG, "onArchiveStarted(p0: Session?, p1: String, p2: String)")
        binding?.publisherStatus?.setPublisherWidgetVisibility(View.GONE)
        binding?.publisherStatus?.setArchivingOn(true)

        binding?.publisherControl?.scheduleVisibility(View.VISIBLE)
        subscriber?.let {
            binding?.subscriberControl?.scheduleVisibility(View.VISIBLE)
        }
    }


    override fun onArchiveStopped(p0: Session, p1: String) {
        Logger.logDebug(TAG, "onArchiveStopped(p0: Session, p1: String)")
        // Clears the archiving flag, so onAudioOnlyTapped goes back to a single toggle.
        binding?.publisherStatus?.setArchivingOn(false)
        subscriber?.let {

        }
    }

    companion object {
        /**
         * Log tag for every Logger call in this class.
         */
        private val TAG = VideoCallFragment::class.java.simpleName
    }
}
