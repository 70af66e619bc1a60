/*
 * Binds the consults layout to a LocalizedStrings source, filling the two empty-state texts, the
 * toolbar title and the lets-go button from localized keys. The views are looked up once at
 * construction and passed to ConsultsBindingBase. setViewModel and invalidateAll each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and writes
 * the views when either bit is set. Every read or write of mDirtyFlags happens while holding the
 * lock on this.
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

public class ConsultsBinding2 extends ConsultsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.group_empty_view, 7);
        sViewsWithIds.put(R.id.chat_component, 8);
        sViewsWithIds.put(R.id.loader, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ConsultsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given 10, the array size that covers slots 0 through 9, all of which the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConsultsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are registered, so onFieldChange never has a field change to
        // handle. Each view is taken by position, so the cast order must match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.garlero.mydoc.common_views.MyDocSendChatView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.emptyInstructionText.setTag(null);
        this.emptyText.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.letsGoButton.setTag(null);
        // invalidateAll runs last so the first binding pass sees every view already assigned. Its
        // 0x2 replaces the all-ones initial value of mDirtyFlags, because field initializers run
        // before this constructor body.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with executeBindings, which reads and clears the flags under the same
        // monitor.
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
        // Only variable id 34 is accepted. Any other id returns false and leaves the binding
        // unchanged, so the caller can tell the variable does not belong to this layout.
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
            // Bit 0x1 records a changed view model. OR keeps any bit already pending, such as 0x2
            // from invalidateAll, so both are seen by the next pass.
            mDirtyFlags |= 0x1L;
        }
        // The same id 34 matched in setVariable is reported to property-change listeners before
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
        // Copying and then zeroing the flags under the lock means a setter called while views are
        // being written sets its bit again for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStringByKeyEmptyInstructionTextResourcesGetStringRIdConsultsEmptyInstructionTitle = null;
        java.lang.String viewModelStringByKeyToolbarResourcesGetStringRIdConsultsTitle = null;
        java.lang.String viewModelStringByKeyLetsGoButtonResourcesGetStringRIdLetsGoButtonTitle = null;
        java.lang.String viewModelStringByKeyEmptyTextResourcesGetStringRIdConsultsEmptyTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = this.viewModel;

        // Mask 0x3 covers both the view-model bit and the invalidate bit. Example: after
        // setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so all four strings are
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                // Each key is first read from the target view's own resources, then resolved
                // through getStringByKey. With a null view model the four strings stay null, so
                // the views get null text and the toolbar a null title.
                if (viewModel != null) {
                    // read viewModel.getStringByKey(letsGoButton.getResources().getString(R.string.lets_go_button_title))
                    viewModelStringByKeyLetsGoButtonResourcesGetStringRIdLetsGoButtonTitle = viewModel.getStringByKey(letsGoButton.getResources().getString(R.string.lets_go_button_title));
                    // read viewModel.getStringByKey(toolbar.getResources().getString(R.string.consults_title))
                    viewModelStringByKeyToolbarResourcesGetStringRIdConsultsTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.consults_title));
                    // read viewModel.getStringByKey(emptyInstructionText.getResources().getString(R.string.consults_empty_instruction_title))
                    viewModelStringByKeyEmptyInstructionTextResourcesGetStringRIdConsultsEmptyInstructionTitle = viewModel.getStringByKey(emptyInstructionText.getResources().getString(R.string.consults_empty_instruction_title));
                    // read viewModel.getStringByKey(emptyText.getResources().getString(R.string.consults_empty_title))
                    viewModelStringByKeyEmptyTextResourcesGetStringRIdConsultsEmptyTitle = viewModel.getStringByKey(emptyText.getResources().getString(R.string.consults_empty_title));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyInstructionText, viewModelStringByKeyEmptyInstructionTextResourcesGetStringRIdConsultsEmptyInstructionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelStringByKeyEmptyTextResourcesGetStringRIdConsultsEmptyTitle);
            // The toolbar takes its title through its own setTitle, while the three text views go
            // through TextViewBindingAdapter.
            this.toolbar.setTitle(viewModelStringByKeyToolbarResourcesGetStringRIdConsultsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.letsGoButton, viewModelStringByKeyLetsGoButtonResourcesGetStringRIdLetsGoButtonTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

}
