/*
 * Binds a card layout to three plain values: a message shown in the label, and two ints turned
 * into solid-color backgrounds for the icon and the inner ConstraintLayout. Each setter stores its
 * value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits, then updates only the views whose bit, or the invalidate bit 0x8, is set. The views
 * are found by mapBindings and handed to CardImageBinding.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlero.mydoc.R;

public class DividerCardBindingImpl extends CardImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline has no bound value and is found by id into slot 4. Slots 0 to 3 are the
        // card, the inner layout, the icon and the label.
        sViewsWithIds.put(R.id.divider_guideline, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DividerCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DividerCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.icon.setTag(null);
        this.card.setTag(null);
        // rootLayout comes from slot 1, while slot 0 holds the card.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate is bit 0x8 here, one above the three variable bits, and it lies
                // inside all three masks used in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Ids 52, 3 and 27 are the ones announced by setMessage, setLabelRes and setColorRes. The
        // int casts unbox the value, so those two ids need a non-null Integer or they throw
        // NullPointerException, and other types throw ClassCastException.
        if (52 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setLabelRes((int) variable);
        }
        else if (27 == variableId) {
            setColorRes((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setLabelRes(int LabelRes) {
        this.mLabelRes = LabelRes;
        synchronized(this) {
            // Each variable has its own bit (message 0x1, labelRes 0x2, colorRes 0x4), so only the
            // views that depend on the changed value are rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setColorRes(int ColorRes) {
        this.mColorRes = ColorRes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so there are no observed fields to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so setter calls made during this
            // pass are kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String message = mMessage;
        int labelRes = mLabelRes;
        int colorRes = mColorRes;

        // 0xc is colorRes (0x4) plus invalidate (0x8). For example, setColorRes alone leaves 0x4,
        // which passes this test but fails 0xa and 0x9, so only the icon background changes.
        // convertColorToDrawable wraps the int in a ColorDrawable.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, androidx.databinding.adapters.Converters.convertColorToDrawable(colorRes));
        }
        // 0xa is labelRes (0x2) plus invalidate (0x8), so the inner layout's background follows
        // labelRes through the same conversion.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(labelRes));
        }
        // 0x9 is message (0x1) plus invalidate (0x8), and a null message is passed on unchanged.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): labelRes
        flag 2 (0x4L): colorRes
        flag 3 (0x8L): null
    flag mapping end*/
}
