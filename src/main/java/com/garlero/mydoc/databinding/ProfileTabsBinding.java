/*
 * Binds a tabbed profile layout to a LocalizedStrings object, so that the toolbar title shows the
 * string found under the me_title resource text. The public constructor has mapBindings gather 13
 * views, and the private constructor passes them to the parent class and schedules a first bind.
 * setViewModel and invalidateAll set bits in mDirtyFlags before requesting a rebind.
 * executeBindings takes and clears those bits under the instance lock and updates the title when
 * either bit is set. The tabs, pager and other views are only held by this binding and never
 * written here.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class ProfileTabsBinding extends TabbedPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 and 1 are the only ones left out of this table. They hold the coordinator layout
        // and the toolbar, whose binding tags the constructor clears.
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.cir_cv_vw, 4);
        sViewsWithIds.put(R.id.cir_img_vw, 5);
        sViewsWithIds.put(R.id.txt_pat_name, 6);
        sViewsWithIds.put(R.id.txt_dob, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.tab_profile, 9);
        sViewsWithIds.put(R.id.tab_emc, 10);
        sViewsWithIds.put(R.id.tab_case_notes, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }

    public ProfileTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one more than the highest slot, 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ProfileTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (com.google.android.material.tabs.TabItem) bindings[10]
            , (com.garlero.mydoc.common_views.MyDocTabLayout) bindings[8]
            , (com.google.android.material.tabs.TabItem) bindings[9]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        this.coordinatorLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The first pass sees only bit 1 and, with no view model yet, sets a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with bit 1, which executeBindings handles the same way as
            // a view model change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first pass, because the flag field starts
            // with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted. Other ids return false without touching state, and a
        // wrong object type for id 34 fails the cast.
        if (34 == variableId) {
            setViewModel((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, after construction the flags are 0x2. Setting a view model makes them
            // 0x3, and the next pass sees both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        // The rebind request lets the title update follow the new view model without the caller
        // invoking executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a bit set by a concurrent setViewModel for the
            // following pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String viewModelGetStringByKeyToolbarGetResourcesGetStringRMeTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;

        // A null view model leaves the title string null, so the title is cleared rather than left
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // The me_title resource is read through the toolbar's Resources, and its text
                    // is used as the lookup key.
                    viewModelGetStringByKeyToolbarGetResourcesGetStringRMeTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.me_title));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setTitle(viewModelGetStringByKeyToolbarGetResourcesGetStringRMeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
