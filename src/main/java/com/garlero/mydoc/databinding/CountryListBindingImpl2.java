/*
 * Sets up a country list screen whose layout has no binding expressions. The constructor locates
 * the root, toolbar, two recycler views and the loader into a five-slot array and passes all but
 * the root to ListLayoutBinding2. With no variables, executeBindings only clears the dirty flag
 * and setVariable stores nothing. invalidateAll and hasPendingBindings still keep the flag under
 * the object lock, so pending-binding checks and rebind scheduling behave as for any binding.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;

public class CountryListBindingImpl2 extends ListLayoutBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Each id decides the array slot its view lands in, and the constructor casts by those
        // same indices. Slot 0 is reserved for the root ConstraintLayout.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.recycler_filtered_country, 2);
        VIEW_IDS.put(R.id.recycler_time_zone, 3);
        VIEW_IDS.put(R.id.loader, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CountryListBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private CountryListBindingImpl2(DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyDocsLoadingSpin) bindings[4],
                (RecyclerView) bindings[2], (RecyclerView) bindings[3],
                (MyDocToolbar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only records that a pass is pending; the pass itself does no view
            // work.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
