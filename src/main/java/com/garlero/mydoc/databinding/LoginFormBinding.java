/*
 * Declares view references for a form made of six text input layouts, two spannable text views, a
 * scroll view and an error text view, plus four bindable properties: view model, message, mode and
 * UI state. All four setters are abstract and left to a concrete binding. The getters return the
 * protected fields directly, so each reflects whatever that binding last stored.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocsSpannableTextView;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.garlero.mydoc.features.login.PojoHolder;
import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class LoginFormBinding extends ViewDataBinding {
    @NonNull
    public final MyDocsTextInputLayout codeInput;
    @NonNull
    public final MyDocsTextInputLayout confirmPasswordInput;
    @NonNull
    public final MyDocsTextInputLayout emailInput;
    @NonNull
    public final MyDocsTextInputLayout nameInput;
    @NonNull
    public final MyDocsTextInputLayout passwordInput;
    @NonNull
    public final MyDocsTextInputLayout phoneInput;
    @NonNull
    public final MyDocsSpannableTextView privacyText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final MyDocsSpannableTextView termsText;
    @Bindable
    protected LocalizedStrings viewModel;
    /**
     * Declared between the bindable fields, but it is the last constructor argument.
     */
    @NonNull
    public final AppCompatTextView errorText;
    @Bindable
    protected String message;
    /**
     * A primitive, so it reads 0 until a setter assigns it, while the three reference properties
     * read null.
     */
    @Bindable
    protected int mode;
    @Bindable
    protected PojoHolder.RegistrationPojo mUiState;

    /**
     * The argument order differs from the field order: the input layouts come as email, password,
     * confirm password, phone, code, then name.
     */
    protected LoginFormBinding(final Object bindingComponent, final View root, final int localFieldCount, final MyDocsTextInputLayout emailInput, final MyDocsTextInputLayout passwordInput, final MyDocsTextInputLayout confirmPasswordInput, final MyDocsTextInputLayout phoneInput, final MyDocsTextInputLayout codeInput, final MyDocsTextInputLayout nameInput, final MyDocsSpannableTextView termsText, final MyDocsSpannableTextView privacyText, final ScrollView scrollView, final AppCompatTextView errorText) {
        super(bindingComponent, root, localFieldCount);
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.nameInput = nameInput;
        this.termsText = termsText;
        this.privacyText = privacyText;
        this.scrollView = scrollView;
        this.errorText = errorText;
    }

    public abstract void setMessage(@Nullable final String p0);

    public abstract void setViewModel(@Nullable final LocalizedStrings p0);

    public abstract void setMode(final int p0);

    public abstract void setUiState(@Nullable final PojoHolder.RegistrationPojo p0);

    /**
     * Returns null until a concrete setMessage has stored a value.
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * Returns 0 until setMode has assigned a value.
     */
    public int getMode() {
        return mode;
    }

    /**
     * Reads the mUiState field and returns null until setUiState has stored a value.
     */
    @Nullable
    public PojoHolder.RegistrationPojo getUiState() {
        return mUiState;
    }

    /**
     * Returns the same model a concrete binding reads during its binding pass, or null before one
     * is set.
     */
    @Nullable
    public LocalizedStrings getViewModel() {
        return viewModel;
    }
}
