// Written by hand: the synthetic accessors of layout fragment_video_main (views of a Fragment),
// which the kotlin-android-extensions plugin would generate.
package kotlinx.android.synthetic.main.fragment_video_main

import androidx.fragment.app.Fragment
import com.garlero.mydoc.R
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.PublisherControlView
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberControlView
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberQualityView
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberView
import com.google.android.material.textview.MaterialTextView
import kotlinx.android.synthetic.findCachedViewById

val Fragment.publisherControlView: PublisherControlView
    get() = view!!.findCachedViewById(R.id.publisherControlView)

val Fragment.subscriberControlView: SubscriberControlView
    get() = view!!.findCachedViewById(R.id.subscriberControlView)

val Fragment.subscriberQualityView: SubscriberQualityView
    get() = view!!.findCachedViewById(R.id.subscriberQualityView)

val Fragment.subscriberView: SubscriberView get() = view!!.findCachedViewById(R.id.subscriberView)

val Fragment.textViewTime: MaterialTextView get() = view!!.findCachedViewById(R.id.textViewTime)
