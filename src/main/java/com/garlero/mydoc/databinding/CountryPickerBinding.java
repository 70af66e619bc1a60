/*
 * Declares typed handles for a country picker layout: a divider, a spinner, a content layout, a
 * label and a dial code text. It also declares two bindable string variables, the selected country
 * and the dial code. GovIdBinding holds an instance as its countryPicker field. Subclasses
 * implement the two setters; no getters are declared, so the values stay in the protected fields.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class CountryPickerBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatSpinner countrySpinner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView countryLabel;

  @NonNull
  public final MaterialTextView dialCodeText;

  @Bindable
  protected String mSelectedCountry;

  @Bindable
  protected String mDialCode;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
   * the five views in their public final fields for callers to use directly.
   */
  protected CountryPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatSpinner countrySpinner, ConstraintLayout contentLayout,
      AppCompatTextView countryLabel, MaterialTextView dialCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.countrySpinner = countrySpinner;
    this.contentLayout = contentLayout;
    this.countryLabel = countryLabel;
    this.dialCodeText = dialCodeText;
  }

  /**
   * Subclasses store the value in mSelectedCountry and are responsible for refreshing whatever
   * views depend on it.
   */
  public abstract void setSelectedCountry(@Nullable String selectedCountry);

  /**
   * Same contract as setSelectedCountry, but for mDialCode. A null value is allowed by the
   * annotation.
   */
  public abstract void setDialCode(@Nullable String dialCode);
}
