/*
 * Binds the login tabs layout to a LocalizedStrings source, setting the toolbar title and its menu
 * text from localized keys. The constructor passes the tab views, pager, child container and
 * loader to MainTabsBinding, reserves one observed local field, and starts the first pass with
 * invalidateAll. Bits in mDirtyFlags record which inputs changed, and setViewModel, invalidateAll
 * and the observed field each set one. executeBindings takes and clears those bits under the
 * object lock. It writes the toolbar only when bit 0x2 or 0x4 is present.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class LoginTabsBinding extends MainTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 come from this table. Slot 0 is the root, and slot 1, the toolbar, is the
        // only view reached by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.tab_by_mail, 3);
        sViewsWithIds.put(R.id.tab_by_phone, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.child_container, 6);
        sViewsWithIds.put(R.id.loader, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public LoginTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 gives the binding one observed-field slot, local field 0, whose changes
        // are reported to onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[7]
            , (com.google.android.material.tabs.TabItem) bindings[3]
            , (com.google.android.material.tabs.TabItem) bindings[4]
            , (com.garlero.mydoc.common_views.MyDocTabLayout) bindings[2]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the invalidate bit is 0x4, because 0x1 and 0x2 are taken by the listener
                // and the view model.
                mDirtyFlags = 0x4L;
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
            // Id 34 goes to setViewModel and id 49 to setListener, and both count as set. Any
            // other id returns false.
            if (34 == variableId) {
                setViewModel((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else if (49 == variableId) {
                setListener((com.garlero.mydoc.features.login.PojoHolder.RegistrationPojo) variable);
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
            // 0x2 is the view-model bit; together with 0x4 it forms the 0x6 mask tested in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.garlero.mydoc.features.login.PojoHolder.RegistrationPojo Listener) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled. Any other id returns false, so no rebind is scheduled for
        // it.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.garlero.mydoc.features.login.PojoHolder.RegistrationPojo) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.garlero.mydoc.features.login.PojoHolder.RegistrationPojo ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which tells the ViewDataBinding base that
        // a rebind is due; other field ids return false. Because executeBindings tests 0x6, a pass
        // started by bit 0x1 alone clears the flags without writing the toolbar.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear share the setters' lock, so a bit set during the pass survives
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlero.mydoc.localization.LocalizedStrings viewModel = this.viewModel;
        java.lang.String viewModelStringByKeyToolbarResourcesGetStringRIdSubmitButtonTitle = null;
        java.lang.String viewModelStringByKeyToolbarResourcesGetStringRIdRegistrationTitle = null;

        // Example: flags of 0x2 from setViewModel give 0x2 & 0x6 = 2, so both strings are looked
        // up. Flags of 0x1 give 0 and the toolbar keeps its current title and menu text.
        if ((dirtyFlags & 0x6L) != 0) {


                // Both keys are read from the toolbar's resources before lookup. With a null view
                // model both strings stay null and are passed on as null.
                if (viewModel != null) {
                    // read viewModel.getStringByKey(toolbar.getResources().getString(R.string.submit_button_title))
                    viewModelStringByKeyToolbarResourcesGetStringRIdSubmitButtonTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.submit_button_title));
                    // read viewModel.getStringByKey(toolbar.getResources().getString(R.string.registration_title))
                    viewModelStringByKeyToolbarResourcesGetStringRIdRegistrationTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.registration_title));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbar.setTitle(viewModelStringByKeyToolbarResourcesGetStringRIdRegistrationTitle);
            com.garlero.mydoc.common_views.binding.MyDocToolbarBindings.setMenuText(this.toolbar, viewModelStringByKeyToolbarResourcesGetStringRIdSubmitButtonTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

}
