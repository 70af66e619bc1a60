/*
 * Binds a LocalizedStrings resolver to the consults screen's toolbar title and three text views.
 * The constructor maps the root's views into a nine-slot array, stores them through the superclass
 * constructor, and calls invalidateAll to schedule the first pass. mDirtyFlags uses bit 0x1 for a
 * new resolver and bit 0x2 for invalidate-all. executeBindings takes and clears those bits under
 * the lock, then looks up four strings through the resolver and writes them into the views.
 * Nothing observable is registered, so only setStringResolver or invalidateAll cause work.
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

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocPaginatedRecyclerView;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public class ConsultsBindingImpl extends ConsultsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Views reached by id only, rather than by a binding expression, get fixed slots 5 to 8 in the
    // bindings array. Slots 0 to 4 hold the root and the views whose text or title is bound.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.group_empty_view, 6);
    sViewsWithIds.put(R.id.fab, 7);
    sViewsWithIds.put(R.id.loader_message, 8);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  // Bits of variables that still need to be bound
  private long mDirtyFlags = -1;

  public ConsultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine is the bindings array length, covering indices 0 to 8; it must match the highest slot
    // in sViewsWithIds plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ConsultsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero observed local fields because no observable object is watched. Each cast must
    // agree with the view type at that slot in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0, (MaterialTextView) bindings[3]
      , (MaterialTextView) bindings[2]
      , (FloatingActionButton) bindings[7]
      , (Group) bindings[6]
      , (MyDocsLoadingSpin) bindings[8]
      , (MyDocPaginatedRecyclerView) bindings[5]
      , (MyDocToolbar) bindings[1]
      , (MaterialTextView) bindings[4]
      );
    // Clears the layout tags that mapBindings used to locate the bound views.
    this.emptyInstructionText.setTag(null);
    this.emptyTitleText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    this.letsGoText.setTag(null);
    // Links the root view to this binding so the binding can be found again from the view.
    setRootTag(root);
    // Forces a first pass even if no resolver is ever set. In that case the four texts are written
    // as null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, replacing any pending bits with the invalidate-all bit 0x2. That
      // bit lies inside the 0x3 mask in executeBindings, so every text is reapplied.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock the setters and executeBindings use, so a concurrent
    // clear or set is not half-seen.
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
    // 34 is the variable id this binding accepts for the string resolver; it is the same id passed
    // to notifyPropertyChanged. Any other id returns false and leaves the binding untouched.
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
    // The field is written before the dirty bit is raised. This way a binding pass that reads the
    // flags is sure to see the new resolver.
    this.mStringResolver = StringResolver;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners on this binding, then asks for a rebind. The rebind schedules
    // executeBindings instead of running it now, so several setter calls share one pass.
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist here, so no field change can ever need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies the flags and zeroes them under the lock. A setter called while this pass runs raises
    // a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String emptyTitleTextJavaLangStringTextStringResolverGetStringByKeyEmptyTitleTextGetResourcesGetStringR0x7f11013c = null;
    LocalizedStrings stringResolver = mStringResolver;
    java.lang.String emptyInstructionTextJavaLangStringTextStringResolverGetStringByKeyEmptyInstructionTextGetResourcesGetStringR0x7f110139 = null;
    java.lang.String letsGoTextJavaLangStringTextStringResolverGetStringByKeyLetsGoTextGetResourcesGetStringR0x7f1101aa = null;
    java.lang.String toolbarJavaLangStringTitleStringResolverGetStringByKeyToolbarGetResourcesGetStringR0x7f110004 = null;

    // Mask 0x3 combines the resolver bit and the invalidate bit. For example, right after
    // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the lookups run. With a null resolver
    // they are skipped and the strings stay null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (stringResolver != null) {
          // Each lookup reads the view's default string resource and hands that text to
          // getStringByKey as the key. The resolver's answer, not the resource itself, is what
          // gets shown.
          letsGoTextJavaLangStringTextStringResolverGetStringByKeyLetsGoTextGetResourcesGetStringR0x7f1101aa = stringResolver.getStringByKey(letsGoText.getResources().getString(R.string.lets_go_button_title));
          toolbarJavaLangStringTitleStringResolverGetStringByKeyToolbarGetResourcesGetStringR0x7f110004 = stringResolver.getStringByKey(toolbar.getResources().getString(R.string.consults_title));
          emptyInstructionTextJavaLangStringTextStringResolverGetStringByKeyEmptyInstructionTextGetResourcesGetStringR0x7f110139 = stringResolver.getStringByKey(emptyInstructionText.getResources().getString(R.string.consults_empty_instruction_title));
          emptyTitleTextJavaLangStringTextStringResolverGetStringByKeyEmptyTitleTextGetResourcesGetStringR0x7f11013c = stringResolver.getStringByKey(emptyTitleText.getResources().getString(R.string.consults_empty_title));
        }
    }
    // Uses the same mask as the lookups, so views are updated exactly when the strings were
    // recomputed. This includes writing null when no resolver is set.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.emptyInstructionText, emptyInstructionTextJavaLangStringTextStringResolverGetStringByKeyEmptyInstructionTextGetResourcesGetStringR0x7f110139);
      TextViewBindingAdapter.setText(this.emptyTitleText, emptyTitleTextJavaLangStringTextStringResolverGetStringByKeyEmptyTitleTextGetResourcesGetStringR0x7f11013c);
      // The toolbar receives its text through setTitle rather than the TextView adapter used for
      // the other three views.
      this.toolbar.setTitle(toolbarJavaLangStringTitleStringResolverGetStringByKeyToolbarGetResourcesGetStringR0x7f110004);
      TextViewBindingAdapter.setText(this.letsGoText, letsGoTextJavaLangStringTextStringResolverGetStringByKeyLetsGoTextGetResourcesGetStringR0x7f1101aa);
    }
  }
}
