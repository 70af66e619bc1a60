/*
 * Binds the country-list screen's toolbar to a LocalizedStrings object. The views are found with
 * mapBindings and handed to FilesListBinding2. Any later setViewModel or invalidateAll call marks
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags and, if the
 * view-model or invalidate bit is set, looks up a title and a menu label and applies both to the
 * toolbar. The recycler, instruction text and loader are only found and exposed.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlero.mydoc.R;

public class CountryListBindingImpl extends FilesListBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 hold views found by id, slot 0 is the root layout and slot 1 the toolbar,
        // which together make the five-slot array requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.txt_instruction, 3);
        sViewsWithIds.put(R.id.loader, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CountryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CountryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root layout and the toolbar were found by binding tags, so only those two tags
        // are cleared.
        this.toolbar.setTag(null);
        setRootTag(root);
        // This runs after every field is assigned, because the rebind it requests reads toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit 0x2 is set here, and it falls inside the 0x3 mask, so
                // both toolbar values are applied again.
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
        // Id 34 matches the id that setViewModel announces. Other ids return false and leave the
        // state unchanged.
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
            // The OR keeps an invalidate bit that is already pending, and the lock pairs with the
            // snapshot in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so no observed field can ever change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so changes made while binding
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStringByKeyToolbarResourcesStri = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;
        java.lang.String viewModelGetStringByKeyToolbarResourcesStg = null;

        // 0x3 is the view-model bit plus the invalidate bit. For example, after invalidateAll, 0x2
        // & 0x3 = 2, so both lookups run.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves both strings null, and the null title and menu text are
                // still applied below.
                if (viewModel != null) {
                    // read viewModel.getStringByKey(@string/save_button_title)
                    viewModelGetStringByKeyToolbarResourcesStri = viewModel.getStringByKey(toolbar.getResources().getString(R.string.save_button_title));
                    // read viewModel.getStringByKey(@string/country_title)
                    viewModelGetStringByKeyToolbarResourcesStg = viewModel.getStringByKey(toolbar.getResources().getString(R.string.country_title));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The country string becomes the title, and the save-button string goes to the menu
            // text through MyDocToolbarBindings.setMenuText. The two local variable names do not
            // say which is which.
            this.toolbar.setTitle(viewModelGetStringByKeyToolbarResourcesStg);
            com.garlero.mydoc.common_views.binding.MyDocToolbarBindings.setMenuText(this.toolbar, viewModelGetStringByKeyToolbarResourcesStri);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
