/*
 * Holds the views of one item row (a check box, an image, the root layout and a name text) and a
 * bindable DoctorModel. The abstract setDoctor is where a subclass pushes that model into these
 * views.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.features.idverification.DoctorModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class IdCheckItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView doctorImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView nameText;

  /**
   * Holds the model last passed to setDoctor. There is no getter, so only subclasses read it.
   */
  @Bindable
  protected DoctorModel doctor;

  /**
   * Views are positional. The view passed as imageView is exposed as doctorImage.
   */
  protected IdCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, MaterialCardView imageCard, AppCompatImageView imageView,
      ConstraintLayout rootLayout, MaterialTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.doctorImage = imageView;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
  }

  public abstract void setDoctor(@Nullable DoctorModel doctor);
}
