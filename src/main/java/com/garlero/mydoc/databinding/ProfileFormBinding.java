/*
 * Abstract data-binding base for a profile form. It exposes input layouts, two nested picker
 * bindings, a content group, a loader, a toolbar, and message and helper texts. It also keeps
 * three bindable values whose setters the concrete binding implements. Views arrive once through
 * the constructor in a fixed positional order and never change afterwards. Getters are declared
 * only for the list item and the view model.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base type for the profile form. It has nine input layouts, two nested CountryPickerBinding instances
 * and three bindable variables: viewModel, listItem and title.
 */
public abstract class ProfileFormBinding extends ViewDataBinding {
  @NonNull
  public final MyDocsTextInputLayout streetLayout;

  @NonNull
  public final MyDocsTextInputLayout cityLayout;

  @NonNull
  public final MyDocsTextInputLayout countryLayout;

  @NonNull
  public final MyDocsTextInputLayout firstNameLayout;

  @NonNull
  public final MyDocsTextInputLayout lastNameLayout;

  @NonNull
  public final MyDocsTextInputLayout dobLayout;

  @NonNull
  public final MyDocsTextInputLayout idNumberLayout;

  @NonNull
  public final MyDocsTextInputLayout stateLayout;

  @NonNull
  public final MyDocsTextInputLayout postalCodeLayout;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * genderSpinner and idTypeSpinner are nested bindings, not views; they are reached through
   * their own fields.
   */
  @NonNull
  public final CountryPickerBinding genderSpinner;

  /**
   * Shares the type CountryPickerBinding with genderSpinner, so only constructor position tells
   * the two apart.
   */
  @NonNull
  public final CountryPickerBinding idTypeSpinner;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final AppCompatTextView helperText;

  @Bindable
  protected LocalizedStrings mViewModel;

  /**
   * Returned as is by getListItem, which gives null until a model is stored.
   */
  @Bindable
  protected ProfileDetailsModel mListItem;

  /**
   * Has an abstract setter but no getter in this type.
   */
  @Bindable
  protected String mTitle;

  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView secondaryPhoneContainer, MyDocsTextInputLayout userAddressInputLayout,
      MyDocsTextInputLayout userCityInputLayout, MyDocsTextInputLayout userCountryInputLayout,
      MyDocsTextInputLayout userFirstNameInputLayout, MyDocsTextInputLayout userLastNameInputLayout,
      MyDocsTextInputLayout userPhoneNumberLayout,
      MyDocsTextInputLayout userSecondaryPhoneNumberInputLayout,
      MyDocsTextInputLayout userStateInputLayout, MyDocsTextInputLayout userZipCodeInputLayout,
      Group contentGroup, Guideline horizontalGuideline, CountryPickerBinding firstFormField,
      CountryPickerBinding secondFormField, MyDocsLoadingSpin loader, MyDocToolbar toolbar,
      MaterialTextView messageText, AppCompatTextView helperText) {
    // Each field is filled from the argument in the same position, whatever its parameter name.
    // dobLayout gets userPhoneNumberLayout, idNumberLayout gets
    // userSecondaryPhoneNumberInputLayout, genderSpinner gets firstFormField and idTypeSpinner
    // gets secondFormField. Many arguments share the type MyDocsTextInputLayout, so reordering
    // parameters here or in the caller still compiles but silently changes which view each field
    // holds.
    super(_bindingComponent, _root, _localFieldCount);
    this.streetLayout = userAddressInputLayout;
    this.cityLayout = userCityInputLayout;
    this.countryLayout = userCountryInputLayout;
    this.firstNameLayout = userFirstNameInputLayout;
    this.lastNameLayout = userLastNameInputLayout;
    this.dobLayout = userPhoneNumberLayout;
    this.idNumberLayout = userSecondaryPhoneNumberInputLayout;
    this.stateLayout = userStateInputLayout;
    this.postalCodeLayout = userZipCodeInputLayout;
    this.contentGroup = contentGroup;
    this.genderSpinner = firstFormField;
    this.idTypeSpinner = secondFormField;
    this.loader = loader;
    this.toolbar = toolbar;
    this.messageText = messageText;
    this.helperText = helperText;
  }

  @Nullable
  public ProfileDetailsModel getListItem() {
    return mListItem;
  }

  public abstract void setListItem(@Nullable ProfileDetailsModel ListItem);

  public abstract void setTitle(@Nullable String Title);

  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);

  /**
   * Returns the stored reference, null before any model is set.
   */
  @Nullable
  public LocalizedStrings getViewModel() {
    return mViewModel;
  }
}
