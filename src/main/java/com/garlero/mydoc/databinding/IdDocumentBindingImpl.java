/*
 * Binds a form of three text inputs with their hint layouts and an action button to two variables.
 * A ProfileItemModel supplies the input values, and a LocalizedStrings resolver supplies the hints
 * and the button label. The constructor maps fifteen view slots, passes them in GovIdFormBinding's
 * parameter order and calls invalidateAll. Each setter sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears all bits at once, and updates only the
 * views whose variable changed, or every view after a full invalidate.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class IdDocumentBindingImpl extends GovIdFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 14 are found by view id. Slots 0 to 7 hold the root, the button, and the
        // input views and layouts, and have no id entry here.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.guideline_horizontal_center, 9);
        sViewsWithIds.put(R.id.img_vw, 10);
        sViewsWithIds.put(R.id.image_line, 11);
        sViewsWithIds.put(R.id.cir_cv_vw, 12);
        sViewsWithIds.put(R.id.cir_img_vw, 13);
        sViewsWithIds.put(R.id.loader, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IdDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 covers slots 0 through 14, the highest index read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IdDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and must match GovIdFormBinding's parameter order. For example,
        // slot 7 is passed first as the button, and slots 12 and 13 follow as the card and the
        // image.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[8]
            );
        // Clears the tags only on the views that executeBindings writes to, and on the root.
        this.actionButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It passes both the 0x5 and the 0x6 masks, so the
                // first pass writes the input values, the hints and the button text.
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
        // Id 42 goes to setFormState and id 34 to setStringResolver; these are the ids each setter
        // passes to notifyPropertyChanged. Other ids return false.
        if (42 == variableId) {
            setFormState((com.garlero.mydoc.features.home.profile.model.ProfileItemModel) variable);
        }
        else if (34 == variableId) {
            setStringResolver((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormState(@Nullable com.garlero.mydoc.features.home.profile.model.ProfileItemModel FormState) {
        this.mFormState = FormState;
        synchronized(this) {
            // The form bit 0x1 is tested by mask 0x5; the resolver bit 0x2 is tested by mask 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setStringResolver(@Nullable com.garlero.mydoc.localization.LocalizedStrings stringResolver) {
        this.mStrings = stringResolver;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringsSaveBtn = null;
        // Both fields are read once into locals, so this pass uses a single value even if a setter
        // replaces the field while the pass runs.
        com.garlero.mydoc.features.home.profile.model.ProfileItemModel formState = mFormState;
        java.lang.String formStateDescription = null;
        java.lang.String stringsIdNo = null;
        java.lang.String stringsIssuingCountry = null;
        java.lang.String formStateCountryName = null;
        java.lang.String formStateIdType = null;
        java.lang.String stringsIdType = null;
        com.garlero.mydoc.localization.LocalizedStrings strings = mStrings;

        // Example: after only setFormState the flags are 0x1. Since 0x1 & 0x5 = 1, the three input
        // texts are rewritten; since 0x1 & 0x6 = 0, the hints and the button text are left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null formState the three values stay null, and null is still passed to
                // setText below, replacing whatever the inputs showed.
                if (formState != null) {
                    // read formState.countryName
                    formStateCountryName = formState.getCountryName();
                    // read formState.description
                    formStateDescription = formState.getDescription();
                    // read formState.idType
                    formStateIdType = formState.getIdType();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Each label is fetched from the resolver using a resource string as the key. The
                // resources are read through the view that will show the text.
                if (strings != null) {
                    // read strings.getStringByKey(actionButton.getResources().getString(R.string.save_button_title))
                    stringsSaveBtn = strings.getStringByKey(actionButton.getResources().getString(R.string.save_button_title));
                    // read strings.getStringByKey(firstLayout.getResources().getString(R.string.page_id_number_title))
                    stringsIdNo = strings.getStringByKey(firstLayout.getResources().getString(R.string.page_id_number_title));
                    // read strings.getStringByKey(thirdLayout.getResources().getString(R.string.page_issuing_country_title))
                    stringsIssuingCountry = strings.getStringByKey(thirdLayout.getResources().getString(R.string.page_issuing_country_title));
                    // read strings.getStringByKey(secondLayout.getResources().getString(R.string.page_id_type_title))
                    stringsIdType = strings.getStringByKey(secondLayout.getResources().getString(R.string.page_id_type_title));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, stringsSaveBtn);
            // The hints go on the TextInputLayout views, not on the edit texts inside them.
            this.firstLayout.setHint(stringsIdNo);
            this.secondLayout.setHint(stringsIdType);
            this.thirdLayout.setHint(stringsIssuingCountry);
        }
        // This block is driven by the same mask as the value lookup above, so the values are only
        // written on passes where they were also read.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, formStateIdType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, formStateDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, formStateCountryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formState
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
