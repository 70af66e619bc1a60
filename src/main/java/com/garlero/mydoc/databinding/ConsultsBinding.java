/*
 * Declares the typed view handles and the single bindable LocalizedStrings variable for a consults
 * screen. The concrete subclass fills these fields from the inflated view tree and implements
 * setStringResolver. In that subclass, setting the resolver schedules a rebind that refreshes the
 * screen's text. The getter returns whatever was last set, which is null until a caller sets it.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocPaginatedRecyclerView;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ConsultsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView emptyInstructionText;

  @NonNull
  public final MaterialTextView emptyTitleText;

  @NonNull
  public final FloatingActionButton consultFab;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final MyDocPaginatedRecyclerView consultsList;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView letsGoText;

  @Bindable
  protected LocalizedStrings mStringResolver;

  /**
   * Hands the binding component, root view and observed-field count to ViewDataBinding, then keeps
   * the view arguments in the public final fields. The subclass decides which slot of its mapped
   * views array feeds each argument.
   */
  protected ConsultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView emptyInstructionText, MaterialTextView emptyTitleText,
      FloatingActionButton consultFab, Group emptyGroup, MyDocsLoadingSpin loader,
      MyDocPaginatedRecyclerView consultsList, MyDocToolbar toolBar,
      MaterialTextView letsGoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInstructionText = emptyInstructionText;
    this.emptyTitleText = emptyTitleText;
    this.consultFab = consultFab;
    this.emptyGroup = emptyGroup;
    this.consultsList = consultsList;
    this.toolbar = toolBar;
    this.letsGoText = letsGoText;
  }

  /**
   * In ConsultsBindingImpl the value is stored, a dirty bit is raised and a rebind is requested. A
   * null resolver leaves all four screen strings null when the next binding pass runs.
   */
  public abstract void setStringResolver(@Nullable LocalizedStrings stringResolver);

  @Nullable
  public LocalizedStrings getStringResolver() {
    return mStringResolver;
  }
}
