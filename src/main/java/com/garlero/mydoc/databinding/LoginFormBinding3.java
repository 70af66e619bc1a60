/*
 * Abstract data-binding base for a login-style form. It keeps final references to a submit button,
 * a country-code picker, three text-input layouts and two header texts, plus two @Bindable
 * variables. Subclasses supply the views through the constructor and implement the two abstract
 * setters, while the getters read back the protected fields.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFormBinding3 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @NonNull
    public final com.hbb20.CountryCodePicker countryCodePicker;
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocsTextInputLayout inputLayout;
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocsTextInputLayout passwordLayout;
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocsTextInputLayout confirmLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    /**
     * Source of localized strings for the form's texts; stays null until a subclass assigns it.
     */
    @Bindable
    protected com.garlero.mydoc.localization.LocalizedStrings viewModel;
    /**
     * Form data object for the login screen; like viewModel, it starts as null.
     */
    @Bindable
    protected com.garlero.mydoc.features.login.PojoHolder.LoginPojo loginViewModel;

    protected LoginFormBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnRequest
        , com.hbb20.CountryCodePicker ccp
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout etInput
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout etInput2
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout etInput3
        , com.google.android.material.textview.MaterialTextView txtHeader
        , com.garlero.mydoc.common_views.MyDocsLoadingSpin loader
        , androidx.appcompat.widget.AppCompatTextView txtSubHeader
    ) {
        // Parameter names differ from field names: btnRequest becomes submitButton and ccp becomes
        // countryCodePicker. etInput, etInput2 and etInput3 become the input, password and confirm
        // layouts, and txtHeader and txtSubHeader become the title and subtitle.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = btnRequest;
        this.countryCodePicker = ccp;
        this.inputLayout = etInput;
        this.passwordLayout = etInput2;
        this.confirmLayout = etInput3;
        this.titleText = txtHeader;
        this.subtitleText = txtSubHeader;
    }
    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings viewModel);

    public abstract void setLoginViewModel(@Nullable com.garlero.mydoc.features.login.PojoHolder.LoginPojo loginViewModel);

    @Nullable
    public com.garlero.mydoc.features.login.PojoHolder.LoginPojo getLoginViewModel() {
        return loginViewModel;
    }

    @Nullable
    public com.garlero.mydoc.localization.LocalizedStrings getViewModel() {
        return viewModel;
    }
}
