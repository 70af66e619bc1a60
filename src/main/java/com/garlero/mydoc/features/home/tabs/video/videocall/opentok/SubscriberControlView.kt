/*
 * Overlay for the remote subscriber that shows its name and a mute button for its incoming audio.
 * setSubscriber wires the mute button and requests display. scheduleVisibility refreshes the name
 * and mute state, then applies the visibility 200 ms later, cancelling any earlier pending
 * request. setSubscriberWidgetVisibility applies a change at once with a fade, and
 * setSubscriberNameWithAnimation writes a name and fades the label out over 3 seconds.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall.opentok

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.StyledFrameLayout
import com.garlero.mydoc.features.home.tabs.video.VideoTabUtils
import com.garlero.mydoc.logging.Logger
import com.google.android.material.textview.MaterialTextView
import com.opentok.android.Subscriber

class SubscriberControlView(context: Context, attrs: AttributeSet?) :
    StyledFrameLayout(context, attrs) {

    private var handler: Handler? = null
    private var hideRunnable: Runnable? = null
    private var subscriber: Subscriber? = null

    override fun getLayoutResId(): Int {
        return R.layout.view_subscriber_control
    }

    override fun applyAttributes(typedArray: TypedArray) {
        handler = Handler()
        // Starts hidden; this call is direct, so no handler delay applies here.
        setSubscriberWidgetVisibility(View.GONE)
    }

    private fun setVisibilityAnimated(visibility: Int, animated: Boolean) {
        clearAnimation()
        startAnimation(VideoTabUtils.createFadeAnimation(visibility == View.VISIBLE, animated))
        setVisibility(visibility)
    }

    fun scheduleVisibility(visibility: Int) {
        updateName()
        if (hideRunnable != null) {
            handler?.removeCallbacks(hideRunnable!!)
        }
        hideRunnable = Runnable { setSubscriberWidgetVisibility(visibility) }
        handler?.postDelayed(hideRunnable!!, 200)
    }

    fun updateName() {
        // This default is shown as is when there is no subscriber, since only the let block
        // replaces it.
        var name = "Doctor"
        subscriber?.let {
            // Both branches use the stream name. Without a stream or name the default is kept.
            name = if (it.stream?.name?.startsWith("doctor_") == true) {
                subscriber?.stream?.name ?: name
            } else {
                subscriber?.stream?.name ?: name
            }
            val muteButton= findViewById<AppCompatImageButton>(ViewIds.muteSubscriber)
            // Selected means the subscriber is set to receive audio.
            muteButton.setSelected(it.subscribeToAudio)
        }
        val subscriberName = findViewById<TextView>(ViewIds.subscriberName)
        subscriberName.setText(name)
    }

    fun setSubscriber(subscriber: Subscriber?) {
        this.subscriber = subscriber
        // A null subscriber leaves any earlier click listener in place; onMuteClick then does
        // nothing because it checks the field.
        subscriber?.let {
            val muteButton = findViewById<AppCompatImageButton>(ViewIds.muteSubscriber)
            muteButton.setOnClickListener { onMuteClick() }

            scheduleVisibility(View.VISIBLE)
        }
    }

    private fun onMuteClick() {
        if (subscriber != null) {
            Logger.logDebug("SubscriberControlView", "onMuteSubscriber")
            if (subscriber != null) {
                // Flips the audio subscription; the button is then resynced from the value the
                // subscriber reports.
                subscriber!!.subscribeToAudio = !subscriber!!.subscribeToAudio
            }
            findViewById<AppCompatImageButton>(ViewIds.muteSubscriber).setSelected(subscriber!!.subscribeToAudio)
        }
    }

    fun setSubscriberNameWithAnimation(name: String) {
        findViewById<MaterialTextView>(ViewIds.subscriberName).text = name
        val anim = AlphaAnimation(1.0f, 0.0f)
        // Because fillAfter is not set, the label returns to full opacity when the 3000 ms fade
        // ends.
        anim.duration = 3000
        findViewById<MaterialTextView>(ViewIds.subscriberName).startAnimation(anim)
    }

    fun setSubscriberWidgetVisibility(visibility: Int) {
        setVisibilityAnimated(visibility, true)
    }
}
