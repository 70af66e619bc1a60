/*
 * Declares six text views for attach file, attachments, audio recorder, gallery, video and camera
 * labels, plus a bindable LocalizedStrings called group. TextOnlyBindingImpl fills all six texts
 * from that object.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class TextOnlyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView attachFileText;

  @NonNull
  public final MaterialTextView attachmentsText;

  @NonNull
  public final MaterialTextView audioRecorderText;

  @NonNull
  public final MaterialTextView chooseGalleryText;

  @NonNull
  public final MaterialTextView recordVideoText;

  @NonNull
  public final MaterialTextView useCameraText;

  /**
   * There is no getter for group. Subclasses read it when binding, and it stays null until
   * setGroup is called.
   */
  @Bindable
  protected LocalizedStrings group;

  /**
   * All six parameters share the type MaterialTextView, so the subclass must pass them in this
   * exact order. A swap still compiles but shows a label in the wrong view.
   */
  protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView attachFileText, MaterialTextView attachmentsText,
      MaterialTextView audioRecorderText, MaterialTextView chooseGalleryText,
      MaterialTextView recordVideoText, MaterialTextView useCameraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachFileText = attachFileText;
    this.attachmentsText = attachmentsText;
    this.audioRecorderText = audioRecorderText;
    this.chooseGalleryText = chooseGalleryText;
    this.recordVideoText = recordVideoText;
    this.useCameraText = useCameraText;
  }

  public abstract void setGroup(@Nullable LocalizedStrings group);
}
