/*
 * Turns two bound variables into view updates for a screen layout: a LocalizedStrings model
 * supplies three texts, and a group view model supplies the toolbar title and the header
 * visibility. Each setter stores its variable, sets its own dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views tied
 * to the bits that are set. invalidateAll sets a separate bit that makes both groups of views
 * update.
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
import com.garlero.mydoc.features.home.tabs.carenetwork.group.CareNetworkGroupViewModel;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the group list screen. The toolbar title and the header's visibility come from the group
 * view model's group type; the header, empty and action texts from LocalizedStrings.
 */
public class CareNetworkGroupBindingImpl extends CareNetworkGroupBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Index 0 is the root layout. Each id here maps to the bindings slot that the private
    // constructor casts to its view type.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.header_text, 2);
    sViewsWithIds.put(R.id.empty_text, 3);
    sViewsWithIds.put(R.id.action_text, 4);
    sViewsWithIds.put(R.id.content_group, 5);
    sViewsWithIds.put(R.id.group_list, 6);
    sViewsWithIds.put(R.id.loader, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // bit 0: viewModel, bit 1: groupViewModel, bit 2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CareNetworkGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot count: the root plus the seven id mappings above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CareNetworkGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[2]
        , (Group) bindings[5]
        , (MyDocsLoadingSpin) bindings[7]
        , (RecyclerView) bindings[6]
        , (MyDocToolbar) bindings[1]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first full bind, so the first executeBindings sets every bound view, with null
    // texts until the variables arrive.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning here instead of OR-ing drops bits 0 and 1. Nothing is lost, because bit 2
      // already selects both groups of views.
      mDirtyFlags = 0x4L;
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
    // Any id other than 34 or 25 returns false, so the caller knows this layout has no such
    // variable. The casts throw ClassCastException on a value of the wrong type.
    if (34 == variableId) {
      setViewModel((LocalizedStrings) variable);
    }
    else if (25 == variableId) {
      setGroupViewModel((CareNetworkGroupViewModel) variable);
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public void setGroupViewModel(@Nullable CareNetworkGroupViewModel GroupViewModel) {
    this.groupViewModel = GroupViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered: the super call passes a local
    // field count of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared together under the lock. A setter that runs during this
      // pass sets fresh bits, which leaves hasPendingBindings true for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LocalizedStrings viewModel = this.viewModel;
    CareNetworkGroupViewModel groupViewModel = this.groupViewModel;
    String headerTitle = null;
    String emptyTitle = null;
    String actionTitle = null;
    String groupTitle = null;
    int headerVisibility = 0;

    // With a null model its texts stay null, and null is applied.
    if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
      // The text of each string resource is used as the key looked up in the model, and it is read
      // through the view's own resources.
      headerTitle = viewModel.getStringByKey(headerText.getResources().getString(R.string.featured_grp_msg_title));
      emptyTitle = viewModel.getStringByKey(emptyText.getResources().getString(R.string.care_network_my_groups_empty_title));
      actionTitle = viewModel.getStringByKey(actionText.getResources().getString(R.string.care_network_cant_find_group_button_title));
    }
    // With no group view model the header stays visible (0) and the title null.
    if ((dirtyFlags & 0x6L) != 0 && groupViewModel != null) {
      groupTitle = groupViewModel.getTitle();
      headerVisibility = groupViewModel.getHeaderVisibility();
    }
    // 0x5 means bit 0 or bit 2. After only setGroupViewModel the flags are 0x2, so 0x2 & 0x5 is 0
    // and these texts keep their old values, while 0x2 & 0x6 is 2 and the toolbar block below
    // runs.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.headerText, headerTitle);
      TextViewBindingAdapter.setText(this.emptyText, emptyTitle);
      TextViewBindingAdapter.setText(this.actionText, actionTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.toolbar.setTitle(groupTitle);
      this.headerText.setVisibility(headerVisibility);
    }
  }
}
