/*
 * Binds localized text into a card-payment screen's toolbar title and submit button label.
 * setBaseStrings stores the LocalizedStrings in the inherited mViewModel, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags,
 * looks up both texts by key and applies them. The card input widget, description text and loader
 * are cast and handed to the superclass but receive no values here.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class PaymentCardBinding extends CardPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_input_widget, 3);
        sViewsWithIds.put(R.id.txt_payment_desc, 4);
        sViewsWithIds.put(R.id.loader, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // State variables
    private long mDirtyFlags = -1L;
    @Override
    public void setBaseStrings(@Nullable com.garlero.mydoc.localization.LocalizedStrings ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the strings as changed. With 0x2 already set from the constructor, the
            // flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 34, which is the same id setVariable accepts.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen under one lock, so a concurrent setBaseStrings cannot have its
        // bit wiped without a later bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;
        // Both values stay null when viewModel is null, and the button and toolbar then receive
        // null text.
        java.lang.String viewModelGetStringByKeyToolbarResourcesGetStringR_string_payment_add_card_title = null;
        java.lang.String viewModelGetStringByKeySubmitButtonResourcesGetStringR_string_submit_button_title = null;

        // Each resource string's value serves as the lookup key. For example, the
        // submit_button_title text is used for the button.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {

            // read viewModel.getStringByKey(toolbar.getResources().getString(R.string.payment_add_card_title))
            viewModelGetStringByKeyToolbarResourcesGetStringR_string_payment_add_card_title = viewModel.getStringByKey(toolbar.getResources().getString(R.string.payment_add_card_title));
            // read viewModel.getStringByKey(submitButton.getResources().getString(R.string.submit_button_title))
            viewModelGetStringByKeySubmitButtonResourcesGetStringR_string_submit_button_title = viewModel.getStringByKey(submitButton.getResources().getString(R.string.submit_button_title));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewModelGetStringByKeySubmitButtonResourcesGetStringR_string_submit_button_title);
            // The toolbar title is set through setTitle directly rather than the TextView adapter
            // used for the button.
            this.toolbar.setTitle(viewModelGetStringByKeyToolbarResourcesGetStringR_string_payment_add_card_title);
        }
    }
    public PaymentCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses six slots, one more than the highest index, which is 5 for the loader.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed to the superclass: submit button 2, card widget 3, loader 5, toolbar
        // 1, description 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (com.stripe.android.view.CardMultilineWidget) bindings[3]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[5]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.garlero.mydoc.common_views.MyDocsSpannableTextView) bindings[4]
            );
        // Clears the tags that located the bound views, before invalidateAll schedules the first
        // bind.
        this.submitButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first bind runs with whatever strings are present, possibly none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 34 calls setBaseStrings. Other ids return false.
        if (34 == variableId) {
            setBaseStrings((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
