/*
 * Binds a ConstraintLayout of text views and guidelines to a LocalizedStrings resolver, filling
 * three of the text views with strings looked up by resource key. The constructor maps eight view
 * slots, passes them in TitlesBinding's parameter order and calls invalidateAll, so the first pass
 * writes all three texts. setVariable and setStringResolver store the resolver, set bit 0x1 and
 * request a rebind. executeBindings takes and clears the flags under the object lock. When the
 * resolver bit or the full-rebind bit 0x2 is set, it looks up and writes all three texts together.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class VideoConsultBindingImpl extends TitlesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 are found by view id. Slot 0 is the root, and slots 1 to 3 hold the three
        // text views written in executeBindings.
        sViewsWithIds.put(R.id.guideline_vertical_start, 4);
        sViewsWithIds.put(R.id.guideline_vertical_end, 5);
        sViewsWithIds.put(R.id.txtProName, 6);
        sViewsWithIds.put(R.id.cancel, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VideoConsultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers slots 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoConsultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: slot 7 is passed first and slot 2 last, matching
        // TitlesBinding's parameter order. A mismatch would place the wrong view in an inherited
        // field, or fail at the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the root and on the three text views that receive bound text.
        this.title.setTag(null);
        this.label.setTag(null);
        this.hint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit and drops any pending resolver bit. 0x2 still passes
                // the 0x3 mask, so nothing is skipped.
                mDirtyFlags = 0x2L;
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
        // Id 34 matches the id setStringResolver notifies. Other ids return false and change
        // nothing.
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
            // Bit 0x1 marks the resolver as changed; pending bits are kept by the OR.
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
            // Copying and zeroing under the lock means a setter that runs during this pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringsCancel = null;
        com.garlero.mydoc.localization.LocalizedStrings strings = mStrings;
        java.lang.String stringsEnterVideoConsultTitle = null;
        java.lang.String stringsViewConverstion = null;

        // Example: after setStringResolver alone the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // lookups run. With a null resolver all three strings stay null and are passed to setText
        // as null.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each resource string is used as the key for the resolver, and is read through
                // the resources of the view it will fill.
                if (strings != null) {
                    // read strings.getStringByKey(label.getResources().getString(R.string.enter_video_consult_title))
                    stringsEnterVideoConsultTitle = strings.getStringByKey(label.getResources().getString(R.string.enter_video_consult_title));
                    // read strings.getStringByKey(title.getResources().getString(R.string.cancel_button_title))
                    stringsCancel = strings.getStringByKey(title.getResources().getString(R.string.cancel_button_title));
                    // read strings.getStringByKey(hint.getResources().getString(R.string.view_conversation_button_title))
                    stringsViewConverstion = strings.getStringByKey(hint.getResources().getString(R.string.view_conversation_button_title));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The texts do not follow the field names: title receives the cancel text, label
            // receives the video consult title and hint receives the view conversation text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, stringsCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, stringsEnterVideoConsultTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hint, stringsViewConverstion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strings
        flag 1 (0x2L): null
    flag mapping end*/
}
