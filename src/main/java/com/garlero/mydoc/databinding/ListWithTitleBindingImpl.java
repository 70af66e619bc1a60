/*
 * Binds a title string and a header string to two text views of a list layout. setTitle and
 * setHeader each store their value, set a bit in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits and rewrites only the text view whose bit, or the invalidate bit, is
 * set. The views are found with mapBindings and handed to ListWithTitleBinding, and there is no
 * separate root layout field here.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlero.mydoc.R;

public class ListWithTitleBindingImpl extends ListWithTitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the recycler is found by id, into slot 3. Slots 0 to 2 are the container and the
        // two text views, which gives the four slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 3);
    }

    public ListWithTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListWithTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // These three views were found by binding tags, so the tags are cleared once the views are
        // stored.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.headerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate is bit 0x4, which sits inside both masks, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Ids 24 and 23 are the ones that setTitle and setHeader announce, and any other id
        // returns false.
        if (24 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
        synchronized(this) {
            // The title owns 0x1 and the header owns 0x2, so setting one leaves the other view
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so setter calls made during binding
            // are kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String header = mHeader;

        // 0x5 is title (0x1) plus invalidate (0x4). For example, setHeader alone leaves 0x2, and
        // 0x2 & 0x5 = 0, so the title view is skipped, while 0x2 & 0x6 = 2 updates the header.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, header);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): header
        flag 2 (0x4L): null
    flag mapping end*/
}
