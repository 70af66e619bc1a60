/*
 * Binds the complete-profile screen's views to a LocalizedStrings object. The constructor finds
 * the views with mapBindings, passes them to ToolbarLoaderBinding and schedules a first bind.
 * setViewModel and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and, if either bit was set, looks up three
 * strings through the view model. It writes them to the action button, the toolbar title and the
 * title text. The flag word is shared state, guarded by synchronizing on this.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlero.mydoc.R;

public class CompleteProfileBindingImpl extends ToolbarLoaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound value are found by id, and the number is their slot
        // in the bindings array. So img_icon lands in slot 4 and loader in slot 5, next to slots 0
        // to 3 for the root layout, toolbar, title and action button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.loader, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CompleteProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, which the private constructor reads from the array that
        // mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CompleteProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[5]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // mapBindings found the bound views by their tags, so each tag is cleared once the view is
        // held in a field.
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.title.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll has to come after every
        // field is assigned, because the rebind it requests reads actionButton, toolbar and title.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the whole flag word with the invalidate bit 0x2 rather than ORing
                // it in. Since 0x2 & 0x3 != 0, executeBindings rewrites all three views even when
                // no variable changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending bind, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the same id that setViewModel passes to notifyPropertyChanged. Any other id is
        // ignored and reported with false, and an object that is not a LocalizedStrings throws
        // ClassCastException on the cast.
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
            // The bit is set under the same lock that executeBindings uses for its snapshot, so
            // the change is either seen by a pass in progress or kept for the next one. Listeners
            // are notified before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed a local field count of 0, so no observable fields are tracked and
        // there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // binding sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStringByKeyActionButtonResourcesSt = null;
        java.lang.String viewModelGetStringByKeyToolbarResourcesStri = null;
        java.lang.String viewModelGetStringByKeyTitleResourcesString = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;

        // Mask 0x3 covers the view-model bit and the invalidate bit. For example, setViewModel
        // leaves 0x1, and 0x1 & 0x3 = 1, so the strings are looked up again.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each key is the value of a string resource, read through that view's own
                // resources and passed to getStringByKey. With a null view model all three strings
                // stay null, and the block below still writes those nulls into the views.
                if (viewModel != null) {
                    // read viewModel.getStringByKey(@string/complete_profile_button_title)
                    viewModelGetStringByKeyActionButtonResourcesSt = viewModel.getStringByKey(actionButton.getResources().getString(R.string.complete_profile_button_title));
                    // read viewModel.getStringByKey(@string/patient_registration_title)
                    viewModelGetStringByKeyToolbarResourcesStri = viewModel.getStringByKey(toolbar.getResources().getString(R.string.patient_registration_title));
                    // read viewModel.getStringByKey(@string/complete_profile_instruction_title)
                    viewModelGetStringByKeyTitleResourcesString = viewModel.getStringByKey(title.getResources().getString(R.string.complete_profile_instruction_title));
                }
        }
        // This uses the same mask as the lookup, so the views are written exactly when their
        // strings were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelGetStringByKeyActionButtonResourcesSt);
            this.toolbar.setTitle(viewModelGetStringByKeyToolbarResourcesStri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelGetStringByKeyTitleResourcesString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
