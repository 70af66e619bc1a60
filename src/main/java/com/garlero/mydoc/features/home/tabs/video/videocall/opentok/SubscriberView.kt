/*
 * A frame layout that hosts a remote video subscriber and switches between its video and an
 * audio-only view. attachSubscriber must run first, because it puts the subscriber's view into the
 * video container, and showAudioOnly does nothing until a subscriber is set. The audioOnly flag,
 * set by showVideo and showAudioOnly, decides whether a tap also reports onAudioOnlyTapped and
 * whether setAudioLevel updates the meter. Each switch of mode is reported to the optional
 * listener.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall.opentok

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.StyledFrameLayout
import com.opentok.android.Subscriber

class SubscriberView(context: Context, attrs: AttributeSet?) : StyledFrameLayout(context, attrs),
    View.OnClickListener {

    /**
     * Makes the attached video fill the container in both directions.
     */
    private val videoLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    private var listener: SubscriberListener? = null
    var mSubscriber: Subscriber? = null
    var audioOnly = false


    override fun getLayoutResId(): Int {
        return R.layout.view_subscriber
    }

    public interface SubscriberListener {
        fun onVideoResumed()
        fun onAudioOnlyEntered()
        fun onSubscriberTapped()
        fun onAudioOnlyTapped()
    }

    public fun setListener(listener: SubscriberListener) {
        this.listener = listener
    }

    /**
     * The video view's clicks come back to onClick, which forwards taps to the listener.
     */
    fun attachSubscriber(subscriber: Subscriber) {
        this.mSubscriber = subscriber
        val videoLayout = findViewById<FrameLayout>(ViewIds.layout_video_audio)
        videoLayout.addView(subscriber.view, videoLayoutParams)
        subscriber.setStyle(
            "STYLE_VIDEO_SCALE",
            "STYLE_VIDEO_FILL"
        )
        subscriber.view.setOnClickListener(this)
    }

    fun showVideo() {
        audioOnly = false
        findViewById<FrameLayout>(ViewIds.layout_video_audio).visibility = View.VISIBLE
        findViewById<Group>(ViewIds.group_audio_only_view).visibility = View.GONE
        mSubscriber?.view?.visibility = View.VISIBLE
        listener?.onVideoResumed()
    }

    fun showLoader() {
        findViewById<ProgressBar>(ViewIds.loader_subscriber_view).visibility = View.VISIBLE
    }

    fun hideLoader() {
        findViewById<ProgressBar>(ViewIds.loader_subscriber_view).visibility = View.GONE
    }

    /**
     * Removes the subscriber's view from the container but keeps mSubscriber, then returns to
     * video mode, which also fires onVideoResumed.
     */
    fun resetView() {
        clearVideoLayout()
        showVideo()
        audioOnly = false
    }

    fun clearVideoLayout() {
        findViewById<FrameLayout>(ViewIds.layout_video_audio).removeAllViews()
    }

    fun showAudioOnly() {
        mSubscriber?.let {
            audioOnly = true
            findViewById<FrameLayout>(ViewIds.layout_video_audio).visibility = View.GONE
            findViewById<Group>(ViewIds.group_audio_only_view).visibility = View.VISIBLE
            mSubscriber?.view?.visibility = View.GONE
            listener?.onAudioOnlyEntered()
        }
    }

    /**
     * A tap always fires onSubscriberTapped, and in audio-only mode onAudioOnlyTapped follows it.
     */
    override fun onClick(v: View?) {
        listener?.onSubscriberTapped()
        if (audioOnly) {
            listener?.onAudioOnlyTapped()
        }
    }

    /**
     * Levels reach the meter only in audio-only mode; in video mode they are dropped.
     */
    fun setAudioLevel(audioLevel: Float) {
        if (audioOnly) {
            findViewById<AudioLevelView>(ViewIds.audio_level_view).setMeterValue(audioLevel)
        }
    }
}
