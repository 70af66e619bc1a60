// Written by hand: the views of fragment_video_main by id, read from a fragment (see ../ViewCache.kt).
package kotlinx.android.synthetic.main.fragment_video_main

import androidx.fragment.app.Fragment
import com.garlero.mydoc.R
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.PublisherControlView
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberControlView
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberQualityView
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberView
import com.google.android.material.textview.MaterialTextView
import kotlinx.android.synthetic.main.cachedView

/**
 * Each getter calls requireView, so it throws when the fragment has no view, before onCreateView
 * or after onDestroyView. The view it finds is cached on the fragment's root view under its id, so
 * a root that is created again looks its views up anew.
 */
val Fragment.publisherControlView: PublisherControlView
    get() = requireView().cachedView(R.id.publisherControlView)

val Fragment.subscriberControlView: SubscriberControlView
    get() = requireView().cachedView(R.id.subscriberControlView)

val Fragment.subscriberQualityView: SubscriberQualityView
    get() = requireView().cachedView(R.id.subscriberQualityView)

/**
 * If the view under this id is of another class, the getter throws ClassCastException when it
 * returns it.
 */
val Fragment.subscriberView: SubscriberView get() = requireView().cachedView(R.id.subscriberView)

val Fragment.textViewTime: MaterialTextView get() = requireView().cachedView(R.id.textViewTime)
