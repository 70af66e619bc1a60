/*
 * Declares the typed view handles and the single bindable LocalizedStrings variable for a video
 * consults screen. The concrete subclass fills the fields and implements setStringResolver. In
 * that subclass, setting the resolver refreshes the toolbar title, the two empty-state texts and
 * the send message button. The getter returns the last value set, null before any call.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class VideoConsultsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView emptyInstructionText;

  @NonNull
  public final MaterialTextView emptyTitleText;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final RecyclerView consultsList;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView sendMessageButton;

  @Bindable
  protected LocalizedStrings mStringResolver;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then keeps the
   * list, group, toolbar and three texts in the public final fields.
   */
  protected VideoConsultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView emptyInstructionText, MaterialTextView emptyTitleText, Group emptyGroup,
      MyDocsLoadingSpin loader, RecyclerView consultsList, MyDocToolbar toolBar,
      MaterialTextView sendMessageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInstructionText = emptyInstructionText;
    this.emptyTitleText = emptyTitleText;
    this.emptyGroup = emptyGroup;
    this.consultsList = consultsList;
    this.toolbar = toolBar;
    this.sendMessageButton = sendMessageButton;
  }

  /**
   * In VideoConsultsBindingImpl this stores the resolver, marks it dirty and requests a rebind. A
   * null value blanks the four localized texts on the next pass.
   */
  public abstract void setStringResolver(@Nullable LocalizedStrings stringResolver);

  @Nullable
  public LocalizedStrings getStringResolver() {
    return mStringResolver;
  }
}
