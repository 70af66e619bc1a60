/*
 * Binds a logout screen's title, body text and two buttons to localized strings supplied through a
 * LocalizedStrings object. Setting that object or calling invalidateAll marks a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes those bits and, if either is set, looks up
 * all four texts and writes them to the views. Nothing here is observed for change notifications,
 * so new text appears only after setViewModel or invalidateAll is called again.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlero.mydoc.R;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public class LogoutBinding extends AbstractTwoButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means the strings object was replaced and bit 0x2 means a full refresh. Starting at
     * -1 (all bits set) keeps the binding pending until the constructor's invalidateAll overwrites
     * it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LogoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the five tagged views into an array that the private constructor reads by index: 0
        // root, 1 and 2 the texts, 3 and 4 the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LogoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
            );
        // The tags were needed only to locate the views while mapping, so they are cleared once
        // the views are held in fields.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all four texts, which are
        // null until a strings object is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 34 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (34 == variableId) {
            setViewModel((LocalizedStrings) variable);
        }
        else {
            variableSet = false;
            return variableSet;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocalizedStrings ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Flags are read and reset under the lock. A change that arrives mid-bind then sets fresh
        // bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String logoutFromThisAppText = null;
        LocalizedStrings viewModel = mViewModel;
        String logoutFromAllSessionsText = null;
        String logoutTitle = null;
        String logoutInstruction = null;

        // Mask 0x3 covers both the replaced-strings bit and the full-refresh bit. With a null
        // strings object the four texts stay null, and setText below clears the views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // Localized text, falling back to the bundled string resource
                    logoutInstruction = viewModel.getStringByKey(this.bodyText.getResources().getString(R.string.logout_instruction_title));
                    logoutFromAllSessionsText = viewModel.getStringByKey(this.rightButton.getResources().getString(R.string.logout_from_all_sessions_button_title));
                    logoutFromThisAppText = viewModel.getStringByKey(this.leftButton.getResources().getString(R.string.logout_from_this_app_button_title));
                    logoutTitle = viewModel.getStringByKey(this.titleText.getResources().getString(R.string.logout_title));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.leftButton, logoutFromThisAppText);
            TextViewBindingAdapter.setText(this.rightButton, logoutFromAllSessionsText);
            TextViewBindingAdapter.setText(this.titleText, logoutTitle);
            TextViewBindingAdapter.setText(this.bodyText, logoutInstruction);
        }
    }
}
