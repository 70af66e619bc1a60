/*
 * An abstract binding base for a layout with a publisher video view and a subscriber video view,
 * their control, status and quality overlays, a divider and two text views, all kept in public
 * final fields. One bindable property, a LocalizedStrings resolver, has an abstract setter that
 * subclasses implement and a getter that returns the stored field.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.PublisherControlView;
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.PublisherStatusView;
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.PublisherView;
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberControlView;
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberQualityView;
import com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberView;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class PublisherBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final PublisherControlView publisherControl;
    @NonNull
    public final PublisherStatusView publisherStatus;
    @NonNull
    public final PublisherView publisherView;
    @NonNull
    public final SubscriberControlView subscriberControl;
    @NonNull
    public final SubscriberQualityView subscriberQuality;
    @NonNull
    public final SubscriberView subscriberView;
    @NonNull
    public final MaterialTextView statusText;
    @NonNull
    public final MaterialTextView nameText;
    @Bindable
    protected LocalizedStrings viewModel;

    /**
     * Several parameters are stored under other names: ovCPublisher becomes publisherControl,
     * ovPublisher becomes publisherStatus, publisher becomes publisherView, subscriberController
     * becomes subscriberControl, txtStatus becomes statusText and userName becomes nameText.
     * Arguments are matched by position, so views of the same type must arrive in this order.
     */
    protected PublisherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , View divider
        , PublisherControlView ovCPublisher
        , PublisherStatusView ovPublisher
        , PublisherView publisher
        , SubscriberControlView subscriberController
        , SubscriberQualityView subscriberQuality
        , SubscriberView subscriberView
        , MaterialTextView txtStatus
        , MaterialTextView userName
    ) {
        // The local field count comes from the subclass and is handed unchanged to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.publisherControl = ovCPublisher;
        this.publisherStatus = ovPublisher;
        this.publisherView = publisher;
        this.subscriberControl = subscriberController;
        this.subscriberQuality = subscriberQuality;
        this.subscriberView = subscriberView;
        this.statusText = txtStatus;
        this.nameText = userName;
    }
    public abstract void setViewModel(@Nullable LocalizedStrings viewModel);

    /**
     * Returns the stored resolver without notifying anyone or rebinding.
     */
    @Nullable
    public LocalizedStrings getViewModel() {
        return viewModel;
    }
}
