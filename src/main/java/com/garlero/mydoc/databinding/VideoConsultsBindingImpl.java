/*
 * Binds a LocalizedStrings resolver to the video consults screen's toolbar title, two empty-state
 * texts and send message button. The constructor maps the root's views into an eight-slot array
 * and calls invalidateAll for the first pass. mDirtyFlags uses 0x1 for a new resolver and 0x2 for
 * invalidate-all. executeBindings clears those bits under the lock, looks up four localized
 * strings and writes them into the views. No observable object is watched, so only the setter or
 * invalidateAll schedule work.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public class VideoConsultsBindingImpl extends VideoConsultsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The list, empty group and loader are reached by id only and take slots 5 to 7. Slots 0 to 4
    // are the root, toolbar and the three bound texts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv, 5);
    sViewsWithIds.put(R.id.group_empty_view, 6);
    sViewsWithIds.put(R.id.loader, 7);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  // Bits of variables that still need to be bound
  private long mDirtyFlags = -1;

  public VideoConsultsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight is the bindings array length, indices 0 to 7. It has to cover the loader at slot 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private VideoConsultsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields because nothing here is watched. The send message button is cast
    // from slot 4 as a MaterialTextView.
    super(bindingComponent, root, 0, (MaterialTextView) bindings[3]
      , (MaterialTextView) bindings[2]
      , (Group) bindings[6]
      , (MyDocsLoadingSpin) bindings[7]
      , (RecyclerView) bindings[5]
      , (MyDocToolbar) bindings[1]
      , (MaterialTextView) bindings[4]
      );
    // Clears the layout tags that mapBindings relied on to locate the bound views.
    this.emptyInstructionText.setTag(null);
    this.emptyTitleText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    this.sendMessageButton.setTag(null);
    // Links the root view back to this binding for later lookup.
    setRootTag(root);
    // Ensures the texts are bound once even before a resolver exists. Without a resolver they are
    // written as null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces pending bits with 0x2. That bit falls in the 0x3 mask, so the next pass
      // recomputes and reapplies all four texts.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checked under the lock shared with the setter and executeBindings, so a pending bit is not
    // missed mid-update.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 34 is the resolver's variable id here, matching the id notified by the setter. Unknown ids
    // return false.
    if (34 == variableId) {
      setStringResolver((LocalizedStrings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStringResolver(@Nullable LocalizedStrings StringResolver) {
    // The field is set before the dirty bit, so the pass that consumes the bit reads the new
    // resolver.
    this.mStringResolver = StringResolver;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding, then schedules executeBindings rather than running it
    // inline.
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so there is never a field change to act on.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags atomically. A setter call during the pass raises a bit again and
    // leads to another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String emptyTitleTextJavaLangStringTextStringResolverGetStringByKeyEmptyTitleTextGetResourcesGetStringR0x7f1101fb = null;
    LocalizedStrings stringResolver = mStringResolver;
    java.lang.String sendMessageButtonJavaLangStringTextStringResolverGetStringByKeySendMessageButtonGetResourcesGetStringR0x7f1101c1 = null;
    java.lang.String emptyInstructionTextJavaLangStringTextStringResolverGetStringByKeyEmptyInstructionTextGetResourcesGetStringR0x7f1101f8 = null;
    java.lang.String toolbarJavaLangStringTitleStringResolverGetStringByKeyToolbarGetResourcesGetStringR0x7f1101f7 = null;

    // Mask 0x3 matches either the resolver bit or the invalidate bit. Example: a setter call
    // leaves flags 0x1, and 0x1 & 0x3 = 1, so the lookups run if the resolver is non-null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (stringResolver != null) {
          // Each key is the view's own default string resource. getStringByKey returns the text
          // actually shown.
          emptyTitleTextJavaLangStringTextStringResolverGetStringByKeyEmptyTitleTextGetResourcesGetStringR0x7f1101fb = stringResolver.getStringByKey(emptyTitleText.getResources().getString(R.string.video_consults_empty_title));
          sendMessageButtonJavaLangStringTextStringResolverGetStringByKeySendMessageButtonGetResourcesGetStringR0x7f1101c1 = stringResolver.getStringByKey(sendMessageButton.getResources().getString(R.string.send_message_button_title));
          emptyInstructionTextJavaLangStringTextStringResolverGetStringByKeyEmptyInstructionTextGetResourcesGetStringR0x7f1101f8 = stringResolver.getStringByKey(emptyInstructionText.getResources().getString(R.string.video_consults_empty_instruction_title));
          toolbarJavaLangStringTitleStringResolverGetStringByKeyToolbarGetResourcesGetStringR0x7f1101f7 = stringResolver.getStringByKey(toolbar.getResources().getString(R.string.video_consults_title));
        }
    }
    // The same mask as the lookups, so the views get the recomputed strings, or null when no
    // resolver is set.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.emptyInstructionText, emptyInstructionTextJavaLangStringTextStringResolverGetStringByKeyEmptyInstructionTextGetResourcesGetStringR0x7f1101f8);
      TextViewBindingAdapter.setText(this.emptyTitleText, emptyTitleTextJavaLangStringTextStringResolverGetStringByKeyEmptyTitleTextGetResourcesGetStringR0x7f1101fb);
      // The toolbar takes its title through setTitle, while the other three views use the TextView
      // adapter.
      this.toolbar.setTitle(toolbarJavaLangStringTitleStringResolverGetStringByKeyToolbarGetResourcesGetStringR0x7f1101f7);
      TextViewBindingAdapter.setText(this.sendMessageButton, sendMessageButtonJavaLangStringTextStringResolverGetStringByKeySendMessageButtonGetResourcesGetStringR0x7f1101c1);
    }
  }
}
