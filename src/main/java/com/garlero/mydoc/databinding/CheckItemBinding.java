/*
 * Declares the view handles and the bindable description string for a checklist row. A subclass
 * supplies the views it has already located through the constructor. It implements setDescription
 * to store the value and schedule a rebind that copies the text into descriptionText.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView descriptionText;

  @Bindable
  protected String description;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final AppCompatTextView issuedText;


  @NonNull
  public final View issuedView;

  /**
   * The views arrive already located by the subclass, and the root RelativeLayout is exposed as
   * itemLayout.
   */
  protected CheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkBox, RelativeLayout root, AppCompatTextView descriptionText, AppCompatTextView issuedText, View issuedView) {

    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = root;
    this.descriptionText = descriptionText;
    this.issuedText = issuedText;
    this.issuedView = issuedView;

  }

  public abstract void setDescription(@Nullable String description);
}
