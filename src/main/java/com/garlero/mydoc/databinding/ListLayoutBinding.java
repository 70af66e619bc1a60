/*
 * Holds the list view and toolbar that a generated subclass finds in the layout, along with the
 * LocalizedStrings model that setModel takes and getModel returns.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.localization.LocalizedStrings;

/**
 * Abstract binding for a toolbar over a plain list. Only the toolbar title is bound, from the
 * LocalizedStrings model.
 */
public abstract class ListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final MyDocToolbar toolbar;

  @Bindable
  protected LocalizedStrings mModel;

  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, MyDocToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.toolbar = toolbar;
  }

  /**
   * getModel returns mModel, so an implementation must store the model in that field for it to be
   * read back.
   */
  public abstract void setModel(@Nullable LocalizedStrings model);

  @Nullable
  public LocalizedStrings getModel() {
    return mModel;
  }
}
