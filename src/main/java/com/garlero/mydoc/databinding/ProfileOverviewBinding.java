/*
 * Declares the views and view-model slot for the profile overview screen. These include two nested
 * CardImageBinding sections and two nested ListWithTitleBinding sections, next to a toolbar and
 * footer text. The constructor forwards the root and local field count to ViewDataBinding, then
 * stores those six references. A subclass supplies setViewModel.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProfileOverviewBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected LocalizedStrings viewModel;

  /**
   * These sections are whole bindings rather than views. For example, upperSection.setTitle and
   * setHeader fill that list's text views through ListWithTitleBinding.
   */
  @NonNull
  public final CardImageBinding firstSection;

  @NonNull
  public final CardImageBinding secondSection;

  @NonNull
  public final ListWithTitleBinding upperSection;

  @NonNull
  public final ListWithTitleBinding lowerSection;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView footerText;

  protected ProfileOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardImageBinding firstSection, CardImageBinding secondSection,
      ListWithTitleBinding upperSection, ListWithTitleBinding lowerSection,
      MyDocsLoadingSpin overviewLoader, NestedScrollView scrollView, MyDocToolbar toolbar,
      MaterialTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.upperSection = upperSection;
    this.lowerSection = lowerSection;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  /**
   * Subclasses implement this to store the view model and refresh the bound views.
   */
  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);
}
