/*
 * Binds the payment description screen's toolbar title to a string looked up through a
 * LocalizedStrings object. The constructor finds the views with mapBindings, passes them to
 * PaymentDescriptionBinding and schedules a first bind. setViewModel and invalidateAll mark
 * mDirtyFlags and request a rebind. executeBindings takes and clears the flags and sets the title
 * when the view-model or invalidate bit is set. The web view, description and loader are only
 * found and exposed.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlero.mydoc.R;

public class PaymentDescriptionBindingImpl extends PaymentDescriptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // web_view, txt_payment_desc and loader are found by id into slots 2 to 4. Slots 0 and 1
        // are the root layout and the toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.txt_payment_desc, 3);
        sViewsWithIds.put(R.id.loader, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PaymentDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PaymentDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[4]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.garlero.mydoc.common_views.MyDocsSpannableTextView) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root layout and the toolbar were found by tags, so only those tags are cleared.
        this.toolbar.setTag(null);
        setRootTag(root);
        // This runs last, because the rebind it requests reads toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit 0x2 falls inside the 0x3 mask, so the title is looked up and
                // set again.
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
        // 34 is the id that setViewModel announces, and other ids return false.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This pairs with the locked snapshot in executeBindings, so the bit is never lost
            // between passes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared together, so changes made during binding set bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStringByKeyToolbarResourcesStri = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;

        // For example, setViewModel leaves 0x1, and 0x1 & 0x3 = 1, so the title is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the string null, and the toolbar title is then set to
                // null.
                if (viewModel != null) {
                    // read viewModel.getStringByKey(@string/payment_add_card_title)
                    viewModelGetStringByKeyToolbarResourcesStri = viewModel.getStringByKey(toolbar.getResources().getString(R.string.payment_add_card_title));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbar.setTitle(viewModelGetStringByKeyToolbarResourcesStri);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
