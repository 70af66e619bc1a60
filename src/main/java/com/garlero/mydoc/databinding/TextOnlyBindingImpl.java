/*
 * Binds LocalizedStrings to a layout of six text views under a ConstraintLayout. The constructor
 * maps seven views by tag and forces a first pass. From then on, setGroup and invalidateAll mark
 * bits in a shared dirty mask and request a rebind. executeBindings takes and clears the mask
 * under the instance lock. If anything is dirty, it resolves each label by using a string resource
 * as the key into group, then writes all six results to their views.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public class TextOnlyBindingImpl extends TextOnlyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    // With viewsWithIds null, mapBindings finds every view by its binding tag. Slot 0 holds the
    // root and slots 1 through 6 hold the text views.
    viewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a new group and bit 0x2 a full invalidation. -1L keeps every bit set until the
   * constructor resets the mask to 2.
   */
  private long dirtyFlags = -1L;

  public TextOnlyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 covers the root plus six text views, and it must reach bindings[6], the highest
    // index read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private TextOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to fields as follows: 6 is attachFileText, 1 attachmentsText, 5 audioRecorderText,
    // 3 chooseGalleryText, 4 recordVideoText and 2 useCameraText. This matches the base
    // constructor's parameter order.
    super(bindingComponent, root, 0, (MaterialTextView) bindings[6], (MaterialTextView) bindings[1], (MaterialTextView) bindings[5], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.attachFileText.setTag(null);
    this.attachmentsText.setTag(null);
    this.audioRecorderText.setTag(null);
    this.chooseGalleryText.setTag(null);
    this.recordVideoText.setTag(null);
    // Once every mapped view has had its tag cleared, the root is tagged with this binding and a
    // full pass is scheduled.
    this.useCameraText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs, so a pending 0x1 is dropped. 0x2 alone still passes the
        // 0x3 check, so no update is skipped.
        dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings zeroes the mask, and again after
      // each setGroup or invalidateAll.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 34 is the binding id of the localized strings variable
    if (34 == variableId) {
      setGroup((LocalizedStrings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGroup(@Nullable LocalizedStrings Group) {
    this.group = Group;
    synchronized(this) {
      // OR-ing keeps a pending 0x2. The lock matches the one in executeBindings, so a bit set here
      // is either seen by the running pass or left for the next one.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No local observable fields are registered, so there is nothing to react to and this always
    // returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // The local copy shadows the field. Zeroing the field under the lock lets later setters
      // queue a fresh pass.
      this.dirtyFlags = 0;
    }
    java.lang.String groupStringByKeyResourcesGetStringRecordVideoTextS = null;
    java.lang.String groupStringByKeyResourcesGetStringChooseGalleryTextS = null;
    java.lang.String groupStringByKeyResourcesGetStringAudioRecorderTextS = null;
    java.lang.String groupStringByKeyResourcesGetStringUseCameraTextS = null;
    java.lang.String groupStringByKeyResourcesGetStringAttachFileTextSA = null;
    java.lang.String groupStringByKeyResourcesGetStringAttachmentsTextS = null;
    // group is read once so all six lookups use the same object.
    final LocalizedStrings group = this.group;

    // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so the lookups run. If group is null,
    // all six strings stay null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (group != null) {
        // read group.getStringByKey(recordVideoText.getResources().getString(R.string.record_video_title))
        groupStringByKeyResourcesGetStringRecordVideoTextS = group.getStringByKey(recordVideoText.getResources().getString(R.string.record_video_title));
        // read group.getStringByKey(chooseGalleryText.getResources().getString(R.string.choose_gallery_title))
        groupStringByKeyResourcesGetStringChooseGalleryTextS = group.getStringByKey(chooseGalleryText.getResources().getString(R.string.choose_gallery_title));
        // read group.getStringByKey(audioRecorderText.getResources().getString(R.string.audio_recorder_screen_title))
        groupStringByKeyResourcesGetStringAudioRecorderTextS = group.getStringByKey(audioRecorderText.getResources().getString(R.string.audio_recorder_screen_title));
        // read group.getStringByKey(useCameraText.getResources().getString(R.string.use_camera_title))
        groupStringByKeyResourcesGetStringUseCameraTextS = group.getStringByKey(useCameraText.getResources().getString(R.string.use_camera_title));
        // read group.getStringByKey(attachFileText.getResources().getString(R.string.attach_file_title))
        groupStringByKeyResourcesGetStringAttachFileTextSA = group.getStringByKey(attachFileText.getResources().getString(R.string.attach_file_title));
        // read group.getStringByKey(attachmentsText.getResources().getString(R.string.attachments_button_title))
        groupStringByKeyResourcesGetStringAttachmentsTextS = group.getStringByKey(attachmentsText.getResources().getString(R.string.attachments_button_title));
      }
    }
    // This check uses the same mask, so text is written whenever the lookups ran. That includes
    // writing null to each view when group was null.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachFileText, groupStringByKeyResourcesGetStringAttachFileTextSA);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachmentsText, groupStringByKeyResourcesGetStringAttachmentsTextS);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audioRecorderText, groupStringByKeyResourcesGetStringAudioRecorderTextS);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseGalleryText, groupStringByKeyResourcesGetStringChooseGalleryTextS);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordVideoText, groupStringByKeyResourcesGetStringRecordVideoTextS);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.useCameraText, groupStringByKeyResourcesGetStringUseCameraTextS);
    }
  }
}
