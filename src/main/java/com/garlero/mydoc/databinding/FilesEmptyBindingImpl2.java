/*
 * Binds an empty-list screen whose root is a ConstraintLayout holding a list, a loader and one
 * text view, and fills that text view with a string looked up from the bound LocalizedStrings. The
 * setViewModel method, and setVariable with id 34, store the view model, set dirty bit 0x1 and
 * request a rebind; invalidateAll sets bit 0x2 instead. When executeBindings runs, it takes and
 * clears the flags under the object lock. If either bit was set, it reads the
 * files_empty_instruction_title resource, passes that as the key to getStringByKey and writes the
 * result to the text view, or writes null when no view model is bound.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;
import com.garlero.mydoc.localization.LocalizedStrings;

public class FilesEmptyBindingImpl2 extends FilesListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Only views that have no binding expression are listed here, by id and slot: the list in
        // slot 2 and the loader in slot 3. The root in slot 0 and the text view in slot 1 are
        // found through their layout tags instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rv, 2);
        viewsWithIds.put(R.id.loader, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FilesEmptyBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 4 slots, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private FilesEmptyBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order (loader, list, text view), not slot
        // order, so a reordered slot or parameter here shows up as a ClassCastException or as the
        // wrong view being bound.
        super(bindingComponent, root, 0
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that mapBindings used to find these views are cleared so they don't linger on
        // the views, and setRootTag then ties this binding to the root view.
        this.rootView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Without this first invalidation no bits would be set for the initial pass, and the text
        // view would keep its layout text until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit, but the 0x3 mask in
                // executeBindings covers both bits, so a full pass still happens.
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
        // 34 is the binding id of the viewModel variable. Any other id returns false, which tells
        // the caller that this layout has no such variable.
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
        // No observable fields are tracked, since a local field count of 0 is passed to the
        // superclass, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step. A setter that runs during the pass
            // sets fresh bits, and those bits start the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStringByKeyEmptyTextResourcesGetStringRFilesPeriodEmptyPeriodInstructionPeriodTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = this.viewModel;

        // Example: after only setViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1 is nonzero, so
        // the lookup runs again; with flags 0 the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read viewModel != null ? viewModel.getStringByKey(emptyText.getResources().getString(R.string.files_empty_instruction_title)) : null
                    viewModelGetStringByKeyEmptyTextResourcesGetStringRFilesPeriodEmptyPeriodInstructionPeriodTitle = ((viewModel) != (null)) ? (viewModel.getStringByKey(emptyText.getResources().getString(R.string.files_empty_instruction_title))) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelGetStringByKeyEmptyTextResourcesGetStringRFilesPeriodEmptyPeriodInstructionPeriodTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
