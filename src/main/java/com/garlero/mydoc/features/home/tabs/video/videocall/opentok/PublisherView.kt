/*
 * Hosts the local publisher's video view inside main_layout, filling it with the video scaled to
 * fill and stacked above other surfaces.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall.opentok

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.StyledFrameLayout
import com.opentok.android.Publisher

class PublisherView(context: Context, attributesSet: AttributeSet?) :
    StyledFrameLayout(context, attributesSet) {

    private val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
    )

    fun attachPublisher(publisher: Publisher, onClickListener: View.OnClickListener) {
        val publisherView= findViewById<FrameLayout>(ViewIds.main_layout)
        // Adding the same publisher view again fails while it still has a parent.
        publisherView.addView(publisher.getView(), layoutParams)
        publisher.setStyle(
            "STYLE_VIDEO_SCALE",
            "STYLE_VIDEO_FILL"
        )
        publisher.view.setOnClickListener(onClickListener)
        // The cast throws ClassCastException if the publisher's view is not a GLSurfaceView. The
        // two z-order calls place its surface above other media surfaces and above the window.
        val publisherSurfaceView = publisher.view as GLSurfaceView
        publisherSurfaceView.setZOrderMediaOverlay(true)
        publisherSurfaceView.setZOrderOnTop(true)
    }
}
