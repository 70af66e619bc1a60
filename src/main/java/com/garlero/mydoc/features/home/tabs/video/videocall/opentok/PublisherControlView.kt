/*
 * Overlay with mute, camera and end-call buttons for the local OpenTok publisher. applyAttributes
 * creates the handler and hides the overlay at once, and setPublisher wires the buttons and asks
 * for the overlay to appear. Show and hide requests go through scheduleVisibility, which first
 * syncs the button states with the publisher and then applies the change after 200 ms, replacing
 * any request still pending. The click handlers flip publishing of audio or video and keep each
 * button's selected state in step.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall.opentok

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.StyledFrameLayout
import com.garlero.mydoc.features.home.tabs.video.VideoTabUtils
import com.garlero.mydoc.logging.Logger
import com.opentok.android.Publisher

class PublisherControlView(context: Context, attrs: AttributeSet?) :
    StyledFrameLayout(context, attrs) {
    private var handler: Handler? = null
    private var hideRunnable: Runnable? = null
    private var publisher: Publisher? = null
    private var endCallListener: View.OnClickListener? = null
    /**
     * Tracks the camera state here, starting true; onToggleCameraClick flips this flag rather than
     * reading the publisher's current video state.
     */
    private var cameraOn = true
    override fun getLayoutResId(): Int {
        return R.layout.view_publisher_control
    }

    override fun applyAttributes(typedArray: TypedArray) {
        // This handler is bound to the looper of the thread that runs applyAttributes; until it
        // exists, scheduleVisibility posts nothing.
        handler = Handler()
        val endCallButton = findViewById<AppCompatButton>(ViewIds.endCall)
        endCallButton.setText(MyDocApplication.provideComponent().stringProvider().getString(R.string.end_call_title))
        // Hidden without animation, so the overlay starts out gone rather than fading out.
        setVisibilityAnimated(View.GONE, false)
    }

    private fun setVisibilityAnimated(visibility: Int, animated: Boolean) {
        clearAnimation()
        startAnimation(VideoTabUtils.createFadeAnimation(visibility == View.VISIBLE, animated))
        this.setVisibility(visibility)
    }

    fun setOnEndCallClickListener(endCallListener: View.OnClickListener) {
        this.endCallListener = endCallListener
    }

    fun scheduleVisibility(visibility: Int) {
        refreshButtons()
        // Cancelling the earlier runnable means only the last request within 200 ms takes effect:
        // VISIBLE and then GONE 100 ms later ends GONE.
        if (hideRunnable != null) {
            handler?.removeCallbacks(hideRunnable!!)
        }
        hideRunnable = Runnable { setPublisherWidgetVisibility(visibility) }
        handler?.postDelayed(hideRunnable!!, 200)
    }

    fun refreshButtons() {
        if (publisher != null) {
            val muteButton = findViewById<AppCompatImageButton>(ViewIds.mutePublisher)
            // The mute button is selected when audio is being published, while the camera button
            // is selected when video is off.
            muteButton.setSelected(publisher!!.getPublishAudio())
            val toggleCamera= findViewById<AppCompatImageButton>(ViewIds.img_toogle_camera)
            toggleCamera.setSelected(!publisher!!.getPublishVideo())
        }
    }

    fun setPublisher(publisher: Publisher?) {
        this.publisher = publisher
        if (publisher != null) {
            val muteButton = findViewById<AppCompatImageButton>(ViewIds.mutePublisher)
            muteButton.setOnClickListener { view -> onMuteClick() }
            val toggleCamera= findViewById<AppCompatImageButton>(ViewIds.img_toogle_camera)
            toggleCamera.setOnClickListener { onToggleCameraClick() }
            val endCallButton = findViewById<AppCompatButton>(ViewIds.endCall)
            // The listener is read at click time, so setOnEndCallClickListener may be called
            // before or after this; with none set, the click does nothing.
            endCallButton.setOnClickListener {
                if (endCallListener != null) {
                    endCallListener!!.onClick(findViewById<AppCompatButton>(ViewIds.endCall))
                }
            }
            scheduleVisibility(View.VISIBLE)
        }
    }

    private fun onMuteClick() {
        if (publisher != null) {
            Logger.logDebug("PublisherControlView", "muteSubscriber")
            if (publisher != null) {
                publisher!!.setPublishAudio(!publisher!!.getPublishAudio())
            }
            findViewById<AppCompatImageButton>(ViewIds.mutePublisher).setSelected(
                publisher!!.getPublishAudio()
            )
        }
    }

    private fun onToggleCameraClick() {
        if (publisher != null) {
            Logger.logDebug("PublisherControlView", "onToogleCamera")
            cameraOn = !cameraOn
            publisher!!.setPublishVideo(cameraOn)
            findViewById<AppCompatImageButton>(ViewIds.img_toogle_camera).setSelected(
                !publisher!!.getPublishVideo()
            )
        }
    }


    fun setPublisherWidgetVisibility(visibility: Int) {
        setVisibilityAnimated(visibility, true)
    }
}
