/*
 * Fills a height-entry layout's title and button labels from a localized-string lookup. The
 * constructor maps the inflated views into fifteen slots, hands them to the base class and
 * schedules a first pass; setStringResolver stores a new lookup and schedules another.
 * executeBindings takes and clears the dirty bits under a lock and, when either bit is set,
 * rewrites all three labels. No field is observed, so changes arrive only through the setter or
 * invalidateAll.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class HeightInputBindingImpl extends HeightInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 1 to 3 hold the bound title, save button and cancel
        // button, and the ids below take slots 4 to 14.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_cm, 4);
        sViewsWithIds.put(R.id.et_cm, 5);
        sViewsWithIds.put(R.id.txt_cm, 6);
        sViewsWithIds.put(R.id.group_ft_in, 7);
        sViewsWithIds.put(R.id.et_feet, 8);
        sViewsWithIds.put(R.id.txt_feet, 9);
        sViewsWithIds.put(R.id.et_inches, 10);
        sViewsWithIds.put(R.id.txt_inches, 11);
        sViewsWithIds.put(R.id.spinner, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.guideline_vertical_center, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    // Bit 0: stringResolver, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public HeightInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-element array, one entry per slot, from the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HeightInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.heightTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x2 alone satisfies the 0x3 test in executeBindings, so the
                // next pass writes all three labels.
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
        // Only id 34 is accepted; any other id returns false, and a value that is not a
        // LocalizedStrings makes the cast throw.
        if (34 == variableId) {
            setStringResolver((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStringResolver(@Nullable com.garlero.mydoc.localization.LocalizedStrings StringResolver) {
        this.mStringResolver = StringResolver;
        synchronized(this) {
            // The setter does not check for null; any value, including null, sets bit 0x1.
            mDirtyFlags |= 0x1L;
        }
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
        // Snapshot and clear under the lock, so a setter racing with this pass marks a new pass
        // rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence stringResolverStringByKeySaveButtonGetResourcesGetStringIdSaveButtonTitle = null;
        java.lang.CharSequence stringResolverStringByKeyHeightTitleGetResourcesGetStringIdHeightTitle = null;
        java.lang.CharSequence stringResolverStringByKeyCancelButtonGetResourcesGetStringIdCancelButtonTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings stringResolver = mStringResolver;
        // 0x3 is either the resolver bit or full rebind. After construction the flags are 0x2, so
        // 0x2 & 0x3 is nonzero and all three labels are looked up.
        if ((dirtyFlags & 0x3L) != 0) {
            if (stringResolver != null) {
                // Each resource string is the key passed to the resolver, which returns the text
                // to display.
                stringResolverStringByKeySaveButtonGetResourcesGetStringIdSaveButtonTitle = stringResolver.getStringByKey(saveButton.getResources().getString(R.string.save_button_title));
                stringResolverStringByKeyCancelButtonGetResourcesGetStringIdCancelButtonTitle = stringResolver.getStringByKey(cancelButton.getResources().getString(R.string.cancel_button_title));
                stringResolverStringByKeyHeightTitleGetResourcesGetStringIdHeightTitle = stringResolver.getStringByKey(heightTitle.getResources().getString(R.string.height_title));
            }
        }
        // This step sits outside the null check, so it still runs when the resolver is null and
        // writes null over any earlier labels.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, stringResolverStringByKeyCancelButtonGetResourcesGetStringIdCancelButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, stringResolverStringByKeySaveButtonGetResourcesGetStringIdSaveButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightTitle, stringResolverStringByKeyHeightTitleGetResourcesGetStringIdHeightTitle);
        }
    }
}
