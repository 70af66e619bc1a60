/*
 * Shows a network congestion icon for the subscriber stream, chosen from mCongestion.
 * setSubscriberWidgetVisibility sets the icon for a VISIBLE request at call time. Every request is
 * then applied to the inner main_layout 500 ms later with a fade.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall.opentok

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.StyledFrameLayout
import com.garlero.mydoc.features.home.tabs.video.VideoTabUtils
import com.garlero.mydoc.logging.Logger

class SubscriberQualityView(context: Context, attributesSet: AttributeSet?) :
    StyledFrameLayout(context, attributesSet) {
    private var handler: Handler? = null
    /**
     * Read only when a VISIBLE request is made, so set it before calling
     * setSubscriberWidgetVisibility.
     */
    var mCongestion: CongestionLevel = CongestionLevel.Low
    override fun getLayoutResId(): Int {
        return R.layout.view_subscriber_quality
    }

    enum class CongestionLevel(level: Int) {
        /**
         * level is only a constructor parameter, not a property, so it cannot be read from the
         * constants.
         */
        High(2), Mid(1), Low(0)
    }

    override fun applyAttributes(typedArray: TypedArray) {
        handler = Handler()
        setSubscriberWidgetVisibility(View.GONE)
    }

    private fun setVisibilityAnimated(visibility: Int, animated: Boolean) {
        clearAnimation()
        startAnimation(VideoTabUtils.createFadeAnimation(visibility == View.VISIBLE, animated))
        val buttonsView= findViewById<ConstraintLayout>(ViewIds.main_layout)
        buttonsView.setVisibility(visibility)
    }

    private fun scheduleVisibility(visibility: Int) {
        // Earlier posts are not cancelled, so each call applies in order: VISIBLE and then GONE
        // within 500 ms shows the view and then hides it.
        handler?.postDelayed({
            setVisibilityAnimated(visibility, true)
        }, 500)
    }

    fun setSubscriberWidgetVisibility(visibility: Int) {
        when {
            visibility != View.VISIBLE -> Logger.logDebug("SubscriberQualityView", "Hidding subscriber quality")
            else -> {
                when (mCongestion) {
                    // Low sets no icon, keeping whichever one the layout or an earlier Mid or High
                    // call set.
                    CongestionLevel.Low -> {
                    }
                    CongestionLevel.Mid -> {
                        val quality= findViewById<AppCompatImageButton>(ViewIds.congestionIcon)
                        quality.setImageResource(R.drawable.ic_mid_congestion)
                    }
                    CongestionLevel.High -> {
                        val quality= findViewById<AppCompatImageButton>(ViewIds.congestionIcon)
                        quality.setImageResource(R.drawable.ic_high_congestion)
                    }
                }
            }
        }
        scheduleVisibility(visibility)
    }
}
