/*
 * Binds the weight entry form. It puts localized text on the cancel button, the save button and
 * the title, each found by getStringByKey with a key read from a string resource, and leaves the
 * unit inputs, groups, spinner and divider to other code. Unlike the other implementations shown,
 * setViewModel writes the inherited mViewModel field declared in WeightInputBinding, and
 * executeBindings reads that same field. setViewModel (id 34) sets dirty bit 0x1, invalidateAll
 * sets 0x2, and executeBindings rewrites all three texts when either bit is set.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;
import com.garlero.mydoc.localization.LocalizedStrings;

public class WeightInputBindingImpl extends WeightInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 4 to 17 are found by id, and R.id.spinner fills the unitSpinner parameter. Slots 1
        // to 3 (title, save and cancel) are found through layout tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.group_pound, 4);
        viewsWithIds.put(R.id.et_pounds, 5);
        viewsWithIds.put(R.id.txt_lb_pounds, 6);
        viewsWithIds.put(R.id.group_kg, 7);
        viewsWithIds.put(R.id.et_kg, 8);
        viewsWithIds.put(R.id.txt_kg, 9);
        viewsWithIds.put(R.id.group_stones, 10);
        viewsWithIds.put(R.id.et_st, 11);
        viewsWithIds.put(R.id.txt_st, 12);
        viewsWithIds.put(R.id.et_lb_st, 13);
        viewsWithIds.put(R.id.txt_lb_st, 14);
        viewsWithIds.put(R.id.spinner, 15);
        viewsWithIds.put(R.id.divider, 16);
        viewsWithIds.put(R.id.guideline_vertical_center, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public WeightInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 slots: slot 0 is the root, then three tagged views, then fourteen views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private WeightInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the WeightInputBinding parameter order, not slot order. Example: cancel
        // is slot 3, save is slot 2, and etKg, etLbSt, etPounds and etSt are slots 8, 13, 5 and
        // 11. Because the four edit texts share a type, as do the two buttons and the four text
        // views, a misplaced index would bind the wrong view without any cast error.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // The tags cleared here belong to the three tagged views and the root, the same set that
        // executeBindings writes to.
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.weightTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first pass writes all three texts; they are null if no view
        // model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 34 is the viewModel id. setVariable returns false for any other id so the caller can
        // tell that the variable doesn't belong to this layout.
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
        // Writing the inherited @Bindable field is what makes the new value visible to the read of
        // mViewModel in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here (local field count 0), so this method never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed atomically; bits set during the pass stay pending for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStringByKeySaveButtonResourcesGetStringRSavePeriodButtonPeriodTitle = null;
        java.lang.String viewModelGetStringByKeyCancelButtonResourcesGetStringRCancelPeriodButtonPeriodTitle = null;
        java.lang.String viewModelGetStringByKeyWeightTitleResourcesGetStringRWeightPeriodTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;

        // Example: flags 0x2 from the constructor give 0x2 & 0x3 = 0x2, so all three lookups run.
        // Each lookup uses a key read from resources through the view it will fill.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read viewModel != null ? viewModel.getStringByKey(saveButton.getResources().getString(R.string.save_button_title)) : null
                    viewModelGetStringByKeySaveButtonResourcesGetStringRSavePeriodButtonPeriodTitle = ((viewModel) != (null)) ? (viewModel.getStringByKey(saveButton.getResources().getString(R.string.save_button_title))) : (null);
                    // read viewModel != null ? viewModel.getStringByKey(cancelButton.getResources().getString(R.string.cancel_button_title)) : null
                    viewModelGetStringByKeyCancelButtonResourcesGetStringRCancelPeriodButtonPeriodTitle = ((viewModel) != (null)) ? (viewModel.getStringByKey(cancelButton.getResources().getString(R.string.cancel_button_title))) : (null);
                    // read viewModel != null ? viewModel.getStringByKey(weightTitle.getResources().getString(R.string.weight_title)) : null
                    viewModelGetStringByKeyWeightTitleResourcesGetStringRWeightPeriodTitle = ((viewModel) != (null)) ? (viewModel.getStringByKey(weightTitle.getResources().getString(R.string.weight_title))) : (null);
        }
        // The three texts are written together under the same mask. A null view model clears the
        // two button labels and the title together rather than leaving the old text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewModelGetStringByKeyCancelButtonResourcesGetStringRCancelPeriodButtonPeriodTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, viewModelGetStringByKeySaveButtonResourcesGetStringRSavePeriodButtonPeriodTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightTitle, viewModelGetStringByKeyWeightTitleResourcesGetStringRWeightPeriodTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
