/*
 * Binds the government-ID add screen to a GovIdVerifyPojo, copying its positive and negative
 * button texts, toolbar title and first header into the layout. mapBindings finds the views once
 * and they are handed to EditGovProfileBinding. setViewModel and invalidateAll then mark bits in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits under the object
 * lock before writing the four views.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class GovAddBinding extends EditGovProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 and 6 come from this id table. Slot 0 is the root, and slots 1 to 4 are the
        // views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 5);
        sViewsWithIds.put(R.id.loader, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public GovAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven covers slots 0 through 6, each of which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GovAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[6]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.addButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The first pass runs with flags 0x2, so the four views are written even before any pojo
        // is set, and they receive null strings.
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
        // Here the layout variable has id 22 and takes a GovIdVerifyPojo. Any other id returns
        // false.
        if (22 == variableId) {
            setViewModel((com.garlero.mydoc.features.home.editprofile.gov.add.GovIdVerifyPojo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garlero.mydoc.features.home.editprofile.gov.add.GovIdVerifyPojo ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new pojo. OR keeps a pending 0x2 so one pass serves both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            // Reading and clearing under the same lock the setters use means a change made during
            // the pass sets its bit again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextPositiveBtn = null;
        java.lang.String viewModelToolbarTitle = null;
        java.lang.String viewModelTextNegativeBtn = null;
        java.lang.String viewModelTextHeader1 = null;
        com.garlero.mydoc.features.home.editprofile.gov.add.GovIdVerifyPojo viewModel = this.viewModel;

        // Mask 0x3 accepts bit 0x1 from setViewModel or 0x2 from invalidateAll. Example:
        // setViewModel(null) gives 0x1 & 0x3 = 1, so the four strings stay null and both buttons,
        // the toolbar title and the header are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                // The strings come straight from the pojo's getters with no localization lookup,
                // so they are shown as the pojo holds them.
                if (viewModel != null) {
                    // read viewModel.textPositiveBtn
                    viewModelTextPositiveBtn = viewModel.getTextPositiveBtn();
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                    // read viewModel.textNegativeBtn
                    viewModelTextNegativeBtn = viewModel.getTextNegativeBtn();
                    // read viewModel.textHeader1
                    viewModelTextHeader1 = viewModel.getTextHeader1();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addButton, viewModelTextPositiveBtn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewModelTextNegativeBtn);
            // The toolbar takes its title through its own setTitle, while the buttons and header
            // go through TextViewBindingAdapter.
            this.toolbar.setTitle(viewModelToolbarTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTextHeader1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

}
