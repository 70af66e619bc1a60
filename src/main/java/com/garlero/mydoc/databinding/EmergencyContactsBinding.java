/*
 * Binds a two-input form layout to a LocalizedStrings source, setting the hints of two
 * MyDocEditText inputs and the text of three labels from localized keys. The constructor finds all
 * six views through mapBindings and passes them to EditTextFormBinding. It then clears their tags
 * and starts a first binding pass through invalidateAll. setViewModel and invalidateAll each set a
 * bit in mDirtyFlags and request a rebind. executeBindings consumes those bits under the object
 * lock before writing the views.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class EmergencyContactsBinding extends EditTextFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public EmergencyContactsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six covers slots 0 through 5, each of which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EmergencyContactsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root layout is passed to the superclass as rootContainer instead of being kept in
        // a private field.
        super(bindingComponent, root, 0
            , (com.garlero.mydoc.common_views.MyDocEditText) bindings[5]
            , (com.garlero.mydoc.common_views.MyDocEditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.rootContainer.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x2 and requests the first rebind. That value overwrites the all-ones
        // initial flags, because field initializers have already run by this point.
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
        // Only variable id 34 is accepted. Any other id returns false so the caller knows the
        // variable is not part of this layout.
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
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed. An earlier 0x2 from invalidateAll stays set
            // until the next pass clears both.
            mDirtyFlags |= 0x1L;
        }
        // The same id 34 handled in setVariable is reported to property-change listeners before
        // the rebind request.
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
        // Snapshot and clear happen under the lock, so a setViewModel call made during the pass
        // sets its bit again for another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStringByKeyFirstInputResourcesGetStringRIdContactTitle = null;
        java.lang.String viewModelStringByKeyThirdLabelResourcesGetStringRIdEmergencyContactsTitle = null;
        java.lang.String viewModelStringByKeyFirstLabelResourcesGetStringRIdNameTitle = null;
        java.lang.String viewModelStringByKeySecondInputResourcesGetStringRIdNameTitle = null;
        java.lang.String viewModelStringByKeySecondLabelResourcesGetStringRIdContactTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = this.viewModel;

        // Either bit passes the 0x3 mask. Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so
        // all five strings are recomputed even if setViewModel was never called.
        if ((dirtyFlags & 0x3L) != 0) {


                // Each key string comes from the target view's resources and is then looked up
                // through getStringByKey. When the view model is null the five strings stay null
                // and are written as null.
                if (viewModel != null) {
                    // read viewModel.getStringByKey(thirdLabel.getResources().getString(R.string.emergency_contacts_title))
                    viewModelStringByKeyThirdLabelResourcesGetStringRIdEmergencyContactsTitle = viewModel.getStringByKey(thirdLabel.getResources().getString(R.string.emergency_contacts_title));
                    // read viewModel.getStringByKey(firstLabel.getResources().getString(R.string.name_title))
                    viewModelStringByKeyFirstLabelResourcesGetStringRIdNameTitle = viewModel.getStringByKey(firstLabel.getResources().getString(R.string.name_title));
                    // read viewModel.getStringByKey(secondLabel.getResources().getString(R.string.contact_title))
                    viewModelStringByKeySecondLabelResourcesGetStringRIdContactTitle = viewModel.getStringByKey(secondLabel.getResources().getString(R.string.contact_title));
                    // read viewModel.getStringByKey(secondInput.getResources().getString(R.string.name_title))
                    viewModelStringByKeySecondInputResourcesGetStringRIdNameTitle = viewModel.getStringByKey(secondInput.getResources().getString(R.string.name_title));
                    // read viewModel.getStringByKey(firstInput.getResources().getString(R.string.contact_title))
                    viewModelStringByKeyFirstInputResourcesGetStringRIdContactTitle = viewModel.getStringByKey(firstInput.getResources().getString(R.string.contact_title));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two inputs receive their localized text as hints, while the three labels receive
            // it as text through TextViewBindingAdapter.
            this.firstInput.setHint(viewModelStringByKeyFirstInputResourcesGetStringRIdContactTitle);
            this.secondInput.setHint(viewModelStringByKeySecondInputResourcesGetStringRIdNameTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, viewModelStringByKeyFirstLabelResourcesGetStringRIdNameTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModelStringByKeySecondLabelResourcesGetStringRIdContactTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, viewModelStringByKeyThirdLabelResourcesGetStringRIdEmergencyContactsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

}
