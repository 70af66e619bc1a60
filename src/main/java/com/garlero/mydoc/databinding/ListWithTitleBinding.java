/*
 * Declares the views and two bindable strings for a titled list layout: a container, a recycler,
 * and title and header text views. The constructor forwards the root and local field count to
 * ViewDataBinding and stores every view. A subclass supplies setTitle and setHeader and applies
 * the strings to the views.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ListWithTitleBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mTitle;
  @Bindable
  protected String mHeader;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView headerView;

  protected ListWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recycler, MaterialTextView titleView,
      MaterialTextView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recycler = recycler;
    this.titleView = titleView;
    this.headerView = headerView;
  }

  /**
   * In the shown implementation, each setter marks only its own text view for rewriting.
   */
  public abstract void setTitle(@Nullable String Title);
  public abstract void setHeader(@Nullable String Header);
}
