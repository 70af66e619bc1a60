/*
 * Declares view handles for a phone login form, namely verify button, country input, phone input,
 * loader and toolbar. It also declares three bindable variables: a ContactChangePojo login state,
 * a country code string and a LocalizedStrings resolver. PhoneLoginBindingImpl supplies the
 * setters and uses these variables to fill hints, titles, errors and input values. Getters return
 * the protected fields, null until set.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.garlero.mydoc.features.login.PojoHolder.ContactChangePojo;
import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class PhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton verifyButton;

  @NonNull
  public final MyDocsTextInputLayout countryInput;

  @NonNull
  public final MyDocsTextInputLayout phoneInput;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final MyDocToolbar toolbar;

  @Bindable
  protected ContactChangePojo mLoginState;

  @Bindable
  protected String mCountryCode;

  @Bindable
  protected LocalizedStrings mStringResolver;

  /**
   * Passes the observed-field count through to ViewDataBinding and stores the views the form uses
   * in the public final fields.
   */
  protected PhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton verifyButton, MyDocsTextInputLayout countryInput,
      MyDocsTextInputLayout phoneInput, AppCompatImageView imgVw, MyDocsLoadingSpin loader,
      MyDocToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verifyButton = verifyButton;
    this.countryInput = countryInput;
    this.phoneInput = phoneInput;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  /**
   * In PhoneLoginBindingImpl the state is also registered for change observation. Later property
   * changes on the same object then rebind the form without another setter call.
   */
  public abstract void setLoginState(@Nullable ContactChangePojo loginState);

  /**
   * In PhoneLoginBindingImpl this string is written as the country input's value. It is not
   * observed, so a new string has to be set each time it changes.
   */
  public abstract void setCountryCode(@Nullable String countryCode);

  /**
   * Resolver used to localize the form's hints, titles and error messages. Null leaves those texts
   * null on the next pass.
   */
  public abstract void setStringResolver(@Nullable LocalizedStrings stringResolver);

  @Nullable
  public ContactChangePojo getLoginState() {
    return mLoginState;
  }

  @Nullable
  public String getCountryCode() {
    return mCountryCode;
  }

  @Nullable
  public LocalizedStrings getStringResolver() {
    return mStringResolver;
  }
}
