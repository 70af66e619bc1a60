/*
 * Updates a list row's title text and empty text from two String variables. setTitle and
 * setSubtitle each store the value, set one dirty bit and request a rebind. executeBindings copies
 * and clears the bits under the lock, then sets the title text for bit 0, the empty text for bit
 * 1, and both texts for bit 2, which invalidateAll sets.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds a titled list row: title goes to the title text, subtitle to the empty text shown when the
 * list has no items.
 */
public class RecyclerTextBindingImpl extends SimpleListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 is the title text, found by its binding tag; the others by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list, 2);
    sViewsWithIds.put(R.id.empty_text, 3);
    sViewsWithIds.put(R.id.action_text, 4);
  }

  @NonNull
  private final MaterialTextView mboundView1;

  // bit 0: title, bit 1: subtitle, bit 2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RecyclerTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 5 slots: the root layout at 0, the tagged title at 1, and the three ids at 2 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RecyclerTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[4]
        );
    // The tags these views carry in the layout are cleared once the views are mapped.
    this.rootLayout.setTag(null);
    this.mboundView1 = (MaterialTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone is enough: 0x4 & 0x5 and 0x4 & 0x6 are both non-zero, so the next pass sets
      // both texts.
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
    // 52 and 53 match the ids each setter passes to notifyPropertyChanged. Any other id returns
    // false.
    if (52 == variableId) {
      setTitle((String) variable);
    }
    else if (53 == variableId) {
      setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing together means that a setter running mid-pass sets new bits for a
      // later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = this.title;
    String subtitle = this.subtitle;
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, title);
    }
    // After setSubtitle alone the flags are 0x2, so only the empty text is set and the title text
    // keeps its last value. A null subtitle is passed on as null.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.emptyText, subtitle);
    }
  }
}
