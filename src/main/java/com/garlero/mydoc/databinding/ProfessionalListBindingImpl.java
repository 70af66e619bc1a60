/*
 * Binds a list screen whose root is a ConstraintLayout holding two MyDocToolbar views, a
 * RecyclerView and a loading spinner, all driven by one LocalizedStrings variable. setViewModel
 * sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings treats either bit as a reason to
 * look up the top toolbar's search title and the bottom toolbar's save text again. No observable
 * object is registered, so nothing but those two calls causes a rebind.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.binding.MyDocToolbarBindings;
import com.garlero.mydoc.localization.LocalizedStrings;

public class ProfessionalListBindingImpl extends PublicGroupsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler and loader are resolved by view id into slots 3 and 4, and unlike the
        // toolbars they are not given setTag(null).
        sViewsWithIds.put(R.id.recycler_professional, 3);
        sViewsWithIds.put(R.id.loader, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    
    public ProfessionalListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfessionalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[2]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            );
        // Slot 0 is kept in this class rather than passed to the superclass constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.toolbarBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with the full-refresh bit, which mask 0x3
                // in executeBindings matches.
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
        // Id 34 is the only variable this layout accepts; any other returns false, and a value of
        // the wrong type throws ClassCastException.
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
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no property change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalizedStrings viewModel = this.viewModel;
        java.lang.String viewModelSaveButtonTitle = null;
        java.lang.String viewModelSearchByNameTitle = null;

        // Mask 0x3 matches both bits; with a null viewModel both texts stay null and are still
        // written, so setViewModel(null) gives dirty 0x1 and clears the toolbar title and menu
        // text.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelSaveButtonTitle = viewModel.getStringByKey(this.toolbarBottom.getResources().getString(R.string.save_button_title));
            viewModelSearchByNameTitle = viewModel.getStringByKey(this.toolbar.getResources().getString(R.string.search_by_name_title));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setTitle(viewModelSearchByNameTitle);
            MyDocToolbarBindings.setMenuText(this.toolbarBottom, viewModelSaveButtonTitle);
        }
    }
}
