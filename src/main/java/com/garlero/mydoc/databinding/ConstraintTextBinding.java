/*
 * Keeps a result row's layout and its two text views as public fields for the screen to reach,
 * while the concrete subclass implements setTitle.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for one result row: a title bound to a String and a value text that the screen
 * fills itself.
 */
public abstract class ConstraintTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @Bindable
  protected String mTitle;

  /**
   * The guideline is accepted for the positional call but not kept in a field.
   */
  protected ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ConstraintLayout container, AppCompatTextView firstText,
      AppCompatTextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned straight from the arguments, so each is as non-null as the caller's
    // views.
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setTitle(@Nullable String title);
}
