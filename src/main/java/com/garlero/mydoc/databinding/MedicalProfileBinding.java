/*
 * Binds a medical profile form: eleven text fields are edited in both directions against a
 * ProfileDetailsModel, while their hints, two included list rows and an error text are filled from
 * LocalizedStrings. The form model is registered for observation, so each of its property changes
 * reaches onFieldChange, which sets one dirty bit per property; the setters and invalidateAll set
 * further bits and request a rebind. executeBindings takes the bits and reads only the model
 * getters and localized strings whose masks match. It writes those values to the views and then
 * runs the included rows' own bindings. Text typed into a field flows back to the model through
 * one InverseBindingListener per field.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class MedicalProfileBinding extends AbstractFormBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Inverse bindings: push edited text back into the form model
    private InverseBindingListener textWatcherListener1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String. When no form model is set, the edit is
            // simply not stored anywhere.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField1);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setAddress(callbackArg_0);
            }
        }
    };
    private InverseBindingListener textWatcherListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField2);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setAllergies(callbackArg_0);
            }
        }
    };
    /**
     * Each listener reads only its own field, so inputField3 feeds setBloodType. Keep the field
     * number and the setter paired when editing these, because executeBindings writes the model
     * value back to the same field number.
     */
    private InverseBindingListener textWatcherListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField3);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setBloodType(callbackArg_0);
            }
        }
    };
    private InverseBindingListener textWatcherListener4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField4);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setBmi(callbackArg_0);
            }
        }
    };
    private InverseBindingListener textWatcherListener5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField5);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setGender(callbackArg_0);
            }
        }
    };
    private InverseBindingListener textWatcherListener6 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField6);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setHeight(callbackArg_0);
            }
        }
    };
    private InverseBindingListener textWatcherListener7 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField7);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setMedicalCondition(callbackArg_0);
            }
        }
    };
    private InverseBindingListener textWatcherListener8 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField8);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setMedication(callbackArg_0);
            }
        }
    };
    private InverseBindingListener textWatcherListener9 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField9);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setContact(callbackArg_0);
            }
        }
    };
    private InverseBindingListener textWatcherListener10 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField10);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setPreferredTimezone(callbackArg_0);
            }
        }
    };
    private InverseBindingListener textWatcherListener11 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField11);
            ProfileDetailsModel formModel = mFormModel;
            if (formModel != null) {
                formModel.setWeight(callbackArg_0);
            }
        }
    };

    static {
        // Declares 29 binding slots. Slot 1, the content layout, hosts two copies of
        // include_title_with_recycler placed at slots 25 and 26.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"include_title_with_recycler", "include_title_with_recycler"},
            new int[] {25, 26},
            new int[] {R.layout.include_title_with_recycler, R.layout.include_title_with_recycler});
        // Views that have ids but no binding expressions still get slots (27 for the guideline, 28
        // for the loader), so the constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical_center, 27);
        sViewsWithIds.put(R.id.loader, 28);
    }

    /**
     * Bits: 0x1 first row, 0x2 second row, 0x4 form model replaced, 0x8 strings object replaced,
     * 0x10 through 0x4000 one per model property, 0x8000 full refresh. Starting at -1 keeps the
     * binding pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;

    public MedicalProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private MedicalProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observable slots, matching the cases 0, 1 and 2 that onFieldChange
        // handles for the first row, the second row and the form model.
        super(bindingComponent, root, 3
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[15]
            , (TextInputEditText) bindings[23]
            , (TextInputEditText) bindings[21]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[19]
            , (TextInputEditText) bindings[11]
            , (TextInputEditText) bindings[13]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[17]
            , (Guideline) bindings[27]
            , (SimpleListBinding) bindings[26]
            , (SimpleListBinding) bindings[25]
            , (MyDocsLoadingSpin) bindings[28]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[14]
            , (TextInputLayout) bindings[22]
            , (TextInputLayout) bindings[20]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[18]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[16]
            , (MaterialTextView) bindings[24]
            );
        this.inputField1.setTag(null);
        this.inputField2.setTag(null);
        this.inputField3.setTag(null);
        this.inputField4.setTag(null);
        this.inputField5.setTag(null);
        this.inputField6.setTag(null);
        this.inputField7.setTag(null);
        this.inputField8.setTag(null);
        this.inputField9.setTag(null);
        this.inputField10.setTag(null);
        this.inputField11.setTag(null);
        // Marks the two included row bindings as contained in this one before their fields are
        // used below.
        setContainedBinding(this.firstRow);
        setContainedBinding(this.secondRow);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.inputLayout1.setTag(null);
        this.inputLayout2.setTag(null);
        this.inputLayout3.setTag(null);
        this.inputLayout4.setTag(null);
        this.inputLayout5.setTag(null);
        this.inputLayout6.setTag(null);
        this.inputLayout7.setTag(null);
        this.inputLayout8.setTag(null);
        this.inputLayout9.setTag(null);
        this.inputLayout10.setTag(null);
        this.inputLayout11.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Sets bit 0x8000 so the first pass writes every text and hint and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // The included rows track their own dirty state, so they must be invalidated separately as
        // well.
        secondRow.invalidateAll();
        firstRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or if either included row still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondRow.hasPendingBindings()) {
            return true;
        }
        if (firstRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 48 sets the form model and id 34 the strings object. Any other id returns false.
        if (48 == variableId) {
            setFormModel((ProfileDetailsModel) variable);
        }
        else if (34 == variableId) {
            setViewModel((LocalizedStrings) variable);
        }
        else {
            variableSet = false;
            return variableSet;
        }
        return variableSet;
    }

    @Override
    public void setFormModel(@Nullable ProfileDetailsModel FormModel) {
        // Registers the new model in observable slot 2, so its property changes arrive in
        // onFieldChange with localFieldId 2.
        updateRegistration(2, FormModel);
        this.mFormModel = FormModel;
        synchronized(this) {
            // Bit 0x4 is part of all eleven field masks in executeBindings, so replacing the model
            // refreshes every field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row fold into one pass.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LocalizedStrings ViewModel) {
        // The strings object is not registered for observation. Changes inside it show only after
        // another setViewModel or invalidateAll.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot reserved in the constructor. Unknown slots return
        // false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstRow((SimpleListBinding) object, fieldId);
            case 1 :
                return onChangeSecondRow((SimpleListBinding) object, fieldId);
            case 2 :
                return onChangeEditorFormModel((ProfileDetailsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstRow(SimpleListBinding FirstRow, int fieldId) {
        // Only fieldId 0 marks the row dirty. Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondRow(SimpleListBinding SecondRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // Each observed form model property gets its own dirty bit
    private boolean onChangeEditorFormModel(ProfileDetailsModel EditorFormModel, int fieldId) {
        // fieldId 0 sets 0x4 and refreshes every field. The other ids map by the masks in
        // executeBindings: 20 gender 0x10, 1 address 0x20, 8 contact 0x40, 47 timezone 0x80, 37
        // medical condition 0x100, 38 medication 0x200, 2 allergies 0x400, 56 weight 0x800, 26
        // height 0x1000, 5 bmi 0x2000, 4 blood type 0x4000. Ids not listed return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // Example: fieldId 20 sets 0x10, which matches only mask 0x8014, so the next pass
            // re-reads gender alone and writes it to inputField5.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and reset under the lock, so a change during this pass sets new bits and
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every read in this pass sees the same model and
        // strings object even if a setter runs meanwhile.
        ProfileDetailsModel formModel = mFormModel;
        LocalizedStrings viewModel = mViewModel;
        CharSequence formModelGetGender = null;
        CharSequence formModelGetContact = null;
        CharSequence formModelGetHeight = null;
        CharSequence formModelGetBloodType = null;
        CharSequence formModelGetPreferredTimezone = null;
        CharSequence formModelGetMedicalCondition = null;
        CharSequence formModelGetAddress = null;
        CharSequence formModelGetWeight = null;
        CharSequence formModelGetAllergies = null;
        CharSequence formModelGetMedication = null;
        CharSequence formModelGetBmi = null;

        // 0xfff4 gathers the model-replaced bit, all eleven property bits and the full-refresh
        // bit. A change only to the strings object (0x8) skips every getter.
        if ((dirtyFlags & 0xfff4L) != 0) {
                // Each mask combines full refresh, model replaced and one property bit, for
                // example 0x8014 = 0x8000 | 0x10 | 0x4 for gender.
                if ((dirtyFlags & 0x8014L) != 0) {
                        // With a null model the value stays null, and the matching setText below
                        // clears the field.
                        if (formModel != null) {
                            formModelGetGender = formModel.getGender();
                        }
                }
                if ((dirtyFlags & 0x8044L) != 0) {
                        if (formModel != null) {
                            formModelGetContact = formModel.getContact();
                        }
                }
                if ((dirtyFlags & 0x9004L) != 0) {
                        if (formModel != null) {
                            formModelGetHeight = formModel.getHeight();
                        }
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                        if (formModel != null) {
                            formModelGetBloodType = formModel.getBloodType();
                        }
                }
                if ((dirtyFlags & 0x8084L) != 0) {
                        if (formModel != null) {
                            formModelGetPreferredTimezone = formModel.getPreferredTimezone();
                        }
                }
                if ((dirtyFlags & 0x8104L) != 0) {
                        if (formModel != null) {
                            formModelGetMedicalCondition = formModel.getMedicalCondition();
                        }
                }
                if ((dirtyFlags & 0x8024L) != 0) {
                        if (formModel != null) {
                            formModelGetAddress = formModel.getAddress();
                        }
                }
                if ((dirtyFlags & 0x8804L) != 0) {
                        if (formModel != null) {
                            formModelGetWeight = formModel.getWeight();
                        }
                }
                if ((dirtyFlags & 0x8404L) != 0) {
                        if (formModel != null) {
                            formModelGetAllergies = formModel.getAllergies();
                        }
                }
                if ((dirtyFlags & 0x8204L) != 0) {
                        if (formModel != null) {
                            formModelGetMedication = formModel.getMedication();
                        }
                }
                if ((dirtyFlags & 0xa004L) != 0) {
                        if (formModel != null) {
                            formModelGetBmi = formModel.getBmi();
                        }
                }
        }
        String photoIdEmptyTitle = null;
        String genderTitle = null;
        String preferredTimezoneTitle = null;
        String medicalConditionsTitle = null;
        String heightTitle = null;
        String photoIdTitle = null;
        String weightTitle = null;
        String emergencyContactsTitle = null;
        String allergiesTitle = null;
        String emergencyContactsInstruction = null;
        String medicationsTitle = null;
        String noEmergencyContact = null;
        String bmiTitle = null;
        String homeAddressTitle = null;
        String bloodTypeTitle = null;
        String mobileNumberTitle = null;
        // 0x8008 reruns all sixteen lookups when the strings object is replaced or on a full
        // refresh. A null strings object leaves every label null.
        if ((dirtyFlags & 0x8008L) != 0) {
                if (viewModel != null) {
                    // Localized text, falling back to the bundled string resource
                    photoIdEmptyTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.government_issued_photo_id_empty_title));
                    genderTitle = viewModel.getStringByKey(this.inputLayout5.getResources().getString(R.string.gender_title));
                    preferredTimezoneTitle = viewModel.getStringByKey(this.inputLayout10.getResources().getString(R.string.preferred_timezone_title));
                    medicalConditionsTitle = viewModel.getStringByKey(this.inputLayout7.getResources().getString(R.string.medical_conditions_title));
                    heightTitle = viewModel.getStringByKey(this.inputLayout6.getResources().getString(R.string.height_title));
                    photoIdTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.government_issued_photo_id_title));
                    weightTitle = viewModel.getStringByKey(this.inputLayout11.getResources().getString(R.string.weight_title));
                    emergencyContactsTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.emergency_contacts_title));
                    allergiesTitle = viewModel.getStringByKey(this.inputLayout2.getResources().getString(R.string.allergies_reactions_title));
                    emergencyContactsInstruction = viewModel.getStringByKey(this.errorText.getResources().getString(R.string.emergency_contacts_instruction_title));
                    medicationsTitle = viewModel.getStringByKey(this.inputLayout8.getResources().getString(R.string.medications_title));
                    noEmergencyContact = viewModel.getStringByKey(getRoot().getResources().getString(R.string.no_emergency_contact_specified));
                    bmiTitle = viewModel.getStringByKey(this.inputLayout4.getResources().getString(R.string.bmi_title));
                    homeAddressTitle = viewModel.getStringByKey(this.inputLayout1.getResources().getString(R.string.home_address_title));
                    bloodTypeTitle = viewModel.getStringByKey(this.inputLayout3.getResources().getString(R.string.blood_type_title));
                    mobileNumberTitle = viewModel.getStringByKey(this.inputLayout9.getResources().getString(R.string.mobile_number_title));
            }
        }
        // Each field is written under the same mask used to read its getter, so a value is written
        // only in a pass that also read it.
        if ((dirtyFlags & 0x8024L) != 0) {
            TextViewBindingAdapter.setText(this.inputField1, formModelGetAddress);
        }
        // The watchers are attached only when bit 0x8000 is set, as after invalidateAll. Only the
        // inverse listener is given; the before, on and after callbacks are null, so typing
        // reports only through the listener that updates the model.
        if ((dirtyFlags & 0x8000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener1);
            TextViewBindingAdapter.setTextWatcher(this.inputField2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener2);
            TextViewBindingAdapter.setTextWatcher(this.inputField3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener3);
            TextViewBindingAdapter.setTextWatcher(this.inputField4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener4);
            TextViewBindingAdapter.setTextWatcher(this.inputField5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener5);
            TextViewBindingAdapter.setTextWatcher(this.inputField6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener6);
            TextViewBindingAdapter.setTextWatcher(this.inputField7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener7);
            TextViewBindingAdapter.setTextWatcher(this.inputField8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener8);
            TextViewBindingAdapter.setTextWatcher(this.inputField9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener9);
            TextViewBindingAdapter.setTextWatcher(this.inputField10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener10);
            TextViewBindingAdapter.setTextWatcher(this.inputField11, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener11);
        }
        if ((dirtyFlags & 0x8404L) != 0) {
            TextViewBindingAdapter.setText(this.inputField2, formModelGetAllergies);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.inputField3, formModelGetBloodType);
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            TextViewBindingAdapter.setText(this.inputField4, formModelGetBmi);
        }
        if ((dirtyFlags & 0x8014L) != 0) {
            TextViewBindingAdapter.setText(this.inputField5, formModelGetGender);
        }
        if ((dirtyFlags & 0x9004L) != 0) {
            TextViewBindingAdapter.setText(this.inputField6, formModelGetHeight);
        }
        if ((dirtyFlags & 0x8104L) != 0) {
            TextViewBindingAdapter.setText(this.inputField7, formModelGetMedicalCondition);
        }
        if ((dirtyFlags & 0x8204L) != 0) {
            TextViewBindingAdapter.setText(this.inputField8, formModelGetMedication);
        }
        if ((dirtyFlags & 0x8044L) != 0) {
            TextViewBindingAdapter.setText(this.inputField9, formModelGetContact);
        }
        if ((dirtyFlags & 0x8084L) != 0) {
            TextViewBindingAdapter.setText(this.inputField10, formModelGetPreferredTimezone);
        }
        if ((dirtyFlags & 0x8804L) != 0) {
            TextViewBindingAdapter.setText(this.inputField11, formModelGetWeight);
        }
        // The included rows receive their title and subtitle as variables, while the input layouts
        // get localized hints in place of static labels.
        if ((dirtyFlags & 0x8008L) != 0) {
            this.firstRow.setTitle(emergencyContactsTitle);
            this.firstRow.setSubtitle(noEmergencyContact);
            this.secondRow.setTitle(photoIdTitle);
            this.secondRow.setSubtitle(photoIdEmptyTitle);
            this.inputLayout1.setHint(homeAddressTitle);
            this.inputLayout2.setHint(allergiesTitle);
            this.inputLayout3.setHint(bloodTypeTitle);
            this.inputLayout4.setHint(bmiTitle);
            this.inputLayout5.setHint(genderTitle);
            this.inputLayout6.setHint(heightTitle);
            this.inputLayout7.setHint(medicalConditionsTitle);
            this.inputLayout8.setHint(medicationsTitle);
            this.inputLayout9.setHint(mobileNumberTitle);
            this.inputLayout10.setHint(preferredTimezoneTitle);
            this.inputLayout11.setHint(weightTitle);
            // errorText shows the emergency-contacts instruction from the strings object, not a
            // value from the model.
            TextViewBindingAdapter.setText(this.errorText, emergencyContactsInstruction);
        }
        // Runs the included rows' pending bindings after their titles and subtitles were set
        // above, so the new values show in this same pass.
        executeBindingsOn(secondRow);
        executeBindingsOn(firstRow);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included rows so they follow the same lifecycle as this
        // binding.
        secondRow.setLifecycleOwner(lifecycleOwner);
        firstRow.setLifecycleOwner(lifecycleOwner);
    }
}
