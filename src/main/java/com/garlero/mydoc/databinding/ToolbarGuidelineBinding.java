package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.localization.LocalizedStrings;

/**
 * Abstract binding for the lab result details: a toolbar, five included result rows titled from
 * the LocalizedStrings model, and a link text.
 */
public abstract class ToolbarGuidelineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintTextBinding itemFifth;

  @NonNull
  public final ConstraintTextBinding itemFirst;

  @NonNull
  public final ConstraintTextBinding itemFourth;

  @NonNull
  public final ConstraintTextBinding itemSecond;

  @NonNull
  public final ConstraintTextBinding itemThird;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected LocalizedStrings mModel;

  /**
   * The guideline and the five divider lines are accepted for the positional call but not kept in
   * fields.
   */
  protected ToolbarGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineVerticalCenter, ConstraintTextBinding itemFifth,
      ConstraintTextBinding itemFirst, ConstraintTextBinding itemFourth,
      ConstraintTextBinding itemSecond, ConstraintTextBinding itemThird, View lineDescription,
      View lineHealthScreeningNotesTop, View lineMedLink, View lineRefTop, View lineResultTop,
      MyDocToolbar toolbar, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFifth = itemFifth;
    this.itemFirst = itemFirst;
    this.itemFourth = itemFourth;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable LocalizedStrings model);

  @Nullable
  public LocalizedStrings getModel() {
    return mModel;
  }
}
