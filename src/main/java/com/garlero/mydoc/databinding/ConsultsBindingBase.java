/*
 * Abstract holder for the consults layout. A subclass passes in views it has already found, the
 * constructor stores eight of them in public final fields, and the subclass implements
 * setViewModel to store the bindable LocalizedStrings that getViewModel returns.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlero.mydoc.common_views.MyDocSendChatView;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class ConsultsBindingBase extends ViewDataBinding {
  @NonNull
  public final MyDocSendChatView chatComponent;

  @NonNull
  public final MaterialTextView emptyInstructionText;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final RecyclerView consultsList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView letsGoButton;

  @Bindable
  protected LocalizedStrings viewModel;

  /**
   * Views are taken by position from the subclass's bindings array, so the argument order here
   * must match the casts the subclass performs.
   */
  protected ConsultsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MyDocSendChatView chatComponent, MaterialTextView emptyInstructionText,
      MaterialTextView emptyText, Group emptyGroup, MyDocsLoadingSpin loader,
      RecyclerView consultsList, SwipeRefreshLayout swipeContainer, MyDocToolbar toolbar,
      MaterialTextView letsGoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatComponent = chatComponent;
    this.emptyInstructionText = emptyInstructionText;
    this.emptyText = emptyText;
    this.emptyGroup = emptyGroup;
    this.consultsList = consultsList;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.letsGoButton = letsGoButton;
  }

  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);

  @Nullable
  public LocalizedStrings getViewModel() {
    return viewModel;
  }
}
