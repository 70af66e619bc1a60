/*
 * Binds a country picker row, where a selected-country string and a dial-code string each fill one
 * text view. Each setter stores its string, sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under a lock and rewrites only the text whose own bit,
 * or the full-rebind bit, is set. Nothing is observed, so updates arrive only through the two
 * setters or invalidateAll.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class ViewSpinnerBinding extends CountryPickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The spinner and divider are found by id into slots 3 and
        // 4, after the root in slot 0 and the two bound text views in slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    // Bit 0: dialCode, bit 1: selectedCountry, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ViewSpinnerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        this.countryLabel.setTag(null);
        this.dialCodeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 52 routes to setDialCode and 18 to setSelectedCountry, and each setter notifies the same
        // id; any other id returns false.
        if (52 == variableId) {
            setDialCode((String) variable);
        }
        else if (18 == variableId) {
            setSelectedCountry((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialCode(@Nullable String Variable) {
        this.mDialCode = Variable;
        synchronized(this) {
            // Bit 0x1 refreshes only the dial-code text: flags of 0x1 pass the 0x5 test but not
            // the 0x6 test.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setSelectedCountry(@Nullable String Variable) {
        this.mSelectedCountry = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selectedCountry = this.mSelectedCountry;
        java.lang.String dialCode = this.mDialCode;
        // 0x6 means the selected-country bit or full rebind. After construction the flags are 0x4,
        // which passes both this test and the 0x5 test, so both texts are written.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryLabel, selectedCountry);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialCodeText, dialCode);
        }
    }
}
