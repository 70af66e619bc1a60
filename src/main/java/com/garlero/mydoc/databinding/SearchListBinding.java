/*
 * Abstract holder for the search-list layout. A subclass passes views in by position, the
 * constructor stores five of them in public final fields, and the subclass implements setViewModel
 * to store the bindable LocalizedStrings that getViewModel returns.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final ListView resultsList;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View dividerView;

  @Bindable
  protected LocalizedStrings viewModel;

  /**
   * Arguments must arrive in the order the subclass casts them from its bindings array. Each
   * stored view is annotated non-null and assigned exactly once, so the fields can be final.
   */
  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText inputText, Group constraintGroup, Guideline startGuideline,
      Guideline endGuideline, ListView resultsList, MyDocsLoadingSpin loader,
      MyDocToolbar toolbar, AppCompatTextView titleText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultsList = resultsList;
    this.loader = loader;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);

  @Nullable
  public LocalizedStrings getViewModel() {
    return viewModel;
  }
}
