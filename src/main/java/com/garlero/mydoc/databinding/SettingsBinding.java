/*
 * Binds a settings screen to a LocalizedStrings lookup. setViewModel stores the lookup, sets bit
 * 0x1 and requests a rebind. executeBindings then resolves three keys through it and sets the
 * hints of two TextInputLayouts and the toolbar title. The other views, such as the edit texts,
 * language selector, version text, container and loader, are only found by id and never written.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocLanguageSelectorView;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class SettingsBinding extends LanguageSelectorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Slots 4 to 9 are views that have only an id. Slots 0 to 3 (the root, the toolbar and the
        // two layouts) are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_change_password, 4);
        sViewsWithIds.put(R.id.et_country, 5);
        sViewsWithIds.put(R.id.comp_language_selector, 6);
        sViewsWithIds.put(R.id.txt_version, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.loader, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so property changes never reach onFieldChange.
        super(bindingComponent, root, 0
            , (MyDocLanguageSelectorView) bindings[6]
            , (FragmentContainerView) bindings[8]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[5]
            , (MyDocsLoadingSpin) bindings[9]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[3]
            , (MyDocToolbar) bindings[1]
            , (MaterialTextView) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstLayout.setTag(null);
        this.lastLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit. It is covered by the 0x3 mask in
                // executeBindings, so a first bind writes all three texts.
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
        // Only the viewModel id 34 is accepted. Any other id returns false.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone is enough to refresh the three texts, because executeBindings tests
            // both bits together.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalizedStrings viewModel = mViewModel;
        // Starts as null, and stays null when the lookup branch below does not run.
        String changePasswordTitle = null;
        String countryTitle;
        String settingsTitle;


        // Worked example: after setViewModel(null), dirtyFlags is 0x1. The mask test passes but
        // viewModel is null, so all three strings stay null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                // Each key comes from a local resource string and is then mapped through
                // getStringByKey.
                countryTitle = viewModel.getStringByKey(lastLayout.getResources().getString(R.string.country_title));
                changePasswordTitle = viewModel.getStringByKey(firstLayout.getResources().getString(R.string.settings_change_password_title));
                settingsTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.settings_title));
        } else {
                countryTitle = null;
                settingsTitle = null;
        }
        // This uses the same mask as the lookup, so the views are written even when viewModel is
        // null, and then they get null hints and a null title.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstLayout.setHint(changePasswordTitle);
            this.lastLayout.setHint(countryTitle);
            this.toolbar.setTitle(settingsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
