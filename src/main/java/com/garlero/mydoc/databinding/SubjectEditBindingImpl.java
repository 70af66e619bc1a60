/*
 * Binds a LocalizedStrings model to a layout with a toolbar, a title text, a divider, a results
 * list and a loader. The base SearchListBinding gets null for the subject input, group and
 * guideline slots that this layout lacks. Setting the model, or calling invalidateAll, sets a bit
 * in mDirtyFlags and schedules a rebind. executeBindings then reads and clears the flags under the
 * lock, looks up three strings through the model and writes them to the toolbar title, the toolbar
 * menu text and the title text.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.binding.MyDocToolbarBindings;
import com.garlero.mydoc.localization.LocalizedStrings;

/**
 * Binds the schedule screen: the toolbar title and the list header come from LocalizedStrings.
 */
public class SubjectEditBindingImpl extends SearchListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Index 0 of the bindings array is the root, and these five ids fill indices 1 to 5, so
    // mapBindings is asked for 6 slots and the constructor casts bindings[1] to bindings[5].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.divider_view, 3);
    sViewsWithIds.put(R.id.results_list, 4);
    sViewsWithIds.put(R.id.loader, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // bit 0: viewModel, bit 1: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SubjectEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SubjectEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This layout has no subject input, group or guidelines; the base keeps none of them.
    super(bindingComponent, root, 0
        , null
        , null
        , null
        , null
        , (ListView) bindings[4]
        , (MyDocsLoadingSpin) bindings[5]
        , (MyDocToolbar) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[3]
        );
    // The root's tag is cleared here, and setRootTag then records this binding on the root.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, which also replaces the all-ones start value; bit 1 alone is
      // enough for the next pass to apply all three texts.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (34 == variableId) {
      setViewModel((LocalizedStrings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LocalizedStrings ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // The bit is set after the field is assigned, so a pass started by this call reads the new
      // model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This always returns false because the base was given a local field count of 0, so no
    // observable field is watched.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step means a model set while this pass runs
    // sets a fresh bit and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LocalizedStrings viewModel = this.viewModel;
    String toolbarTitle = null;
    String timezoneTitle = null;
    String bookTitle = null;
    // With a null model the texts stay null, and null is applied.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // The model is queried with the text of an app string resource as the key, not with the
      // resource id.
      toolbarTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.video_consults_title));
      timezoneTitle = viewModel.getStringByKey(titleText.getResources().getString(R.string.preferred_timezone_title));
      bookTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.book_button_title));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.toolbar.setTitle(toolbarTitle);
      MyDocToolbarBindings.setMenuText(this.toolbar, bookTitle);
      TextViewBindingAdapter.setText(this.titleText, timezoneTitle);
    }
  }
}
