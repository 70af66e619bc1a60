/*
 * Binds the medical checklist screen: three radio check-list views, a toolbar, three texts and an
 * included emergency-contact form, all filled from a LocalizedStrings view model. Each shown
 * string is found by reading a string resource through the target view's Resources and using it as
 * the key for viewModel.getStringByKey. setViewModel, invalidateAll and changes reported by the
 * nested form set bits in mDirtyFlags and request a rebind. executeBindings then consumes those
 * bits. The nested form gets the same view model, lifecycle owner and invalidation, and is
 * executed at the end of every bind.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlero.mydoc.R;

public class MedicalChecklistBindingImpl extends AbstractRadioListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Kept only in this class; the constructor reads them from slots 0 and 2 and clears their
     * binding tags.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x4 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;


    static {
        // Sized 12 to match the binding array given to mapBindings. The entry says the view in
        // slot 2, contentLayout, contains the include tagged include_emergency_contact_fields.
        // That include's binding is stored in slot 9 and becomes extraInfoView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        String[] includeLayoutTags = { "include_emergency_contact_fields" };
        int[] includeIds = { 9 };
        int[] includeLayouts = { R.layout.include_emergency_contact_fields };
        sIncludes.setIncludes(2, includeLayoutTags, includeIds, includeLayouts);
        // Views found by id instead of by binding tag: the contact group goes to slot 10 and the
        // loader to slot 11. The constructor casts them to Group and MyDocsLoadingSpin.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact_group, 10);
        sViewsWithIds.put(R.id.loader, 11);
    }


    public MedicalChecklistBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Walks the root's view tree into a 12-slot array, using the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                12, sIncludes, sViewsWithIds));
    }

    private MedicalChecklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {

        // Passes 1 as the observed-field count; local field 0 is the nested form binding handled
        // in onFieldChange.
        super(bindingComponent, root, 1
                , (com.garlero.mydoc.common_views.MyDocRadioCheckListView) bindings[6]
                , (com.garlero.mydoc.common_views.MyDocRadioCheckListView) bindings[4]
                , (com.garlero.mydoc.common_views.MyDocRadioCheckListView) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[10]
                , (com.garlero.mydoc.databinding.EditTextFormBinding) bindings[9]
                , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[11]
                , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
        this.radioOptionOne.setTag(null);
        this.radioOptionTwo.setTag(null);
        this.radioOptionThree.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding
        // and it is executed from executeBindings instead of on its own.
        setContainedBinding(this.extraInfoView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind. If setViewModel is never called,
        // that bind still writes every text, with null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing; bit 2 alone passes the 0x6 mask in
                // executeBindings, so every text is rewritten.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the nested form too, so a full refresh also rebinds its fields.
        extraInfoView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending while either this binding or the nested form has unapplied changes.
        if (extraInfoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 34, the id setViewModel notifies; other ids return false.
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
            // Sets bit 1 under the lock so a concurrent executeBindings cannot lose it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners for id 34 before scheduling the rebind; the strings themselves are
        // only recomputed in executeBindings.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested form's bindings follow the same lifecycle.
        extraInfoView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the nested form; any other id is not observed and reports false.
            case 0 :
                return updateDirtyFlags((com.garlero.mydoc.databinding.EditTextFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean updateDirtyFlags(com.garlero.mydoc.databinding.EditTextFormBinding extraInfoView, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id data binding uses for a change of all properties. It sets bit 0
            // and returns true, which makes the library request a rebind; other field ids of the
            // nested form are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving during this bind
        // sets new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local per looked-up string, each starting null, so a missing view model clears every
        // target.
        java.lang.String viewModelGetStringByKeyRadioOptionTwoGetResourcesGet = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;
        java.lang.String viewModelGetStringByKeyTitleTextGetResourcesGe = null;
        java.lang.String viewModelGetStringByKeyToolbarGetResourcesGetS4 = null;
        java.lang.String viewModelGetStringByKeyRadioOptionOneGetResour3 = null;
        java.lang.String viewModelGetStringByKeyRadioOptionTwoGetResour2 = null;
        java.lang.String viewModelGetStringByKeyRadioOptionThreeGetRes2 = null;
        java.lang.String viewModelGetStringByKeyRadioOptionOneGetResour2 = null;
        java.lang.String viewModelGetStringByKeySubtitleTextGetResource = null;
        java.lang.String viewModelGetStringByKeyRadioOptionTwoGetResour = null;
        java.lang.String viewModelGetStringByKeyToolbarGetResourcesGetS3 = null;
        java.lang.String viewModelGetStringByKeyFooterTextGetResourcesG = null;
        java.lang.String viewModelGetStringByKeyRadioOptionTwoGetResour4 = null;
        java.lang.String viewModelGetStringByKeyRadioOptionOneGetResoure = null;
        java.lang.String viewModelGetStringByKeyRadioOptionThreeGetReso = null;
        java.lang.String viewModelGetStringByKeyRadioOptionThreeGetRes3 = null;
        java.lang.String viewModelGetStringByKeyRadioOptionThreeGetRes4 = null;
        java.lang.String viewModelGetStringByKeyRadioOptionOneGetResour = null;

        // Strings are looked up only when bit 1 or bit 2 is set. Example: a change in the nested
        // form alone leaves the flags at 0x1. Since 0x1 & 0x6 is 0, no lookup runs and only the
        // nested binding is executed at the end.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model no lookup happens and every string stays null. Each key
                // is the text of a string resource read through the view it will be written to, so
                // the key depends on that view's context resources.
                if (viewModel != null) {
                    // read viewModel.getStringByKey(titleText.getResources().getString(R.string.emergency_contacts_add_instruction_title))
                    viewModelGetStringByKeyTitleTextGetResourcesGe = viewModel.getStringByKey(titleText.getResources().getString(R.string.emergency_contacts_add_instruction_title));
                    // read viewModel.getStringByKey(toolbar.getResources().getString(R.string.edit_profile_title))
                    viewModelGetStringByKeyToolbarGetResourcesGetS4 = viewModel.getStringByKey(toolbar.getResources().getString(R.string.edit_profile_title));
                    // read viewModel.getStringByKey(radioOptionTwo.getResources().getString(R.string.medical_condition_placeholder_title))
                    viewModelGetStringByKeyRadioOptionTwoGetResourcesGet = viewModel.getStringByKey(radioOptionTwo.getResources().getString(R.string.medical_condition_placeholder_title));
                    // read viewModel.getStringByKey(radioOptionOne.getResources().getString(R.string.no_allergies_reactions_instruction_title))
                    viewModelGetStringByKeyRadioOptionOneGetResour3 = viewModel.getStringByKey(radioOptionOne.getResources().getString(R.string.no_allergies_reactions_instruction_title));
                    // read viewModel.getStringByKey(radioOptionThree.getResources().getString(R.string.not_on_medications_title))
                    viewModelGetStringByKeyRadioOptionThreeGetRes4 = viewModel.getStringByKey(radioOptionThree.getResources().getString(R.string.not_on_medications_title));
                    // read viewModel.getStringByKey(radioOptionOne.getResources().getString(R.string.invalid_allergies_notes_message))
                    viewModelGetStringByKeyRadioOptionOneGetResour2 = viewModel.getStringByKey(radioOptionOne.getResources().getString(R.string.invalid_allergies_notes_message));
                    // read viewModel.getStringByKey(subtitleText.getResources().getString(R.string.emergency_contacts_instruction_title))
                    viewModelGetStringByKeySubtitleTextGetResource = viewModel.getStringByKey(subtitleText.getResources().getString(R.string.emergency_contacts_instruction_title));
                    // read viewModel.getStringByKey(radioOptionTwo.getResources().getString(R.string.medical_condition_title))
                    viewModelGetStringByKeyRadioOptionTwoGetResour2 = viewModel.getStringByKey(radioOptionTwo.getResources().getString(R.string.medical_condition_title));
                    // read viewModel.getStringByKey(radioOptionTwo.getResources().getString(R.string.no_medical_conditions_title))
                    viewModelGetStringByKeyRadioOptionTwoGetResour = viewModel.getStringByKey(radioOptionTwo.getResources().getString(R.string.no_medical_conditions_title));
                    // read viewModel.getStringByKey(toolbar.getResources().getString(R.string.continue_button_title))
                    viewModelGetStringByKeyToolbarGetResourcesGetS3 = viewModel.getStringByKey(toolbar.getResources().getString(R.string.continue_button_title));
                    // read viewModel.getStringByKey(footerText.getResources().getString(R.string.medical_checklist_title))
                    viewModelGetStringByKeyFooterTextGetResourcesG = viewModel.getStringByKey(footerText.getResources().getString(R.string.medical_checklist_title));
                    // read viewModel.getStringByKey(radioOptionTwo.getResources().getString(R.string.invalid_medical_conditions_notes_message))
                    viewModelGetStringByKeyRadioOptionTwoGetResour4 = viewModel.getStringByKey(radioOptionTwo.getResources().getString(R.string.invalid_medical_conditions_notes_message));
                    // read viewModel.getStringByKey(radioOptionOne.getResources().getString(R.string.allergies_reactions_placeholder))
                    viewModelGetStringByKeyRadioOptionOneGetResoure = viewModel.getStringByKey(radioOptionOne.getResources().getString(R.string.allergies_reactions_placeholder));
                    // read viewModel.getStringByKey(radioOptionThree.getResources().getString(R.string.invalid_medications_notes_message))
                    viewModelGetStringByKeyRadioOptionThreeGetRes3 = viewModel.getStringByKey(radioOptionThree.getResources().getString(R.string.invalid_medications_notes_message));
                    // read viewModel.getStringByKey(radioOptionThree.getResources().getString(R.string.medication_placeholder_title))
                    viewModelGetStringByKeyRadioOptionThreeGetRes2 = viewModel.getStringByKey(radioOptionThree.getResources().getString(R.string.medication_placeholder_title));
                    // read viewModel.getStringByKey(radioOptionThree.getResources().getString(R.string.medication_title))
                    viewModelGetStringByKeyRadioOptionThreeGetReso = viewModel.getStringByKey(radioOptionThree.getResources().getString(R.string.medication_title));
                    // read viewModel.getStringByKey(radioOptionOne.getResources().getString(R.string.allergies_reactions_instruction_title))
                    viewModelGetStringByKeyRadioOptionOneGetResour = viewModel.getStringByKey(radioOptionOne.getResources().getString(R.string.allergies_reactions_instruction_title));
                }
        }
        // Same mask as the lookup block, so views are written exactly when their strings were
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            // Each radio view receives four strings in turn, through setTextRadio1, setTextRadio2,
            // setRadioEditHint and setRadioError.
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setTextRadio1(this.radioOptionOne, viewModelGetStringByKeyRadioOptionOneGetResour3);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setTextRadio2(this.radioOptionOne, viewModelGetStringByKeyRadioOptionOneGetResour);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setRadioEditHint(this.radioOptionOne, viewModelGetStringByKeyRadioOptionOneGetResoure);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setRadioError(this.radioOptionOne, viewModelGetStringByKeyRadioOptionOneGetResour2);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setTextRadio1(this.radioOptionTwo, viewModelGetStringByKeyRadioOptionTwoGetResour);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setTextRadio2(this.radioOptionTwo, viewModelGetStringByKeyRadioOptionTwoGetResour2);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setRadioEditHint(this.radioOptionTwo, viewModelGetStringByKeyRadioOptionTwoGetResourcesGet);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setRadioError(this.radioOptionTwo, viewModelGetStringByKeyRadioOptionTwoGetResour4);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setTextRadio1(this.radioOptionThree, viewModelGetStringByKeyRadioOptionThreeGetRes4);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setTextRadio2(this.radioOptionThree, viewModelGetStringByKeyRadioOptionThreeGetReso);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setRadioEditHint(this.radioOptionThree, viewModelGetStringByKeyRadioOptionThreeGetRes2);
            com.garlero.mydoc.common_views.binding.RadioCheckListBindings.setRadioError(this.radioOptionThree, viewModelGetStringByKeyRadioOptionThreeGetRes3);
            // Hands the same view model to the nested form; its own bind uses it when
            // executeBindingsOn runs below.
            this.extraInfoView.setViewModel(viewModel);
            // The toolbar title is set directly, while its menu text goes through
            // MyDocToolbarBindings.setMenuText.
            this.toolbar.setTitle(viewModelGetStringByKeyToolbarGetResourcesGetS4);
            com.garlero.mydoc.common_views.binding.MyDocToolbarBindings.setMenuText(this.toolbar, viewModelGetStringByKeyToolbarGetResourcesGetS3);
            // The three plain texts go through TextViewBindingAdapter.setText, which also receives
            // null when there is no view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetStringByKeyTitleTextGetResourcesGe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelGetStringByKeySubtitleTextGetResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelGetStringByKeyFooterTextGetResourcesG);
        }
        // Runs outside the mask checks, so the nested form applies its own pending changes on
        // every pass, including passes caused only by bit 0.
        executeBindingsOn(extraInfoView);
    }
    /* flag mapping
        flag 0 (0x1L): extraInfoView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
