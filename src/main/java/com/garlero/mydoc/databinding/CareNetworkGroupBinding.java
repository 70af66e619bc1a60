/*
 * Abstract data-binding holder for the care-network group screen. It keeps non-null references to
 * seven views of one layout, plus two bindable variables: a LocalizedStrings source and a
 * CareNetworkGroupViewModel. A concrete subclass supplies the views through the constructor and
 * implements both setters, which store the variables here so the getters can return them.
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
import com.garlero.mydoc.features.home.tabs.carenetwork.group.CareNetworkGroupViewModel;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class CareNetworkGroupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final MaterialTextView actionText;

  @Bindable
  protected LocalizedStrings viewModel;

  @Bindable
  protected CareNetworkGroupViewModel groupViewModel;

  /**
   * The views arrive already looked up from the inflated layout. This constructor only passes the
   * binding component, root and observed-field count to ViewDataBinding and assigns each view
   * once, which is why the fields can be final.
   */
  protected CareNetworkGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView headerText, Group contentGroup, MyDocsLoadingSpin loader,
      RecyclerView groupList, MyDocToolbar toolbar, MaterialTextView emptyText,
      MaterialTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.contentGroup = contentGroup;
    this.loader = loader;
    this.groupList = groupList;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.actionText = actionText;
  }

  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);

  public abstract void setGroupViewModel(
      @Nullable CareNetworkGroupViewModel GroupViewModel);

  /**
   * Returns null until setGroupViewModel stores a value, and again after it is called with null.
   */
  @Nullable
  public CareNetworkGroupViewModel getGroupViewModel() {
    return groupViewModel;
  }

  @Nullable
  public LocalizedStrings getViewModel() {
    return viewModel;
  }
}
