/*
 * Binds one country row: it holds a CountryCode model and, when a bind runs, writes the model's
 * localized name into the row's text view. The model setter and invalidateAll each set a bit in
 * mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits under the
 * object's lock, and pushes the text only when a relevant bit was set. A null model sends null to
 * the text adapter.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CountryItemBindingImpl extends AbstractCountryItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public CountryItemBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Collects two views from the root's binding tags: slot 0 is the ConstraintLayout root and
        // slot 1 the name text. There are no includes and no views found only by id, which is why
        // both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                2, sIncludes, sViewsWithIds));
    }

    private CountryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {

        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 1 alone already passes the 0x3 mask checked
                // in executeBindings.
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
        // Only id 10 is accepted, the same id setCountryModel notifies. Any other id returns
        // false, so the caller can tell the variable does not belong to this layout.
        if (10 == variableId) {
            setCountryModel((com.garlero.mydoc.features.common.country.CountryUtils.CountryCode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountryModel(@Nullable com.garlero.mydoc.features.common.country.CountryUtils.CountryCode CountryModel) {
        this.mCountryModel = CountryModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a setter running during the bind sets
        // fresh bits for the next pass. Example: after construction and one setCountryModel, the
        // flags are 0x2|0x1 = 0x3. Since 0x3 & 0x3 is nonzero, the name is read and set, and the
        // flags end at 0.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlero.mydoc.features.common.country.CountryUtils.CountryCode countryModel = mCountryModel;
        java.lang.String countryModelLocalizedName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (countryModel != null) {
                    // read countryModel.localizedName
                    countryModelLocalizedName = countryModel.getLocalizedName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, countryModelLocalizedName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): countryModel
        flag 1 (0x2L): null
    flag mapping end*/
}
