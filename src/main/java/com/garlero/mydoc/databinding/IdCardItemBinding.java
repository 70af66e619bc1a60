/*
 * Binds a DoctorModel to a card row: its title goes into the name text, and the model itself is
 * stored as the tag on the check box and card view. setDoctor stores the model, sets dirty bit 0x1
 * and requests a rebind, and invalidateAll sets bit 0x2. executeBindings consumes both bits
 * through the 0x3 mask. setVariable routes id 15 to setDoctor.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class IdCardItemBinding extends IdCheckItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 and 4 come from ids. Slots 0 to 2 are found by their tags.
        sViewsWithIds.put(R.id.cir_cv_vw, 3);
        sViewsWithIds.put(R.id.cir_img_vw, 4);
    }

    /**
     * The card view is kept in this class as well as passed to the superclass, so executeBindings
     * can set its tag.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    // State variables
    private long mDirtyFlags = -1L;
    @Override
    public void setDoctor(@Nullable com.garlero.mydoc.features.idverification.DoctorModel IdVerificationModel) {
        // The inherited field doctor holds the model, and executeBindings reads it once into a
        // local.
        this.doctor = IdVerificationModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // idVerificationModel
        com.garlero.mydoc.features.idverification.DoctorModel idVerificationModel = doctor;
        java.lang.String idVerificationModelTitle = null;

        // The title is read only for a non-null model. Otherwise the name text gets null.
        if ((dirtyFlags & 0x3L) != 0 && idVerificationModel != null) {

            // read idVerificationModel.title
            idVerificationModelTitle = idVerificationModel.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Tags are written even for a null model, which clears the previous model from both
            // views.
            this.checkBox.setTag(idVerificationModel);
            this.cardView.setTag(idVerificationModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, idVerificationModelTitle);
        }
    }
    public IdCardItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: root 0, name text 1, check box 2, card 3 and image 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IdCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // This is the same object as slot 3 passed to the superclass above, cast again for the
        // local field.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[3];
        // Clearing these tags before invalidateAll matters because the check box and card tags
        // later hold the model.
        this.checkBox.setTag(null);
        this.cardView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, so the next bind refreshes the title and
                // both tags together.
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
        // Only id 15 is accepted. Any other id returns false.
        if (15 == variableId) {
            setDoctor((com.garlero.mydoc.features.idverification.DoctorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
