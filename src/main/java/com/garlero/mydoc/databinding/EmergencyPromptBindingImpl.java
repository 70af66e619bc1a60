/*
 * Binds the emergency prompt screen's toolbar title and question text to a LocalizedStrings
 * object. The constructor finds the views with mapBindings, passes them to EmergencyPromptBinding
 * and schedules a first bind. setViewModel and invalidateAll mark mDirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under a lock and, when the view-model or
 * invalidate bit is set, looks up both strings and writes them to the views.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlero.mydoc.R;

public class EmergencyPromptBindingImpl extends EmergencyPromptBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // img_icon, btn_yes and btn_none are found by id into slots 3, 4 and 5. Slot 5 is passed
        // to the superclass as btnNo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.btn_yes, 4);
        sViewsWithIds.put(R.id.btn_none, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EmergencyPromptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EmergencyPromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only these views were found by binding tags, so their tags are cleared here.
        this.toolbar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This must follow the field assignments, because the rebind it requests reads toolbar and
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit 0x2 lies inside the 0x3 mask, so both strings are recomputed
                // and written.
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
        // 34 is the id that setViewModel announces, and any other id returns false.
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
            // This pairs with the locked snapshot in executeBindings, so the bit is never cleared
            // without being seen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so later setter calls mark the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStringByKeyToolbarResourcesStri = null;
        java.lang.String viewModelGetStringByKeyToolbarResourcesStg = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;

        // For example, setViewModel(null) leaves 0x1, and 0x1 & 0x3 = 1, so this block runs. The
        // null check then skips the lookups, and both views receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                // The first result, despite its toolbar name, holds the question text read through
                // title's resources and is written to title. The second holds the screen title and
                // goes to the toolbar.
                if (viewModel != null) {
                    // read viewModel.getStringByKey(@string/emergency_question_title)
                    viewModelGetStringByKeyToolbarResourcesStri = viewModel.getStringByKey(title.getResources().getString(R.string.emergency_question_title));
                    // read viewModel.getStringByKey(@string/emergency_screen_title)
                    viewModelGetStringByKeyToolbarResourcesStg = viewModel.getStringByKey(toolbar.getResources().getString(R.string.emergency_screen_title));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbar.setTitle(viewModelGetStringByKeyToolbarResourcesStg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelGetStringByKeyToolbarResourcesStri);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
