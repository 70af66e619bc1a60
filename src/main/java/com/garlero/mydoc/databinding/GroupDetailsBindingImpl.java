/*
 * Binds a LocalizedStrings object to the group details layout. The constructor maps the inflated
 * view tree into a 16-slot array, hands the views to the base class and forces a first binding.
 * setGroup and invalidateAll record what changed in a bit mask and request a rebind.
 * executeBindings later snapshots and clears that mask, looks up two localized strings and writes
 * them to the service title and open title texts. The mask is the only state shared between the
 * setters and the binding pass, and the instance lock guards it.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

public class GroupDetailsBindingImpl extends GroupDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  /**
   * Maps each layout id to its slot in the bindings array. For example, R.id.join goes to slot 7,
   * which the constructor casts to AppCompatTextView and passes as joinButton. Slots 1 and 2 are
   * absent here because mapBindings finds those views by their binding tags.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.app_bar, 3);
    viewsWithIds.put(R.id.toolbar_layout, 4);
    viewsWithIds.put(R.id.coverImage, 5);
    viewsWithIds.put(R.id.toolbar, 6);
    viewsWithIds.put(R.id.join, 7);
    viewsWithIds.put(R.id.pbJoined, 8);
    viewsWithIds.put(R.id.tv_title, 9);
    viewsWithIds.put(R.id.tv_subtitle, 10);
    viewsWithIds.put(R.id.tv_desc, 11);
    viewsWithIds.put(R.id.divider_service, 12);
    viewsWithIds.put(R.id.recycler_group_feature, 13);
    viewsWithIds.put(R.id.fab, 14);
    viewsWithIds.put(R.id.loader, 15);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Bit 0x1 means group changed and bit 0x2 means everything must be rebound. Starting at -1L sets
   * every bit until the constructor's invalidateAll replaces it with 2.
   */
  private long dirtyFlags = -1L;

  public GroupDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 16 must equal the highest slot used plus one, because the private constructor
    // reads bindings[0] through bindings[15].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
  }

  private GroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[3], (AppCompatImageView) bindings[5], (View) bindings[12], (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[7], (MyDocsLoadingSpin) bindings[15], (ProgressBar) bindings[8], (RecyclerView) bindings[13], (MyDocToolbar) bindings[6], (CollapsingToolbarLayout) bindings[4], (MaterialTextView) bindings[11], (MaterialTextView) bindings[1], (MaterialTextView) bindings[10], (MaterialTextView) bindings[9], (MaterialTextView) bindings[2]);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // Clears the binding tags on the root and on the two text views found by tag. setRootTag then
    // ties root to this binding, and invalidateAll runs last so the first pass sees every view in
    // place.
    this.rootLayout.setTag(null);
    this.serviceTitleText.setTag(null);
    this.openTitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so a pending 0x1 is replaced. That is harmless because
        // the binding pass treats 0x1 and 0x2 alike under the 0x3 mask.
        dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The constructor leaves the mask at 2, so this reports true until the first executeBindings
      // clears it.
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
      // OR-ing keeps any pending 0x2 from invalidateAll. The lock pairs with executeBindings,
      // which reads and zeroes the mask as one step.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The base class was given zero observable local fields, so no field change can trigger a
    // rebind. Returning false reports that nothing was invalidated.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and then zeroing inside the lock means a setGroup that runs during this pass sets
      // a fresh bit and schedules another pass instead of being lost.
      this.dirtyFlags = 0;
    }
    java.lang.String groupStringByKeyResourcesGetStringServiceTitleTexts = null;
    java.lang.String groupStringByKeyResourcesGetStringOpenTitleTexts = null;
    // The field is read once so both lookups use the same object even if setGroup replaces it
    // mid-pass.
    final LocalizedStrings group = this.group;

    // Example: after setGroup the mask is 0x1, and 0x1 & 0x3 = 1, so the lookups run. With a null
    // group both strings stay null and both text views receive null text.
    if ((dirtyFlags & 0x3L) != 0) {
      if (group != null) {
        // read group.getStringByKey(serviceTitleText.getResources().getString(R.string.service_title))
        groupStringByKeyResourcesGetStringServiceTitleTexts = group.getStringByKey(serviceTitleText.getResources().getString(R.string.service_title));
        // read group.getStringByKey(openTitleText.getResources().getString(R.string.open_title))
        groupStringByKeyResourcesGetStringOpenTitleTexts = group.getStringByKey(openTitleText.getResources().getString(R.string.open_title));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceTitleText, groupStringByKeyResourcesGetStringServiceTitleTexts);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openTitleText, groupStringByKeyResourcesGetStringOpenTitleTexts);
    }
  }
}
