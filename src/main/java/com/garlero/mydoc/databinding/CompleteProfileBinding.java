/*
 * Connects a profile form layout to a ProfileDetailsModel, a title string and a LocalizedStrings
 * lookup, in both directions. Each setter stores its variable, sets a bit in mDirtyFlags and
 * requests a rebind, and onFieldChange sets a per-property bit when the registered model reports a
 * change. executeBindings takes a snapshot of the flags, clears them, and writes only the values
 * whose bits are set into the input layouts, toolbar and text views. Seven InverseBindingListener
 * fields carry user edits back by passing each layout's current text to the matching model setter.
 * The two included spinner bindings are invalidated, given the lifecycle owner and executed
 * together with this binding.
 */
package com.garlero.mydoc.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.garlero.mydoc.common_views.binding.MyDocToolbarBindings;
import com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings;
import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public class CompleteProfileBinding extends ProfileFormBinding {

    /**
     * Describes the two view_spinner includes inside view slot 2. Their bindings go into slots 14
     * and 15, which the constructor casts to CountryPickerBinding for genderSpinner and
     * idTypeSpinner. The size 20 must match the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(20);
        sIncludedLayouts.setIncludes(2,
            new String[] {"view_spinner", "view_spinner"},
            new int[] {14, 15},
            new int[] {R.layout.view_spinner,
                R.layout.view_spinner});
        // Views with an id but no binding expression get fixed slots 16 to 19, so mapBindings can
        // still place the guideline, group, child container and loader in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical_center, 16);
        sViewsWithIds.put(R.id.gov_input_group, 17);
        sViewsWithIds.put(R.id.child_container, 18);
        sViewsWithIds.put(R.id.loader, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * mboundView0 is the root layout in slot 0, and mboundView2 is the inner layout in slot 2 that
     * holds the two includes.
     */
    @NonNull
    private final ConstraintLayout mboundView2;
    // listeners
    private InverseBindingListener cityListener = new InverseBindingListener() {
        // Runs when the city field's text changes and passes the current Editable to setCity. If
        // no model is set, the edit is dropped.
        @Override
        public void onChange() {
            Editable value = MyDocsTextInputLayoutBindings.getTextInputValue(cityLayout);
            ProfileDetailsModel listItem = mListItem;
            // Reading mListItem once into a local means the null check and the setter call use the
            // same reference.
            if (listItem != null) {
                listItem.setCity(value);
            }
        }
    };
    /**
     * Same write-back as cityListener, for dobLayout and setDob.
     */
    private InverseBindingListener dobListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            Editable value = MyDocsTextInputLayoutBindings.getTextInputValue(dobLayout);
            ProfileDetailsModel listItem = mListItem;
            if (listItem != null) {
                listItem.setDob(value);
            }
        }
    };
    /**
     * Same write-back, for firstNameLayout and setFirstName.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            Editable value = MyDocsTextInputLayoutBindings.getTextInputValue(firstNameLayout);
            ProfileDetailsModel listItem = mListItem;
            if (listItem != null) {
                listItem.setFirstName(value);
            }
        }
    };
    /**
     * Same write-back, for lastNameLayout and setLastName.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            Editable value = MyDocsTextInputLayoutBindings.getTextInputValue(lastNameLayout);
            ProfileDetailsModel listItem = mListItem;
            if (listItem != null) {
                listItem.setLastName(value);
            }
        }
    };
    private InverseBindingListener postalCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            Editable value = MyDocsTextInputLayoutBindings.getTextInputValue(postalCodeLayout);
            ProfileDetailsModel listItem = mListItem;
            if (listItem != null) {
                // Writes through setPostal, while executeBindings reads the value back with
                // getPostal.
                listItem.setPostal(value);
            }
        }
    };
    /**
     * Same write-back, for stateLayout and setState.
     */
    private InverseBindingListener stateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            Editable value = MyDocsTextInputLayoutBindings.getTextInputValue(stateLayout);
            ProfileDetailsModel listItem = mListItem;
            if (listItem != null) {
                listItem.setState(value);
            }
        }
    };
    /**
     * Same write-back, for streetLayout and setStreet.
     */
    private InverseBindingListener streetListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            Editable value = MyDocsTextInputLayoutBindings.getTextInputValue(streetLayout);
            ProfileDetailsModel listItem = mListItem;
            if (listItem != null) {
                listItem.setStreet(value);
            }
        }
    };

    /**
     * mapBindings walks the views under root and fills a 20-slot array. The slot numbers used
     * here, in sIncludedLayouts and in sViewsWithIds must all agree with each other.
     */
    public CompleteProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludedLayouts, sViewsWithIds));
    }
    private CompleteProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: listItem as 0, genderSpinner as 1 and
        // idTypeSpinner as 2, which match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (FragmentContainerView) bindings[18]
            , (MyDocsTextInputLayout) bindings[8]
            , (MyDocsTextInputLayout) bindings[11]
            , (MyDocsTextInputLayout) bindings[5]
            , (MyDocsTextInputLayout) bindings[3]
            , (MyDocsTextInputLayout) bindings[13]
            , (MyDocsTextInputLayout) bindings[4]
            , (MyDocsTextInputLayout) bindings[10]
            , (MyDocsTextInputLayout) bindings[9]
            , (MyDocsTextInputLayout) bindings[7]
            , (Group) bindings[17]
            , (Guideline) bindings[16]
            , (CountryPickerBinding) bindings[14]
            , (CountryPickerBinding) bindings[15]
            , (MyDocsLoadingSpin) bindings[19]
            , (MyDocToolbar) bindings[1]
            , (MaterialTextView) bindings[12]
            , (AppCompatTextView) bindings[6]
            );
        // Clears the binding tags that mapBindings read to locate these views, which leaves each
        // view's tag free.
        this.cityLayout.setTag(null);
        this.countryLayout.setTag(null);
        this.dobLayout.setTag(null);
        this.firstNameLayout.setTag(null);
        this.idNumberLayout.setTag(null);
        this.lastNameLayout.setTag(null);
        this.postalCodeLayout.setTag(null);
        this.stateLayout.setTag(null);
        this.streetLayout.setTag(null);
        // Registers the two included spinner bindings as children of this binding.
        setContainedBinding(this.genderSpinner);
        setContainedBinding(this.idTypeSpinner);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        this.messageText.setTag(null);
        this.helperText.setTag(null);
        // Links this binding to root, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Forces a full first bind, which also attaches the seven text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 12 (0x1000) is part of every mask that executeBindings tests, so setting
                // only this bit rebinds everything. For example, 0x1000 & 0x1008 is not zero, so
                // the title is written.
                mDirtyFlags = 0x1000L;
        }
        // The included bindings are invalidated as well, so they also rebind fully.
        genderSpinner.invalidateAll();
        idTypeSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding or either included spinner still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (genderSpinner.hasPendingBindings()) {
            return true;
        }
        if (idTypeSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 16, 33 and 34 match the ids that setListItem, setTitle and setViewModel report. Any
        // other id returns false and stores nothing.
        boolean variableSet = true;
        if (16 == variableId) {
            setListItem((ProfileDetailsModel) variable);
        }
        else if (33 == variableId) {
            setTitle((String) variable);
        }
        else if (34 == variableId) {
            setViewModel((LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable ProfileDetailsModel ListItem) {
        // Moves observation to the new model in local slot 0, so its property changes reach
        // onFieldChange. Bit 0x1 is part of every listItem field mask, so every field is read
        // again.
        updateRegistration(0, ListItem);
        this.mListItem = ListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // The title only feeds the text value of countryLayout.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LocalizedStrings ViewModel) {
        // The viewModel supplies every hint, error message, toolbar text and label string in
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included spinners get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.genderSpinner.setLifecycleOwner(lifecycleOwner);
        this.idTypeSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, or to the included bindings in the
        // constructor. Unknown slots request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeListItem((ProfileDetailsModel) object, fieldId);
            case 1 :
                return onChangeGenderSpinner((CountryPickerBinding) object, fieldId);
            case 2 :
                return onChangeIdTypeSpinner((CountryPickerBinding) object, fieldId);
        }
        return false;
    }
        /**
         * fieldId 0 means the whole model changed and sets bit 0x1. Each other known id sets the
         * bit of one property. Returning true requests a rebind, and an unknown id returns false.
         */
        private boolean onChangeListItem(ProfileDetailsModel ListItem, int fieldId) {
            // whole object
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // firstName
            else if (fieldId == 19) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // lastName
            else if (fieldId == 31) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // dob
            else if (fieldId == 14) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // street
            else if (fieldId == 51) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // city
            else if (fieldId == 7) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // state
            else if (fieldId == 50) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // postal code
            else if (fieldId == 46) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            return false;
        }
        /**
         * Only fieldId 0 from the included binding counts as a change here. It sets bit 0x2, which
         * no mask in executeBindings tests.
         */
        private boolean onChangeGenderSpinner(CountryPickerBinding GenderSpinner, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        /**
         * Same as the gender spinner handler, with bit 0x4.
         */
        private boolean onChangeIdTypeSpinner(CountryPickerBinding IdTypeSpinner, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileDetailsModel listItem = mListItem;
        String title = mTitle;
        LocalizedStrings viewModel = mViewModel;
        CharSequence listItemPostalCode;
        CharSequence listItemStreet;
        CharSequence listItemCity;
        CharSequence listItemDob;
        CharSequence listItemFirstName;
        CharSequence listItemLastName;
        CharSequence listItemState;
        // 0x1fe1 covers bit 0, bits 5 to 11 and bit 12. If none of these is set, no model getter
        // is called and every field value stays null.
        if ((dirtyFlags & 0x1fe1L) != 0) {
            // Worked example: after a firstName change, dirtyFlags is 0x20. Then 0x1101 & 0x20 is
            // 0, so the street is skipped, while 0x1021 & 0x20 is 0x20, so the first name is read.
            if ((dirtyFlags & 0x1101L) != 0 && listItem != null) {
                listItemStreet = listItem.getStreet();
            } else {
                listItemStreet = null;
            }
            if ((dirtyFlags & 0x1401L) != 0 && listItem != null) {
                listItemState = listItem.getState();
            } else {
                listItemState = null;
            }
            listItemCity = (dirtyFlags & 0x1201L) != 0 && listItem != null ? listItem.getCity() : null;
            listItemDob = (dirtyFlags & 0x1081L) != 0 && listItem != null ? listItem.getDob() : null;
            listItemFirstName = (dirtyFlags & 0x1021L) != 0 && listItem != null ? listItem.getFirstName() : null;
            listItemLastName = (dirtyFlags & 0x1041L) != 0 && listItem != null ? listItem.getLastName() : null;
            if ((dirtyFlags & 0x1801L) != 0 && listItem != null) {
                listItemPostalCode = listItem.getPostal();
            } else {
                listItemPostalCode = null;
            }
        } else {
            listItemPostalCode = null;
            listItemStreet = null;
            listItemState = null;
            listItemCity = null;
            listItemDob = null;
            listItemFirstName = null;
            listItemLastName = null;
        }
        // Each group combines its own variable bit with bit 12, so a full invalidate also
        // refreshes that group.
        long titleFlags = dirtyFlags & 0x1008L;
        long viewModelFlags = dirtyFlags & 0x1010L;
        String governmentIdTitle;
        String headerTitle;
        String invalidCountryMessage;
        String invalidStreetMessage;
        String continueButtonTitle;
        String streetTitle;
        String birthdateTitle;
        String idTypeTitle;
        String invalidGenderMessage;
        String countryTitle;
        String cityTitle;
        String homeAddressTitle;
        String genderTitle;
        String invalidStateMessage;
        String postalCodeTitle;
        String idNumberValidationMessage;
        String lastNameTitle;
        String idNumberTitle;
        String invalidFirstNameMessage;
        String invalidDobMessage;
        String invalidCityMessage;
        String firstNameTitle;
        String invalidPostalCodeMessage;
        String invalidLastNameMessage;
        String stateTitle;
        // Each string is found in two steps: a local resource string gives the key, and
        // getStringByKey maps that key to display text. If viewModel is null, all 25 values stay
        // null.
        if (viewModelFlags != 0 && viewModel != null) {
            invalidCountryMessage = viewModel.getStringByKey(countryLayout.getResources().getString(R.string.invalid_country_message));
            headerTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.completeprofile_header_title));
            postalCodeTitle = viewModel.getStringByKey(postalCodeLayout.getResources().getString(R.string.postalcode_title));
            invalidDobMessage = viewModel.getStringByKey(dobLayout.getResources().getString(R.string.invalid_dob_message));
            invalidStreetMessage = viewModel.getStringByKey(streetLayout.getResources().getString(R.string.invalid_street_address_message));
            continueButtonTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.continue_button_title));
            streetTitle = viewModel.getStringByKey(streetLayout.getResources().getString(R.string.street_title));
            birthdateTitle = viewModel.getStringByKey(dobLayout.getResources().getString(R.string.birthdate_title));
            invalidCityMessage = viewModel.getStringByKey(cityLayout.getResources().getString(R.string.invalid_city_message));
            idTypeTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.page_id_type_title));
            idNumberValidationMessage = viewModel.getStringByKey(idNumberLayout.getResources().getString(R.string.enter_identity_number_validation_title));
            invalidGenderMessage = viewModel.getStringByKey(getRoot().getResources().getString(R.string.invalid_gender_message));
            lastNameTitle = viewModel.getStringByKey(lastNameLayout.getResources().getString(R.string.last_name_title));
            firstNameTitle = viewModel.getStringByKey(firstNameLayout.getResources().getString(R.string.first_name_title));
            invalidPostalCodeMessage = viewModel.getStringByKey(postalCodeLayout.getResources().getString(R.string.invalid_postal_code_message));
            countryTitle = viewModel.getStringByKey(countryLayout.getResources().getString(R.string.country_title));
            cityTitle = viewModel.getStringByKey(cityLayout.getResources().getString(R.string.city_title));
            idNumberTitle = viewModel.getStringByKey(idNumberLayout.getResources().getString(R.string.page_id_number_title));
            invalidFirstNameMessage = viewModel.getStringByKey(firstNameLayout.getResources().getString(R.string.invalid_first_name_message));
            homeAddressTitle = viewModel.getStringByKey(helperText.getResources().getString(R.string.home_address_title));
            invalidLastNameMessage = viewModel.getStringByKey(lastNameLayout.getResources().getString(R.string.invalid_last_name_message));
            stateTitle = viewModel.getStringByKey(stateLayout.getResources().getString(R.string.address_state_title));
            genderTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.gender_title));
            invalidStateMessage = viewModel.getStringByKey(stateLayout.getResources().getString(R.string.invalid_state_message));
            governmentIdTitle = viewModel.getStringByKey(messageText.getResources().getString(R.string.government_issued_photo_id_title));
        } else {
            invalidFirstNameMessage = null;
            invalidPostalCodeMessage = null;
            stateTitle = null;
            cityTitle = null;
            invalidCityMessage = null;
            invalidLastNameMessage = null;
            countryTitle = null;
            firstNameTitle = null;
            postalCodeTitle = null;
            lastNameTitle = null;
            idNumberValidationMessage = null;
            idNumberTitle = null;
            invalidCountryMessage = null;
            birthdateTitle = null;
            invalidStateMessage = null;
            streetTitle = null;
            invalidStreetMessage = null;
            invalidGenderMessage = null;
            genderTitle = null;
            idTypeTitle = null;
            headerTitle = null;
            continueButtonTitle = null;
            governmentIdTitle = null;
            homeAddressTitle = null;
            invalidDobMessage = null;
        }
        // This block runs when the viewModel bit or bit 12 is set, even if viewModel is null. In
        // that case every hint, error and text below receives null.
        if (viewModelFlags != 0) {
            this.cityLayout.setHint(cityTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.cityLayout, invalidCityMessage);
            this.countryLayout.setHint(countryTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.countryLayout, invalidCountryMessage);
            this.dobLayout.setHint(birthdateTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.dobLayout, invalidDobMessage);
            this.firstNameLayout.setHint(firstNameTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.firstNameLayout, invalidFirstNameMessage);
            this.idNumberLayout.setHint(idNumberTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.idNumberLayout, idNumberValidationMessage);
            this.lastNameLayout.setHint(lastNameTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.lastNameLayout, invalidLastNameMessage);
            this.postalCodeLayout.setHint(postalCodeTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.postalCodeLayout, invalidPostalCodeMessage);
            this.stateLayout.setHint(stateTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.stateLayout, invalidStateMessage);
            this.streetLayout.setHint(streetTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.streetLayout, invalidStreetMessage);
            this.genderSpinner.setSelectedCountry(invalidGenderMessage);
            this.genderSpinner.setDialCode(genderTitle);
            this.idTypeSpinner.setDialCode(idTypeTitle);
            this.toolbar.setTitle(headerTitle);
            MyDocToolbarBindings.setMenuText(this.toolbar, continueButtonTitle);
            TextViewBindingAdapter.setText(this.messageText, governmentIdTitle);
            TextViewBindingAdapter.setText(this.helperText, homeAddressTitle);
        }
        // Each field write uses the same mask as its read above, so a layout only gets a value
        // that was read in this pass.
        if ((dirtyFlags & 0x1201L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.cityLayout, listItemCity);
        }
        // The listeners are attached only on a full invalidate. Swapping listItem does not
        // re-attach them, because each listener reads mListItem when it runs.
        if ((dirtyFlags & 0x1000L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputListener(this.cityLayout, cityListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.dobLayout, dobListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.firstNameLayout, firstNameListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.lastNameLayout, lastNameListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.postalCodeLayout, postalCodeListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.stateLayout, stateListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.streetLayout, streetListener);
        }
        // The country field takes its text from the title variable, not from the model.
        if (titleFlags != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.countryLayout, title);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.dobLayout, listItemDob);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.firstNameLayout, listItemFirstName);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.lastNameLayout, listItemLastName);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.postalCodeLayout, listItemPostalCode);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.stateLayout, listItemState);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.streetLayout, listItemStreet);
        }
        // The included spinner bindings run their own pending bindings after this binding has
        // finished.
        executeBindingsOn(genderSpinner);
        executeBindingsOn(idTypeSpinner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): genderSpinner
        flag 2 (0x4L): idTypeSpinner
        flag 3 (0x8L): title
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): listItem.firstName
        flag 6 (0x40L): listItem.lastName
        flag 7 (0x80L): listItem.dob
        flag 8 (0x100L): listItem.street
        flag 9 (0x200L): listItem.city
        flag 10 (0x400L): listItem.state
        flag 11 (0x800L): listItem.postalCode
        flag 12 (0x1000L): null
    flag mapping end*/
}
