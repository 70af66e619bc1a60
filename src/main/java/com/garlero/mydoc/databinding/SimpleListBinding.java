/*
 * Abstract holder for a simple list layout. It stores a root layout, a RecyclerView and two text
 * views given by a subclass, and declares two bindable strings, title and subtitle, whose setters
 * the subclass implements.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class SimpleListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final MaterialTextView actionText;

  /**
   * Both strings are protected and have no getter here, so only this class and its subclasses read
   * them.
   */
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  /**
   * Arguments are assigned in the order given, so a subclass must pass the root layout, list,
   * empty text and action text in exactly that order.
   */
  protected SimpleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView list, MaterialTextView emptyText,
      MaterialTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.list = list;
    this.emptyText = emptyText;
    this.actionText = actionText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

}
