/*
 * Abstract data-binding base for an empty-state layout: its constructor passes the component, root
 * and observed-field count to ViewDataBinding and keeps the RelativeLayout argument as container.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptyText, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
