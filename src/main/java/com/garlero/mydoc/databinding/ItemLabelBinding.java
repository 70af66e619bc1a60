/*
 * Binds a label item layout that has no variables. It finds the label text view by id and the root
 * RelativeLayout container through its binding tag, and its bind pass only clears the one dirty
 * bit.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class ItemLabelBinding extends EmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Only item_label is found by id, in slot 1, and slot 0 is the
        // tagged root container.
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_label, 1);
    }

    public ItemLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    private ItemLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange is never used here.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has.
                mDirtyFlags = 0x1L;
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
        // Returns true for any variable id, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // There are no expressions to write, so the bind pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
