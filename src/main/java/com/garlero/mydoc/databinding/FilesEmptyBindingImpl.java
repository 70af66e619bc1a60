/*
 * Binds a ConstraintLayout that holds a loading spinner, a RecyclerView and a text view, and fills
 * the text view with a localized instruction string. The constructor maps the inflated views into
 * a four-slot array, passes them to the ListLoadingBinding constructor and calls invalidateAll, so
 * the first pass writes the text. setVariable and setStringResolver store the resolver, set a
 * dirty bit and request a rebind. executeBindings then takes and clears the bits under the object
 * lock, and writes the text only when a relevant bit was set.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class FilesEmptyBindingImpl extends ListLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts view ids into slots of the bindings array: rv goes to slot 2 and loader to slot 3.
        // Slot 0 (the root) and slot 1 (the text view) have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.loader, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FilesEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array to slots 0 through 3, which are the only slots the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FilesEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and must follow the parent constructor's parameter order:
        // spinner from slot 3, list from slot 2, text view from slot 1.
        super(bindingComponent, root, 0
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and on emptyView once mapBindings has placed them in the
        // array; these are the views this class touches.
        this.rootLayout.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending resolver bit is replaced. The 0x2 bit
                // still passes the 0x3 mask in executeBindings, so the next pass rewrites the text
                // either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 34 is the same id that setStringResolver passes to notifyPropertyChanged. Any other
        // id returns false and changes nothing. A value of the wrong type fails at the cast with
        // ClassCastException.
        if (34 == variableId) {
            setStringResolver((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStringResolver(@Nullable com.garlero.mydoc.localization.LocalizedStrings stringResolver) {
        this.mStrings = stringResolver;
        synchronized(this) {
            // Bit 0x1 marks the resolver as changed; the OR keeps any other bits that are already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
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
            // The flags are copied and zeroed under the same lock the setters use. A setter that
            // runs during this pass therefore leaves its bit for the next pass, and the change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlero.mydoc.localization.LocalizedStrings strings = mStrings;
        java.lang.String stringsFilesEmptyInstruction = null;

        // Mask 0x3 joins the resolver bit with the full-rebind bit. For example, after only
        // setStringResolver the flags are 0x1, and 0x1 & 0x3 = 1, so the text is looked up and
        // set.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the resolver is null the lookup is skipped, and null is passed to setText
                // below. The resource string read through emptyView's resources serves as the
                // lookup key.
                if (strings != null) {
                    // read strings.getStringByKey(emptyView.getResources().getString(R.string.files_empty_instruction_title))
                    stringsFilesEmptyInstruction = strings.getStringByKey(emptyView.getResources().getString(R.string.files_empty_instruction_title));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyView, stringsFilesEmptyInstruction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strings
        flag 1 (0x2L): null
    flag mapping end*/
}
