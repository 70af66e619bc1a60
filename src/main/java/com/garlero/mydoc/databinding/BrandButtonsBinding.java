/*
 * Binds localized text into the brand screen's create-account button, sign-in button and
 * onboarding text. setViewModel stores the strings, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2 instead. executeBindings later takes and clears the flags under
 * the lock, looks up each label by key and writes the three texts. setVariable routes variable id
 * 34 to setViewModel, and onFieldChange never reacts because zero local fields are observed.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class BrandButtonsBinding extends AbstractBrandButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.group_brand, 4);
        sViewsWithIds.put(R.id.imgBrandLogo, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // State variables
    private long mDirtyFlags = -1L;
    @Override
    public void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the strings as changed. Combined with 0x2 from invalidateAll, the
            // flags become 0x3, which is the mask executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 34 are notified before the rebind is requested.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the same lock the setters use. A change arriving
            // during the bind therefore sets a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;
        // Each label defaults to null, so when viewModel is null the three views receive null
        // text.
        java.lang.String viewModelGetStringByKeyCreateAccountButtonResourcesGetStringR_string_createAccountButtonTitle = null;
        java.lang.String viewModelGetStringByKeyOnboardTextResourcesGetStringR_string_onboardText = null;
        java.lang.String viewModelGetStringByKeySignInButtonResourcesGetStringR_string_signInTitle = null;

        // Each lookup uses the string resource's value as the key into LocalizedStrings. For
        // example, the create_account_button_title resource text is passed to getStringByKey.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {

            // read viewModel.getStringByKey(createAccountButton.getResources().getString(R.string.create_account_button_title))
            viewModelGetStringByKeyCreateAccountButtonResourcesGetStringR_string_createAccountButtonTitle = viewModel.getStringByKey(createAccountButton.getResources().getString(R.string.create_account_button_title));
            // read viewModel.getStringByKey(onboardText.getResources().getString(R.string.bv_onboard_text))
            viewModelGetStringByKeyOnboardTextResourcesGetStringR_string_onboardText = viewModel.getStringByKey(onboardText.getResources().getString(R.string.bv_onboard_text));
            // read viewModel.getStringByKey(signInButton.getResources().getString(R.string.sign_in_title))
            viewModelGetStringByKeySignInButtonResourcesGetStringR_string_signInTitle = viewModel.getStringByKey(signInButton.getResources().getString(R.string.sign_in_title));
        }
        // Runs even when viewModel is null, so clearing the strings object also resets all three
        // labels to null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountButton, viewModelGetStringByKeyCreateAccountButtonResourcesGetStringR_string_createAccountButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signInButton, viewModelGetStringByKeySignInButtonResourcesGetStringR_string_signInTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardText, viewModelGetStringByKeyOnboardTextResourcesGetStringR_string_onboardText);
        }
    }
    public BrandButtonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 8 is one more than the highest index in sViewsWithIds, which is 7 for the
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BrandButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type: 1 is the onboarding text, 2 the create-account button,
        // 3 the sign-in button, and 4 to 7 come from the id map. The local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags that located these views during mapBindings, leaving the tags free.
        this.createAccountButton.setTag(null);
        this.signInButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first executeBindings fills every label even before a
        // strings object is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so a pending 0x1 bit is replaced. 0x2
                // alone still passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is ignored and reported as false, telling the caller the variable does not
        // belong to this layout.
        if (34 == variableId) {
            setViewModel((com.garlero.mydoc.localization.LocalizedStrings) variable);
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
