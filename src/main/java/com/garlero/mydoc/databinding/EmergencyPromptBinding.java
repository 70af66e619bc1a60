/*
 * Declares the view fields and view-model slot for the emergency prompt screen, while a subclass
 * supplies setViewModel and the binding steps. The constructor hands the root and local field
 * count to ViewDataBinding and keeps the toolbar and title in fields.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class EmergencyPromptBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected LocalizedStrings mViewModel;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView title;

  protected EmergencyPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNo, AppCompatButton btnYes, ImageView imgIcon, MyDocToolbar toolbar,
      MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.title = title;
  }

  /**
   * The shown implementation stores the value in mViewModel, sets its dirty bit and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);
}
