/*
 * Binds a screening-results list screen whose only data-driven view is the toolbar title, taken
 * from a LocalizedStrings model. The constructor maps three slots, passes the list view and
 * toolbar to ListLayoutBinding and schedules a full rebind. setModel marks the model dirty, and
 * executeBindings then resolves and writes the title.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class ScreeningResultsBinding extends ListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 0: model, bit 1: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // There are no included layouts; only the results list is located by id (slot 2), while
        // slot 0 is the root and slot 1 the tagged toolbar.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_screening_results, 2);
    }

    public ScreeningResultsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScreeningResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[2]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind bit; it falls in the 0x3 mask just like the model bit.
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
        // Only id 34 is applied, through setModel; any other id returns false.
        if (34 == variableId) {
            setModel((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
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
            mDirtyFlags = 0;
        }
        com.garlero.mydoc.localization.LocalizedStrings Model = mModel;
        java.lang.String screenTitle = null;

        // The mask 0x3 covers both bits. Example: setModel leaves 0x1, and 0x1 & 0x3 = 1, so the
        // title is looked up again and rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves screenTitle null, and that null is still passed to setTitle.
                if (Model != null) {
                    // The key comes from a string resource read through the toolbar's Resources
                    // and is resolved by the model.
                    screenTitle = Model.getStringByKey(this.toolbar.getResources().getString(R.string.health_screening_results_screen_title));

                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbar.setTitle(screenTitle);
        }
    }
}
