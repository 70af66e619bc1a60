/*
 * Abstract data-binding base for a screen with a language selector, two text inputs with their
 * layouts, a loader, a toolbar and a message text. It stores those views as public final fields.
 * It also holds a LocalizedStrings view model that the concrete class sets through the abstract
 * setViewModel.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.garlero.mydoc.common_views.MyDocLanguageSelectorView;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class LanguageSelectorBinding extends ViewDataBinding {
  @NonNull
  public final MyDocLanguageSelectorView languageSelector;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText lastInput;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout lastLayout;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView messageText;

  /**
   * Bindable, so changes can be notified under this variable's id. It is read through
   * getViewModel, which returns null until a model is stored.
   */
  @Bindable
  protected LocalizedStrings mViewModel;

  protected LanguageSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyDocLanguageSelectorView languageSelector, FragmentContainerView countrySelectorFragment,
      TextInputEditText firstInput, TextInputEditText lastInput, MyDocsLoadingSpin loader,
      TextInputLayout firstLayout, TextInputLayout lastLayout, MyDocToolbar toolbar,
      MaterialTextView toolbarMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageSelector = languageSelector;
    this.firstInput = firstInput;
    this.lastInput = lastInput;
    this.loader = loader;
    this.firstLayout = firstLayout;
    this.lastLayout = lastLayout;
    this.toolbar = toolbar;
    // The messageText field keeps the argument named toolbarMessage, so callers must pass views in
    // this parameter order.
    this.messageText = toolbarMessage;
  }

  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);

  @Nullable
  public LocalizedStrings getViewModel() {
    return mViewModel;
  }
}
