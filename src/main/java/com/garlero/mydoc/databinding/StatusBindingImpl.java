/*
 * Sets up a status screen with toolbar, image, status text and loader views but no binding
 * expressions. The constructor maps them into five slots, hands four to ProfileHeaderBinding and
 * keeps the root ConstraintLayout itself. Since nothing is bound, executeBindings only clears the
 * pending flag and setVariable stores no value. The flag is read and written under the object
 * lock, matching how hasPendingBindings checks it.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.google.android.material.textview.MaterialTextView;

public class StatusBindingImpl extends ProfileHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // These slot numbers decide which array entry each view lands in, and the constructor
        // casts by the same indices, so both must change together.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.img_vw, 2);
        VIEW_IDS.put(R.id.txtIdStatus, 3);
        VIEW_IDS.put(R.id.loader, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public StatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (MyDocsLoadingSpin) bindings[4]
                , (MyDocToolbar) bindings[1]
                , (MaterialTextView) bindings[3]
        );
        // The root is not passed to the superclass, so it is kept here and its layout tag cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only records that a pass is pending; executeBindings has nothing to
            // write.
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
        // Accepts any variable id as handled without storing a value.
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
