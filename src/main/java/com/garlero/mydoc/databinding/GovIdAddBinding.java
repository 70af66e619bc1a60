/*
 * Keeps a government-id entry screen in step with four inputs: a form model, the chosen id type,
 * an id number string and a localized-string lookup. Each setter stores its value, sets a dirty
 * bit and requests a rebind. executeBindings later reads and clears those bits under a lock and
 * updates only the views whose inputs changed. Text typed into the id number field flows back into
 * the form model through an inverse listener, while changes reported by the model or by the
 * included country picker arrive through onFieldChange. The included picker is invalidated, given
 * the lifecycle owner and bound together with this layout.
 */
package com.garlero.mydoc.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings;
import com.garlero.mydoc.features.home.editprofile.gov.add.AddGovIdModel;
import com.garlero.mydoc.features.home.editprofile.gov.add.GovIdFieldsNamesBean;
import com.garlero.mydoc.localization.LocalizedStrings;

public class GovIdAddBinding extends GovIdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all; slot 0, the root, includes the view_spinner layout, and its
        // binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"view_spinner"}
            , new int[] {6}
            , new int[] {R.layout.view_spinner});
        // These views are found by id but receive no bound values; they take slots 7 to 9, after
        // the bound views in slots 0 to 5 and the include in slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_vw, 7);
        sViewsWithIds.put(R.id.group, 8);
        sViewsWithIds.put(R.id.loader, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Pushes the id number input's text back into the form state
    private androidx.databinding.InverseBindingListener editTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            Editable editable = MyDocsTextInputLayoutBindings.getTextInputValue(idNumberInput);
            com.garlero.mydoc.features.home.editprofile.gov.add.AddGovIdModel govIdFormState = mGovIdFormState;
            boolean govIdFormStateJavaLangObjectNull = false;



            // With no form model bound, the edit is dropped rather than stored anywhere.
            govIdFormStateJavaLangObjectNull = (govIdFormState) != (null);
            if (govIdFormStateJavaLangObjectNull) {


                govIdFormState.setIdName(editable);
            }
        }
    };

    // Bit 0: form state, bit 1: country picker, bit 2: selected id, bit 3: string resolver,
    // bit 4: id number, bit 5: id name, bit 6: full rebind
    private long mDirtyFlags = -1L;

    public GovIdAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a ten-element array indexed by the
        // slot numbers above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GovIdAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the two cases handled in
        // onFieldChange: 0 for the form model and 1 for the country picker.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[3]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.garlero.mydoc.databinding.CountryPickerBinding) bindings[6]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[9]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.saveButton.setTag(null);
        this.countryInput.setTag(null);
        this.idNumberInput.setTag(null);
        // Registers the included picker as a child binding, so its rebinds are tied to this one.
        setContainedBinding(this.countryPicker);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, the views show their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, because the full-rebind bit alone already selects every
        // branch in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included picker is reset as well, so a full rebind also refills its text views.
        countryPicker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included picker counts as pending here, because executeBindings is
        // what pushes it through with executeBindingsOn.
        if (countryPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes to the setter that notifies the same id; for example, 42 goes to
        // setGovIdFormState, which calls notifyPropertyChanged(42). An unknown id returns false
        // and changes nothing, and a value of the wrong type makes the cast throw.
        if (42 == variableId) {
            setGovIdFormState((com.garlero.mydoc.features.home.editprofile.gov.add.AddGovIdModel) variable);
        }
        else if (21 == variableId) {
            setSelectedGovId((com.garlero.mydoc.features.home.editprofile.gov.add.GovIdFieldsNamesBean) variable);
        }
        else if (33 == variableId) {
            setIdNumber((String) variable);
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
    public void setGovIdFormState(@Nullable com.garlero.mydoc.features.home.editprofile.gov.add.AddGovIdModel GovIdFormState) {
        // Registering the model as local field 0 is what lets its change notifications reach
        // onFieldChange.
        updateRegistration(0, GovIdFormState);
        this.mGovIdFormState = GovIdFormState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setSelectedGovId(@Nullable com.garlero.mydoc.features.home.editprofile.gov.add.GovIdFieldsNamesBean SelectedGovId) {
        // Unlike the form model, the selected id type is not registered, so changes inside it only
        // show after this setter is called again.
        this.mSelectedGovId = SelectedGovId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIdNumber(@Nullable String IdNumber) {
        // Bit 0x10 is read only by the 0x50 branch of executeBindings, which writes this string
        // into countryInput.
        this.mIdNumber = IdNumber;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setStringResolver(@Nullable com.garlero.mydoc.localization.LocalizedStrings StringResolver) {
        // A new resolver sets bit 0x8, so the next pass refreshes every localized text, hint and
        // error.
        this.mStringResolver = StringResolver;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included picker observes with the same lifecycle owner as this
        // layout.
        super.setLifecycleOwner(lifecycleOwner);
        countryPicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the form model and 1 is the included picker; returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.garlero.mydoc.features.home.editprofile.gov.add.AddGovIdModel) object, fieldId);
            case 1 :
                return onChangeViewSpinner((com.garlero.mydoc.databinding.CountryPickerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.garlero.mydoc.features.home.editprofile.gov.add.AddGovIdModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed, so the model bit 0x1 is set, while 28 sets
        // only the id-name bit 0x20. Both bits are read only by the 0x61 branch, which rewrites
        // the id number field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewSpinner(com.garlero.mydoc.databinding.CountryPickerBinding ViewSpinner, int fieldId) {
        // Only field id 0 from the picker counts; it sets bit 0x2, so a pass is scheduled, and
        // that pass ends by running the picker's own bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every branch in this pass works from the same
        // values.
        AddGovIdModel govIdFormState = mGovIdFormState;
        GovIdFieldsNamesBean selectedGovId = mSelectedGovId;
        LocalizedStrings stringResolver = mStringResolver;
        String idNumber = mIdNumber;
        CharSequence govIdFormStateIdName = null;
        Integer selectedGovIdGetShowHeaderTitle = null;
        Integer selectedGovIdGetHideCountryDropDown = null;
        String selectedGovIdToolbarTitle = null;
        int selectedGovIdGetShowHeaderTitleSafeUnbox = 0;
        int selectedGovIdGetHideCountryDropDownSafeUnbox = 0;
        String invalidCountryMessage = null;
        String issuingCountryTitle = null;
        String idNumberTitle = null;
        String verifyButtonTitle = null;
        String idTypeTitle = null;
        String headerTitle = null;

        // Mask 0x61 covers the model bit, the id-name bit and full rebind. With a null model the
        // name stays null, and the id number field is written with null.
        if ((dirtyFlags & 0x61L) != 0 && govIdFormState != null) {
            govIdFormStateIdName = govIdFormState.getIdName();
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if (selectedGovId != null) {
                selectedGovIdGetShowHeaderTitle = selectedGovId.isShowHeaderTitle();
                selectedGovIdToolbarTitle = selectedGovId.getToolbarTitle();
                selectedGovIdGetHideCountryDropDown = selectedGovId.getHideCountryDropDown();
            }
            // safeUnbox turns a missing selection into 0; with no selected id, both the header and
            // the country input get visibility 0, which is View.VISIBLE.
            selectedGovIdGetShowHeaderTitleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selectedGovIdGetShowHeaderTitle);
            selectedGovIdGetHideCountryDropDownSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selectedGovIdGetHideCountryDropDown);
        }
        if ((dirtyFlags & 0x48L) != 0 && stringResolver != null) {
            // Each label is found in two steps: a local resource string serves as the key, and the
            // resolver returns the text stored under it. With a null resolver all six stay null,
            // and the branch below then writes null into those texts, hints and the error.
            invalidCountryMessage = stringResolver.getStringByKey(countryInput.getResources().getString(R.string.invalid_country_message));
            issuingCountryTitle = stringResolver.getStringByKey(countryInput.getResources().getString(R.string.page_issuing_country_title));
            idNumberTitle = stringResolver.getStringByKey(idNumberInput.getResources().getString(R.string.page_id_number_title));
            verifyButtonTitle = stringResolver.getStringByKey(saveButton.getResources().getString(R.string.verify_button_title));
            idTypeTitle = stringResolver.getStringByKey(getRoot().getResources().getString(R.string.page_id_type_title));
            headerTitle = stringResolver.getStringByKey(titleText.getResources().getString(R.string.government_id_header_title));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, verifyButtonTitle);
            this.countryInput.setHint(issuingCountryTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.countryInput, invalidCountryMessage);
            this.idNumberInput.setHint(idNumberTitle);
            // The picker's dial code is set here and applied when executeBindingsOn runs at the
            // end of this method.
            this.countryPicker.setDialCode(idTypeTitle);
            TextViewBindingAdapter.setText(this.titleText, headerTitle);
        }
        // Mask 0x50 means the id number string changed or a full rebind is due.
        if ((dirtyFlags & 0x50L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.countryInput, idNumber);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // These ints come straight from the bean as visibility values. They are gated by the
            // same 0x44 test that computed them; otherwise an unrelated change would write the
            // default 0, VISIBLE, into both views.
            this.countryInput.setVisibility(selectedGovIdGetHideCountryDropDownSafeUnbox);
            this.toolbar.setTitle(selectedGovIdToolbarTitle);
            this.titleText.setVisibility(selectedGovIdGetShowHeaderTitleSafeUnbox);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.idNumberInput, govIdFormStateIdName);
        }
        // The inverse listener is attached only on a full rebind, so it is installed once per
        // invalidateAll rather than on every pass.
        if ((dirtyFlags & 0x40L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputListener(this.idNumberInput, this.editTextListener);
        }
        // Runs last so that values handed to the picker above, such as the dial code, are bound in
        // this same pass.
        executeBindingsOn(countryPicker);
    }
}
