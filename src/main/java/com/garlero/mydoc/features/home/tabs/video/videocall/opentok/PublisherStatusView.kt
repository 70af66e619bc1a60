/*
 * Status banner that shows an archiving label and icon while archiving is on. setArchivingOn
 * updates the label and icon and requests display, or hides the banner at once when archiving is
 * turned off. Display requests are delayed 7 seconds by scheduleVisibility, replacing any pending
 * one. setVisibilityAnimated checks mIsArchivingOn when it runs, so the root view only becomes
 * visible if archiving is still on at that moment.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall.opentok

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.StyledFrameLayout
import com.garlero.mydoc.features.home.tabs.video.VideoTabUtils

class PublisherStatusView(context: Context, attributeSet: AttributeSet?) :
    StyledFrameLayout(context, attributeSet) {
    private var handler: Handler? = null
    private var hideRunnable: Runnable? = null
    /**
     * Public, but setting it directly skips the label and icon updates that setArchivingOn makes.
     */
    var mIsArchivingOn = false
    override fun getLayoutResId(): Int {
        return R.layout.view_publisher_status
    }

    override fun applyAttributes(typedArray: TypedArray) {
        handler = Handler()
        setVisibilityAnimated(View.GONE, false)
    }

    private fun setVisibilityAnimated(visibility: Int, animated: Boolean) {
        clearAnimation()
        startAnimation(VideoTabUtils.createFadeAnimation(visibility == View.VISIBLE, animated))
        val statusView= findViewById<ConstraintLayout>(ViewIds.main_layout)
        // The inner layout always takes the requested visibility, whatever happens to the root
        // view.
        statusView.setVisibility(visibility)
        // Any request other than VISIBLE with archiving on sets the whole view GONE. A VISIBLE
        // request with archiving on makes the root view visible as well.
        if (visibility == View.VISIBLE && mIsArchivingOn) {
            val statusView= findViewById<ConstraintLayout>(ViewIds.main_layout)
            statusView.setVisibility(View.VISIBLE)
            this.setVisibility(View.VISIBLE)
        } else {
            this.setVisibility(View.GONE)
        }
    }

    fun scheduleVisibility(visibility: Int) {
        if (hideRunnable != null) {
            handler?.removeCallbacks(hideRunnable!!)
        }
        hideRunnable = Runnable { setPublisherWidgetVisibility(visibility) }
        handler?.postDelayed(hideRunnable!!, 7000)
    }

    fun toggleVisibility() {
        val statusView= findViewById<ConstraintLayout>(ViewIds.main_layout)
        // Decides from the inner layout, not the root, so a banner whose inner layout is visible
        // but whose root is GONE schedules GONE.
        if (statusView.getVisibility() == View.VISIBLE) {
            scheduleVisibility(View.GONE)
        } else {
            scheduleVisibility(View.VISIBLE)
        }
    }

    fun setArchivingOn(onOff: Boolean) {
        mIsArchivingOn = onOff
        if (onOff) {
            findViewById<TextView>(ViewIds.statusLabel).text =
                MyDocApplication.provideComponent().stringProvider().getString(R.string.archiving_on_title)
            findViewById<AppCompatImageButton>(ViewIds.archiving).isSelected = true
            scheduleVisibility(View.VISIBLE)
        } else {
            // Hides at once; a VISIBLE runnable still pending will later leave the root GONE,
            // because mIsArchivingOn is now false.
            setPublisherWidgetVisibility(View.GONE)
        }
    }

    fun setPublisherWidgetVisibility(visibility: Int) {
        setVisibilityAnimated(visibility, true)
    }
}
