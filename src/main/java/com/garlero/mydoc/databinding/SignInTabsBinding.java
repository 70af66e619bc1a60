/*
 * Binds a localized title into the toolbar of a sign-in screen that also has mail and phone tabs,
 * a view pager, a child fragment container and a loader. setStrings stores the strings, sets bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings clears the flags and
 * sets the toolbar title from the sign_in_title key. Only the toolbar receives a value; the other
 * views are located and handed to the superclass.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class SignInTabsBinding extends TabbedFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.tab_by_mail, 3);
        sViewsWithIds.put(R.id.tab_by_phone, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.child_container, 6);
        sViewsWithIds.put(R.id.loader, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // State variables
    private long mDirtyFlags = -1L;
    @Override
    public void setStrings(@Nullable com.garlero.mydoc.localization.LocalizedStrings ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks new strings. Together with 0x2 from invalidateAll, the flags read 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and reset share the lock with setStrings, so a change made mid-bind leaves
            // a bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;
        // Stays null when no strings are set, so the toolbar title becomes null.
        java.lang.String viewModelGetStringByKeyToolbarResourcesGetStringR_string_signInTitle = null;

        // The sign_in_title resource value is the key passed to getStringByKey.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {

            // read viewModel.getStringByKey(toolbar.getResources().getString(R.string.sign_in_title))
            viewModelGetStringByKeyToolbarResourcesGetStringR_string_signInTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.sign_in_title));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setTitle(viewModelGetStringByKeyToolbarResourcesGetStringR_string_signInTitle);
        }
    }
    public SignInTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eight slots, for indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SignInTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes views in superclass order: container 6, loader 7, mail tab 3, phone tab 4, tab
        // layout 2, toolbar 1, view pager 5.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[7]
            , (com.google.android.material.tabs.TabItem) bindings[3]
            , (com.google.android.material.tabs.TabItem) bindings[4]
            , (com.garlero.mydoc.common_views.MyDocTabLayout) bindings[2]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and toolbar had tags to clear; the rest were found by id.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the title is bound on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending 0x1 bit. 0x2 alone still triggers a full
                // bind.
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
        // Id 34 goes to setStrings. Any other id returns false.
        if (34 == variableId) {
            setStrings((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this returns false for any change.
        return false;
    }
}
