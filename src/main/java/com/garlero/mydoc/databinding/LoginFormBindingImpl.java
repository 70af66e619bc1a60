/*
 * Binds a registration form to four variables (a message string, an int mode, a LocalizedStrings
 * lookup and an observable RegistrationPojo held in mUiState) and pushes edits back into that
 * pojo. Each setter, and each observed pojo property change, ORs one bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and writes
 * only to the views whose masks match. Bit 0x1000 is the full-refresh bit set by invalidateAll;
 * every mask includes it, so that pass writes all views and attaches the listeners. Six inverse
 * listeners copy text and checkbox edits into whatever pojo is current at the moment of the edit.
 */
package com.garlero.mydoc.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.binding.MyDocsSpannableTextViewBindings;
import com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings;
import com.garlero.mydoc.features.login.PojoHolder.RegistrationPojo;
import com.garlero.mydoc.localization.LocalizedStrings;

public class LoginFormBindingImpl extends LoginFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 9 is resolved by view id rather than by binding tag; it is passed to the superclass
        // as bindings[9] and, unlike the other views, is not given setTag(null) below.
        sViewsWithIds.put(R.id.comp_tnc, 9);
    }
    /**
     * Starts with every bit set, so any check before the constructor runs sees pending work;
     * invalidateAll in the constructor then replaces it with 0x1000.
     */
    private long mDirtyFlags = -1L;
    
    public LoginFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-element array from the view tree under root, and the private
        // constructor casts each slot 0 to 9 into a superclass view field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which setUiState registers through
        // updateRegistration and onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[4]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[3]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[1]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[2]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[5]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[6]
            , (com.garlero.mydoc.common_views.MyDocsSpannableTextView) bindings[9]
            , (com.garlero.mydoc.common_views.MyDocsSpannableTextView) bindings[8]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.confirmPasswordInput.setTag(null);
        this.emailInput.setTag(null);
        this.nameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.termsText.setTag(null);
        this.scrollView.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which writes every view and attaches the inverse
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by 0x1000 alone, which
                // is enough because every mask tested in executeBindings contains it.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any dirty bit is set; there are no child bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 33, 35, 34 and 49 match the property ids each setter passes to
        // notifyPropertyChanged; an unknown id returns false so the caller knows the variable is
        // not part of this layout, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (33 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (35 == variableId) {
            // setMode takes an int, so a null Integer here throws NullPointerException on
            // unboxing.
            setMode((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setViewModel((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else if (49 == variableId) {
            setUiState((RegistrationPojo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiState(@Nullable RegistrationPojo UiState) {
        // Moves observation of local field 0 to the new pojo, so its later property changes arrive
        // in onFieldChange; a null argument leaves nothing observed.
        updateRegistration(0, UiState);
        this.mUiState = UiState;
        synchronized(this) {
            // Bit 0x1 stands for the whole pojo; every uiState-derived mask contains it, so
            // swapping the object refreshes each bound field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    // Each observed uiState property marks its own dirty bit.
    private boolean onLoginFieldChanged(RegistrationPojo UiState, int fieldId) {
        // Returns true only for recognized property ids, telling the caller a rebind is needed;
        // the bits map to views through the masks in executeBindings, for example id 19 sets 0x10,
        // matched only by mask 0x1011 for nameInput.
        switch (fieldId) {
            // Property id 0 is the whole-object notification, handled like a new pojo.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 31: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // Id 17 drives the email value (mask 0x1041).
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Id 10 is the country; its bit 0x200 is part of 0x1209, so a country change rebuilds
            // the phone error text.
            case 10: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the uiState pojo, is registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onLoginFieldChanged((RegistrationPojo) object, fieldId);
        }
        return false;
    }

    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.message = Message;
        synchronized(this) {
            // Bit 0x2 is tested only by mask 0x1002, which feeds the message into
            // confirmPasswordInput's value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setMode(int Mode) {
        this.mode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 refreshes every hint and error message plus the phone error, since it is in
            // masks 0x1008 and 0x1209.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: a setter running during this pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once so the whole pass works from one consistent set of
        // values.
        java.lang.String message = this.message;
        int mode = this.mode;
        LocalizedStrings viewModel = this.viewModel;
        RegistrationPojo uiState = this.mUiState;
        java.lang.String viewModelGetStringByKeyInvalidCountryMessage = null;
        java.lang.String viewModelGetStringByKeyMobileNumberTitle = null;
        java.lang.String viewModelGetStringByKeyPasswordTitle = null;
        java.lang.String viewModelGetStringByKeyLastNameTitle = null;
        java.lang.String viewModelGetStringByKeyFirstNameTitle = null;
        java.lang.String viewModelGetStringByKeyCountryTitle = null;
        java.lang.String viewModelGetStringByKeyEmailTitle = null;
        java.lang.String viewModelGetStringByKeyFirstNameInvalidMessage = null;
        java.lang.String viewModelGetStringByKeyValidationMessage = null;
        java.lang.String viewModelGetStringByKeyLastNameInvalidMessage = null;
        java.lang.String viewModelGetStringByKeyPasswordInvalidMessage = null;
        java.lang.String viewModelGetStringByKeyEmailInvalidMessage = null;
        java.lang.CharSequence uiStatePassword = null;
        java.lang.CharSequence uiStateMobileNumber = null;
        java.lang.CharSequence uiStateEmail = null;
        boolean uiStateMarketed = false;
        java.lang.CharSequence uiStateCountry = null;
        java.lang.CharSequence replaceInString = null;
        java.lang.CharSequence uiStateLastName = null;
        java.lang.CharSequence uiStateFirstName = null;
        java.lang.CharSequence uiStateMobilePrefix = null;

        // Effectively runs when bit 0x8 or 0x1000 is set and a viewModel exists; e.g. setViewModel
        // alone gives 0x8, and 0x8 & 0x1008 is nonzero, while a country change alone gives 0x200 &
        // 0x1008 = 0 and skips all lookups. Each resource string is used as the key for
        // getStringByKey.
        if ((dirtyFlags & 0x1209L) != 0 && (dirtyFlags & 0x1008L) != 0 && viewModel != null) {
            viewModelGetStringByKeyInvalidCountryMessage = viewModel.getStringByKey(confirmPasswordInput.getResources().getString(R.string.invalid_country_message));
            viewModelGetStringByKeyMobileNumberTitle = viewModel.getStringByKey(phoneInput.getResources().getString(R.string.mobile_number_title));
            viewModelGetStringByKeyPasswordTitle = viewModel.getStringByKey(codeInput.getResources().getString(R.string.password_title));
            viewModelGetStringByKeyLastNameTitle = viewModel.getStringByKey(passwordInput.getResources().getString(R.string.last_name_title));
            viewModelGetStringByKeyFirstNameTitle = viewModel.getStringByKey(nameInput.getResources().getString(R.string.first_name_title));
            viewModelGetStringByKeyCountryTitle = viewModel.getStringByKey(confirmPasswordInput.getResources().getString(R.string.country_title));
            viewModelGetStringByKeyEmailTitle = viewModel.getStringByKey(emailInput.getResources().getString(R.string.email_title));
            viewModelGetStringByKeyFirstNameInvalidMessage = viewModel.getStringByKey(nameInput.getResources().getString(R.string.invalid_first_name_message));
            viewModelGetStringByKeyValidationMessage = viewModel.getStringByKey(errorText.getResources().getString(R.string.invalid_password_message));
            viewModelGetStringByKeyLastNameInvalidMessage = viewModel.getStringByKey(passwordInput.getResources().getString(R.string.invalid_last_name_message));
            viewModelGetStringByKeyPasswordInvalidMessage = viewModel.getStringByKey(codeInput.getResources().getString(R.string.invalid_password_message));
            viewModelGetStringByKeyEmailInvalidMessage = viewModel.getStringByKey(emailInput.getResources().getString(R.string.invalid_email_message));
        }
        // Mask 0x1ff9 covers every uiState bit, 0x8 and 0x1000 but not 0x2 or 0x4, so changing
        // only the message or mode skips these reads.
        if ((dirtyFlags & 0x1ff9L) != 0) {
            // Each getter is gated by its own bit plus 0x1 and 0x1000; with a null uiState the
            // values stay null or false, and the later writes clear those views.
            uiStatePassword = (dirtyFlags & 0x1401L) != 0 && uiState != null ? uiState.getPassword() : null;
            uiStateMobileNumber = (dirtyFlags & 0x1101L) != 0 && uiState != null ? uiState.getMobileNumber() : null;
            uiStateEmail = (dirtyFlags & 0x1041L) != 0 && uiState != null ? uiState.getEmail() : null;
            uiStateMarketed = (dirtyFlags & 0x1801L) != 0 && uiState != null ? uiState.getMarketed() : false;
            // The phone error depends on both the country and the viewModel, so it is rebuilt when
            // either changes; with no viewModel it stays null and the error is cleared.
            if ((dirtyFlags & 0x1209L) != 0) {
                uiStateCountry = uiState != null ? uiState.getCountry() : null;
                if (viewModel != null) {
                    // the phone error names the chosen country
                    replaceInString = viewModel.replaceInString(phoneInput.getResources().getString(R.string.invalid_phone_number_for_country_message),
                            phoneInput.getResources().getString(R.string.replace_country), uiStateCountry);
                }
            }
            uiStateLastName = (dirtyFlags & 0x1021L) != 0 && uiState != null ? uiState.getLastName() : null;
            uiStateFirstName = (dirtyFlags & 0x1011L) != 0 && uiState != null ? uiState.getFirstName() : null;
            uiStateMobilePrefix = (dirtyFlags & 0x1081L) != 0 && uiState != null ? uiState.getMobilePrefix() : null;
        }
        // Hints and error texts depend only on viewModel; when it is null they were left null
        // above and every hint and error here is cleared.
        if ((dirtyFlags & 0x1008L) != 0) {
            // confirmPasswordInput carries the country title and invalid-country message.
            this.confirmPasswordInput.setHint(viewModelGetStringByKeyCountryTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.confirmPasswordInput, viewModelGetStringByKeyInvalidCountryMessage);
            this.emailInput.setHint(viewModelGetStringByKeyEmailTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.emailInput, viewModelGetStringByKeyEmailInvalidMessage);
            this.nameInput.setHint(viewModelGetStringByKeyFirstNameTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.nameInput, viewModelGetStringByKeyFirstNameInvalidMessage);
            // passwordInput carries the last-name title and message, matching lastNameListener,
            // which reads this view.
            this.passwordInput.setHint(viewModelGetStringByKeyLastNameTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.passwordInput, viewModelGetStringByKeyLastNameInvalidMessage);
            this.phoneInput.setHint(viewModelGetStringByKeyMobileNumberTitle);
            this.codeInput.setHint(viewModelGetStringByKeyPasswordTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.codeInput, viewModelGetStringByKeyPasswordInvalidMessage);
            TextViewBindingAdapter.setText(this.errorText, viewModelGetStringByKeyValidationMessage);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.confirmPasswordInput, message);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            // Runs only for bit 0x4 or a full refresh, so mode is applied without touching the
            // other views.
            this.emailInput.setVisibility(mode);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.emailInput, uiStateEmail);
        }
        // Listeners are attached only on a full refresh; they read mUiState at event time, so
        // replacing the pojo does not require reattaching them.
        if ((dirtyFlags & 0x1000L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputListener(this.emailInput, emailListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.nameInput, firstNameListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.passwordInput, lastNameListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.phoneInput, mobileListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.codeInput, passwordListener);
            MyDocsSpannableTextViewBindings.setSpannableCheckBoxListener(this.privacyText, termsListener);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.nameInput, uiStateFirstName);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.passwordInput, uiStateLastName);
        }
        // The prefix is one-way: no listener writes it back to the pojo.
        if ((dirtyFlags & 0x1081L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputPrefix(this.phoneInput, uiStateMobilePrefix);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.phoneInput, uiStateMobileNumber);
        }
        if ((dirtyFlags & 0x1209L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputError(this.phoneInput, replaceInString);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.codeInput, uiStatePassword);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The marketed flag is shown on privacyText, and termsListener reads the same view
            // back.
            MyDocsSpannableTextViewBindings.setSpannableCheckBoxValue(this.privacyText, uiStateMarketed);
        }
    }
    /**
     * Reads the current text of emailInput and stores it in the current pojo; with no pojo bound,
     * the edit is dropped.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of uiState.email
            Editable callbackArg0 = MyDocsTextInputLayoutBindings.getTextInputValue(emailInput);
            RegistrationPojo viewModelUiState = mUiState;
            if (viewModelUiState != null) {
                viewModelUiState.setEmail(callbackArg0);
            }
        }
    };
    private InverseBindingListener firstNameListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of uiState.firstName
            Editable callbackArg0 = MyDocsTextInputLayoutBindings.getTextInputValue(nameInput);
            RegistrationPojo viewModelUiState = mUiState;
            if (viewModelUiState != null) {
                viewModelUiState.setFirstName(callbackArg0);
            }
        }
    };
    /**
     * Reads passwordInput, which this binding fills with the last name, and writes it to lastName.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of uiState.lastName
            Editable callbackArg0 = MyDocsTextInputLayoutBindings.getTextInputValue(passwordInput);
            RegistrationPojo viewModelUiState = mUiState;
            if (viewModelUiState != null) {
                viewModelUiState.setLastName(callbackArg0);
            }
        }
    };
    /**
     * Writes only the number; the prefix shown on the same view is not read back.
     */
    private InverseBindingListener mobileListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of uiState.mobileNumber
            Editable callbackArg0 = MyDocsTextInputLayoutBindings.getTextInputValue(phoneInput);
            RegistrationPojo viewModelUiState = mUiState;
            if (viewModelUiState != null) {
                viewModelUiState.setMobileNumber(callbackArg0);
            }
        }
    };
    /**
     * Reads codeInput, which holds the password value.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of uiState.password
            Editable callbackArg0 = MyDocsTextInputLayoutBindings.getTextInputValue(codeInput);
            RegistrationPojo viewModelUiState = mUiState;
            if (viewModelUiState != null) {
                viewModelUiState.setPassword(callbackArg0);
            }
        }
    };
    /**
     * Copies the checkbox state of privacyText into the marketed flag.
     */
    private InverseBindingListener termsListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of uiState.marketed
            boolean callbackArg0 = MyDocsSpannableTextViewBindings.getSpannableCheckBoxValue(privacyText);
            RegistrationPojo viewModelUiState = mUiState;
            if (viewModelUiState != null) {
                viewModelUiState.setMarketed(callbackArg0);
            }
        }
    };
}
