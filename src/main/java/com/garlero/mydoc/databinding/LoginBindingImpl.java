/*
 * Binds the login form to two models: LocalizedStrings supplies hints, titles and error texts, and
 * LoginPojo supplies the mobile number and country. Setters and observed field changes set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, recomputes only
 * the values whose bits are set, and writes them to the views. Text typed into passwordLayout
 * flows back through phoneInverseListener into LoginPojo.setMobileNumber, while LoginPojo is
 * registered as observed field 0 so its notifications reach onFieldChange.
 */
package com.garlero.mydoc.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings;
import com.garlero.mydoc.features.login.PojoHolder.LoginPojo;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;

public class LoginBindingImpl extends LoginFormBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only the country picker and loader are found by id. Slots 1 to 6 hold views tagged for
        // binding, and slot 0 holds the root.
        VIEW_IDS.put(R.id.ccp, 7);
        VIEW_IDS.put(R.id.loader, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * This is the two-way path for the mobile number: it reads the current text of passwordLayout
     * and writes it into the current LoginPojo. If no LoginPojo is set, the typed text is dropped.
     */
    private InverseBindingListener phoneInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            Editable mobileNumberValue = MyDocsTextInputLayoutBindings.getTextInputValue(LoginBindingImpl.this.passwordLayout);
            LoginPojo loginPojo = loginViewModel;
            if (loginPojo != null) {
                loginPojo.setMobileNumber(mobileNumberValue);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatButton) bindings[5],
                (CountryCodePicker) bindings[7], (MyDocsTextInputLayout) bindings[3],
                (MyDocsTextInputLayout) bindings[2], (MyDocsTextInputLayout) bindings[4],
                (MaterialTextView) bindings[1], (MyDocsLoadingSpin) bindings[8],
                (AppCompatTextView) bindings[6]);
        this.submitButton.setTag(null);
        this.inputLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.confirmLayout.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 marks a full refresh. It is the only bit that attaches the text listener, and
            // it is included in every mask checked in executeBindings.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;
        // Id 34 takes the localized strings and id 32 the login model. A non-null object of the
        // wrong type for either id throws ClassCastException.
        if (34 == variableId) {
            setViewModel((LocalizedStrings) variable);
        } else if (32 == variableId) {
            setLoginViewModel((LoginPojo) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return setFieldDirty((LoginPojo) object, fieldId);
        }
        return false;
    }


    /**
     * Maps a LoginPojo property id to a dirty bit: 0 (all properties) sets bit 1, 40 sets bit 4
     * and 10 sets bit 8. Unknown ids return false, so no rebind is requested for them.
     */
    private boolean setFieldDirty(LoginPojo LoginViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 40) {
            // mobile number changed
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 10) {
            // country changed
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void setLoginViewModel(@Nullable LoginPojo LoginViewModel) {
        // Registering first moves observation from the previous LoginPojo to the new one, so
        // notifications from the old object no longer mark this binding dirty.
        updateRegistration(0, LoginViewModel);
        this.loginViewModel = LoginViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LocalizedStrings viewModel) {

        // Unlike the login model, the strings object is not registered for observation, so only
        // replacing it triggers a rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String emailHint = null;
        String passwordTitle = null;
        String passwordHint = null;
        CharSequence phoneError;
        String phoneHint = null;
        String forgetPwdTitle = null;
        String loginTitle = null;
        String emailError = null;
        String loginInstruction = null;
        CharSequence mobileNumber = null;
        // Bits are read and cleared together under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalizedStrings viewModel = this.viewModel;
        LoginPojo loginViewModel = this.loginViewModel;
        // Bit groups: 0x15 (1, 4, 16) refreshes the mobile number and 0x1b (1, 2, 8, 16) the phone
        // error. For example, a country change sets only bit 8. Since 8 & 0x15 is 0, the number is
        // not re-read, while 8 & 0x1b is 8, so the error text is rebuilt with the new country.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0 && loginViewModel != null) {
                mobileNumber = loginViewModel.getMobileNumber();
            }

            if ((dirtyFlags & 0x1bL) != 0) {
                CharSequence country = loginViewModel != null ? loginViewModel.getCountry() : null;
                if (viewModel != null) {
                    // The country replaces the placeholder string inside the invalid-number
                    // message. Without a strings model the error stays null.
                    phoneError = viewModel.replaceInString(passwordLayout.getResources().getString(R.string.invalid_phone_number_for_country_message)
                            , passwordLayout.getResources().getString(R.string.replace_country)
                            , country);
                } else {

                    phoneError = null;
                }
            } else {

                phoneError = null;
            }
        } else {

            phoneError = null;
        }
        // Bit 2 (strings replaced) or 16 (full refresh) reloads every localized text, using each
        // resource string as the lookup key into LocalizedStrings. All of them stay null when no
        // strings model is set.
        if ((dirtyFlags & 0x12L) != 0) {
            if (viewModel != null) {
                emailHint = viewModel.getStringByKey(inputLayout.getResources().getString(R.string.email_title));
                emailError = viewModel.getStringByKey(inputLayout.getResources().getString(R.string.invalid_email_message));
                passwordHint = viewModel.getStringByKey(passwordLayout.getResources().getString(R.string.mobile_number_title));
                passwordTitle = viewModel.getStringByKey(confirmLayout.getResources().getString(R.string.password_title));
                phoneHint = viewModel.getStringByKey(confirmLayout.getResources().getString(R.string.enter_your_password_placeholder));
                forgetPwdTitle = viewModel.getStringByKey(titleText.getResources().getString(R.string.forgot_pwd_button_title));
                loginTitle = viewModel.getStringByKey(submitButton.getResources().getString(R.string.sign_in_title));
                loginInstruction = viewModel.getStringByKey(subtitleText.getResources().getString(R.string.login_instruction_title));
            }
        }

        // 18 equals 0x12, so the localized texts are written under the same condition they were
        // loaded.
        if ((18 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(submitButton, loginTitle);
            inputLayout.setHint(
                    emailHint);
            MyDocsTextInputLayoutBindings.setTextInputError(
                    inputLayout
                    , emailError);
            passwordLayout.setHint(
                    passwordHint);
            confirmLayout.setHint(
                    passwordTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(confirmLayout, phoneHint);
            TextViewBindingAdapter.setText(titleText,
                    forgetPwdTitle);
            TextViewBindingAdapter.setText(subtitleText,
                    loginInstruction);
        }
        // 21 equals 0x15. When bit 1 is set while the model is null, mobileNumber stays null and
        // null is written to the field.
        if ((21 & dirtyFlags) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(passwordLayout,
                    mobileNumber);
        }
        // The inverse listener is attached only on a full refresh, not on every model change.
        if ((16 & dirtyFlags) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputListener(passwordLayout, phoneInverseListener);
        }
        if ((27 & dirtyFlags) != 0) {
            // 27 equals 0x1b, the same condition under which phoneError was computed. In every
            // other pass phoneError is null and is not written.
            MyDocsTextInputLayoutBindings.setTextInputError(passwordLayout, phoneError);
        }
    }
}
