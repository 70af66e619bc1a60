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
 * Base type for the profile form. It has nine input layouts, two nested FormFieldBinding instances
 * and three bindable variables: viewModel, listItem and title.
 */
public abstract class ProfileFormBinding extends ViewDataBinding {
  @NonNull
  public final MyDocsTextInputLayout userAddressInputLayout;

  @NonNull
  public final MyDocsTextInputLayout userCityInputLayout;

  @NonNull
  public final MyDocsTextInputLayout userCountryInputLayout;

  @NonNull
  public final MyDocsTextInputLayout userFirstNameInputLayout;

  @NonNull
  public final MyDocsTextInputLayout userLastNameInputLayout;

  @NonNull
  public final MyDocsTextInputLayout userPhoneNumberLayout;

  @NonNull
  public final MyDocsTextInputLayout userSecondaryPhoneNumberInputLayout;

  @NonNull
  public final MyDocsTextInputLayout userStateInputLayout;

  @NonNull
  public final MyDocsTextInputLayout userZipCodeInputLayout;

  @NonNull
  public final Group contentGroup;

  /**
   * firstFormField and secondFormField are nested bindings, not views; they are reached through
   * their own fields.
   */
  @NonNull
  public final FormFieldBinding firstFormField;

  @NonNull
  public final FormFieldBinding secondFormField;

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
   * Of the three bindable variables, only mListItem has a getter; title and viewModel can only be
   * set.
   */
  @Bindable
  protected ProfileDetailsModel mListItem;

  @Bindable
  protected String mTitle;

  /**
   * secondaryPhoneContainer and horizontalGuideline are accepted but not stored. Most parameters
   * share the type MyDocsTextInputLayout, so order decides which field gets which view.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView secondaryPhoneContainer, MyDocsTextInputLayout userAddressInputLayout,
      MyDocsTextInputLayout userCityInputLayout, MyDocsTextInputLayout userCountryInputLayout,
      MyDocsTextInputLayout userFirstNameInputLayout, MyDocsTextInputLayout userLastNameInputLayout,
      MyDocsTextInputLayout userPhoneNumberLayout,
      MyDocsTextInputLayout userSecondaryPhoneNumberInputLayout,
      MyDocsTextInputLayout userStateInputLayout, MyDocsTextInputLayout userZipCodeInputLayout,
      Group contentGroup, Guideline horizontalGuideline, FormFieldBinding firstFormField,
      FormFieldBinding secondFormField, MyDocsLoadingSpin loader, MyDocToolbar toolbar,
      MaterialTextView messageText, AppCompatTextView helperText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAddressInputLayout = userAddressInputLayout;
    this.userCityInputLayout = userCityInputLayout;
    this.userCountryInputLayout = userCountryInputLayout;
    this.userFirstNameInputLayout = userFirstNameInputLayout;
    this.userLastNameInputLayout = userLastNameInputLayout;
    this.userPhoneNumberLayout = userPhoneNumberLayout;
    this.userSecondaryPhoneNumberInputLayout = userSecondaryPhoneNumberInputLayout;
    this.userStateInputLayout = userStateInputLayout;
    this.userZipCodeInputLayout = userZipCodeInputLayout;
    this.contentGroup = contentGroup;
    this.firstFormField = firstFormField;
    this.secondFormField = secondFormField;
    this.loader = loader;
    this.toolbar = toolbar;
    this.messageText = messageText;
    this.helperText = helperText;
  }

  /**
   * Returns null until setListItem has been called with a value.
   */
  @Nullable
  public ProfileDetailsModel getListItem() {
    return mListItem;
  }

  public abstract void setListItem(@Nullable ProfileDetailsModel ListItem);

  public abstract void setTitle(@Nullable String Title);

  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);
}
