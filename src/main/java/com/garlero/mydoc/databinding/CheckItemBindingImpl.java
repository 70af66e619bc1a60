/*
 * Binds a checklist row. setDescription stores the text, marks bit 0x1 dirty and requests a
 * rebind, and executeBindings later copies the stored description into descriptionText. The
 * constructor maps the inflated views into a five-slot array, hands them to the base class, then
 * marks everything dirty so the first pass writes the text. Dirty bits are read and cleared under
 * the object lock, so an update arriving during a pass schedules another pass instead of being
 * lost.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlero.mydoc.R;

public class CheckItemBindingImpl extends CheckItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Views without binding expressions are found by id and placed into these array slots.
        // Slots 0 and 1 hold the tagged root and description views.
        VIEW_IDS.put(R.id.check_box, 2);
        VIEW_IDS.put(R.id.txt_desc, 3);
        VIEW_IDS.put(R.id.vw_mc_issued, 4);
    }

    private long mDirtyFlags = -1L;

    public CheckItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private CheckItemBindingImpl(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // The casts depend on slot order: index 0 is the root layout, 1 the description text, and
        // 2 to 4 come from VIEW_IDS.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[2]
                , (RelativeLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[4]);
        this.itemLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full refresh. With 0x1 it falls under the 0x3 mask in
            // executeBindings, so either bit rewrites the text.
            mDirtyFlags = 2;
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
        boolean isVariableSet = false;
        // Only variable id 52 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (52 == variableId) {
            isVariableSet = true;
            setDescription((java.lang.String) variable);
        }
        return isVariableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDescription(@Nullable java.lang.String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String description;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        description = this.description;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }
}
