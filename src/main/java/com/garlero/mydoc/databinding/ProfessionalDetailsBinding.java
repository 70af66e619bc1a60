/*
 * Binds a profile-details layout to a LocalizedStrings object, so that four section labels and the
 * toolbar title show strings looked up from it. The public constructor has mapBindings collect the
 * layout's views into a 25-slot array. The private constructor hands those views to the parent
 * class and schedules a first bind. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, and when either is set it
 * resolves every text and writes it to the views. The instance lock guards the flag field, because
 * setters and the binding pass can run on different threads.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class ProfessionalDetailsBinding extends ProfileDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.cir_cv_vw, 8);
        sViewsWithIds.put(R.id.cir_img_vw, 9);
        sViewsWithIds.put(R.id.txt_profile_name, 10);
        sViewsWithIds.put(R.id.nested_scroll, 11);
        sViewsWithIds.put(R.id.rv_mcr, 12);
        sViewsWithIds.put(R.id.border_mcr, 13);
        sViewsWithIds.put(R.id.rv_language, 14);
        sViewsWithIds.put(R.id.border_language, 15);
        sViewsWithIds.put(R.id.rv_specialities, 16);
        sViewsWithIds.put(R.id.border_specialities, 17);
        sViewsWithIds.put(R.id.border_professional, 18);
        sViewsWithIds.put(R.id.professional_statement_text_view_value, 19);
        sViewsWithIds.put(R.id.lay_place_of_practice, 20);
        sViewsWithIds.put(R.id.border_place_of_practice, 21);
        sViewsWithIds.put(R.id.practice_place_text_view_value, 22);
        sViewsWithIds.put(R.id.border_bottom, 23);
        sViewsWithIds.put(R.id.loader, 24);
    }

    public ProfessionalDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size, one more than the highest slot, 24, used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ProfessionalDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange never
        // tracking any. Each cast must match the layout's view type at that index, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            );
        // The binding tags on the tagged views are cleared, and then the root is tagged with this
        // binding, so the library can find this binding again from the root view.
        this.coordinatorLayout.setTag(null);
        this.labelMCRText.setTag(null);
        this.labelPlace.setTag(null);
        this.labelProfessionalText.setTag(null);
        this.labelSpecialities.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Starts the first bind. No view model is set yet, so that pass writes null text to all
        // five views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning here, rather than OR-ing, replaces the initial all-ones value and any
            // pending view model bit with bit 1 alone. executeBindings handles either bit the same
            // way, so no update is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because the field
            // starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the variable id this binding accepts for its view model. Any other id leaves state
        // unchanged and returns false. A matching id with an object that is not a LocalizedStrings
        // fails the cast.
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
            // Bit 0 marks the view model as changed, and OR-ing keeps a pending bit 1. For
            // example, right after construction the flags are 0x2, so this makes them 0x3.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit, which the next pass picks up.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;
        java.lang.String viewModelLanguagesTitle = null;
        java.lang.String viewModelSpecialitiesTitle = null;
        java.lang.String viewModelProfessionalStatement = null;
        java.lang.String viewModelPlaceOfPracticeTitle = null;
        java.lang.String viewModelProfileButtonTitle = null;

        // The mask 0x3 covers both bits, so a new view model or a full invalidation re-resolves
        // all five strings. A null view model leaves all five null, which clears the texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // Each lookup reads a string resource through the target view's Resources and
                    // passes its text as the key to getStringByKey.
                    viewModelLanguagesTitle = viewModel.getStringByKey(labelMCRText.getResources().getString(R.string.languages_title));
                    viewModelSpecialitiesTitle = viewModel.getStringByKey(labelSpecialities.getResources().getString(R.string.specialities_title));
                    viewModelProfessionalStatement = viewModel.getStringByKey(labelProfessionalText.getResources().getString(R.string.professional_statement));
                    viewModelPlaceOfPracticeTitle = viewModel.getStringByKey(labelPlace.getResources().getString(R.string.place_of_practice_title));
                    viewModelProfileButtonTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.profile_button_title));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelMCRText, viewModelLanguagesTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelPlace, viewModelPlaceOfPracticeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProfessionalText, viewModelProfessionalStatement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSpecialities, viewModelSpecialitiesTitle);
            // The toolbar title is set through its own setTitle, not through the text adapter used
            // for the labels.
            this.toolbar.setTitle(viewModelProfileButtonTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
