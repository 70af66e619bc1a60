/*
 * Binds a video call screen whose root is a RelativeLayout holding subscriber and publisher views,
 * their control, status and quality views, a time text, a bottom layout and a name text. Only the
 * name text has a binding expression: it shows the string that the bound LocalizedStrings returns
 * for the key read from the waiting_for_professional_title resource. The dirty flags work as in
 * the other single-variable bindings. setViewModel (id 34) sets bit 0x1 and invalidateAll sets bit
 * 0x2, and executeBindings rewrites the name text whenever either bit was set.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;
import com.garlero.mydoc.localization.LocalizedStrings;

public class VideoCallBindingImpl extends PublisherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine views are found by id in slots 2 to 10. Slot 1, the name text, is found through its
        // layout tag, and slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.include_pd, 2);
        viewsWithIds.put(R.id.subscriberView, 3);
        viewsWithIds.put(R.id.publisherView, 4);
        viewsWithIds.put(R.id.subscriberControlView, 5);
        viewsWithIds.put(R.id.publisherStatusView, 6);
        viewsWithIds.put(R.id.textViewTime, 7);
        viewsWithIds.put(R.id.bottom_layout, 8);
        viewsWithIds.put(R.id.subscriberQualityView, 9);
        viewsWithIds.put(R.id.publisherControlView, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public VideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 11 slots, one more than the highest slot index used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private VideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. The two MaterialTextViews, slot 7 (time
        // text) and slot 1 (name text), have the same type, so swapping them would not fail at the
        // cast but would bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[2]
            , (com.garlero.mydoc.features.home.tabs.video.videocall.opentok.PublisherControlView) bindings[10]
            , (com.garlero.mydoc.features.home.tabs.video.videocall.opentok.PublisherStatusView) bindings[6]
            , (com.garlero.mydoc.features.home.tabs.video.videocall.opentok.PublisherView) bindings[4]
            , (com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberControlView) bindings[5]
            , (com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberQualityView) bindings[9]
            , (com.garlero.mydoc.features.home.tabs.video.videocall.opentok.SubscriberView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // Only the name text carries a binding tag apart from the root, so it is the only tag
        // cleared.
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 makes the first executeBindings fill the name text even before any
                // view model is set; in that case it sets a null text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the viewModel binding id, the only variable this layout declares.
        if (34 == variableId) {
            setViewModel((LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (a local field count of 0 is
        // passed to the superclass).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked block keeps bits set by a concurrent
        // setViewModel for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStringByKeyNameTextResourcesGetStringRWaitingPeriodForPeriodProfessionalPeriodTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = this.viewModel;

        // Example: flags 0x1 after setViewModel give 0x1 & 0x3 = 0x1, so the lookup reruns; with a
        // null view model the string is null.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read viewModel != null ? viewModel.getStringByKey(nameText.getResources().getString(R.string.waiting_for_professional_title)) : null
                    viewModelGetStringByKeyNameTextResourcesGetStringRWaitingPeriodForPeriodProfessionalPeriodTitle = ((viewModel) != (null)) ? (viewModel.getStringByKey(nameText.getResources().getString(R.string.waiting_for_professional_title))) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Unlike the other bindings here, setText is called directly on the view rather than
            // through TextViewBindingAdapter.
            this.nameText.setText(viewModelGetStringByKeyNameTextResourcesGetStringRWaitingPeriodForPeriodProfessionalPeriodTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
