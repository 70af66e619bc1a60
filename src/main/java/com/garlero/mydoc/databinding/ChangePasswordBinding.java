/*
 * Binds a three-field password-change form, both ways, to a ChangePasswordPojo presenter and a
 * LocalizedStrings view model. Setters and presenter change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock. It reads
 * only the presenter or localized values whose bits are set and writes them into the text layouts
 * and the toolbar. Text typed into any of the three layouts goes back through its
 * InverseBindingListener into the matching presenter setter. invalidateAll runs at the end of
 * construction, so the first pass fills every view and attaches the listeners.
 */
package com.garlero.mydoc.databinding;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.garlero.mydoc.common_views.binding.MyDocToolbarBindings;
import com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings;
import com.garlero.mydoc.features.login.PojoHolder.ChangePasswordPojo;
import com.garlero.mydoc.localization.LocalizedStrings;

public class ChangePasswordBinding extends LoginFormBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the loader is located by id; mapBindings puts it at index 5, which the private
        // constructor casts to MyDocsLoadingSpin.
        sViewsWithIds.put(R.id.loader, 5);
    }

    /**
     * The root layout is kept only in this class, because LoginFormBinding2 has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // listeners
    private InverseBindingListener currentPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.getCurrentPassword()
            //         is presenter.setCurrentPassword(callbackArg_0)
            Editable callbackArg_0 = MyDocsTextInputLayoutBindings.getTextInputValue(currentPasswordLayout);
            // localize variables for thread safety
            ChangePasswordPojo presenter = ChangePasswordBinding.this.presenter;
            if (presenter != null) {
                presenter.setCurrentPassword(callbackArg_0);
            }
        }
    };
    /**
     * Same two-way path as currentPasswordListener, for the new-password layout and
     * setNewPassword.
     */
    private InverseBindingListener newPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.getNewPassword()
            //         is presenter.setNewPassword(callbackArg_0)
            Editable callbackArg_0 = MyDocsTextInputLayoutBindings.getTextInputValue(newPasswordLayout);
            // localize variables for thread safety
            ChangePasswordPojo presenter = ChangePasswordBinding.this.presenter;
            if (presenter != null) {
                presenter.setNewPassword(callbackArg_0);
            }
        }
    };
    /**
     * Same two-way path as currentPasswordListener, for the verify-password layout and
     * setVerifyPassword.
     */
    private InverseBindingListener verifyPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.getVerifyPassword()
            //         is presenter.setVerifyPassword(callbackArg_0)
            Editable callbackArg_0 = MyDocsTextInputLayoutBindings.getTextInputValue(verifyPasswordLayout);
            // localize variables for thread safety
            ChangePasswordPojo presenter = ChangePasswordBinding.this.presenter;
            if (presenter != null) {
                presenter.setVerifyPassword(callbackArg_0);
            }
        }
    };
    /**
     * Bit map: 0x1 means the presenter was replaced or all its properties changed, and 0x2 means
     * the view model changed. 0x4 and 0x8 are the current password and its error, 0x10 and 0x20
     * the new password and its error, 0x40 and 0x80 the verify password and its error, and 0x100
     * is a full invalidation. The field starts with every bit set until the constructor's
     * invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public ChangePasswordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array from the root. The casts below fix its layout: 0 is the
        // root layout, 1 the toolbar, 2 to 4 the current, new and verify layouts, and 5 the
        // loader.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Slot 0 is the presenter, registered in
        // setPresenter and dispatched in onFieldChange.
        super(bindingComponent, root, 1
                , (MyDocsTextInputLayout) bindings[2]
                , (MyDocsTextInputLayout) bindings[3]
                , (MyDocsTextInputLayout) bindings[4]
                , (MyDocsLoadingSpin) bindings[5]
                , (MyDocToolbar) bindings[1]
        );
        this.currentPasswordLayout.setTag(null);
        this.newPasswordLayout.setTag(null);
        this.verifyPasswordLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Without this call the first pass would have no dirty bits, and the hints, values and
        // listeners would never be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x100 is part of every mask that executeBindings
            // tests, so the next pass rewrites hints, values, errors and listeners alike.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or change callback until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 6 and 34 are the variable ids this class maps to presenter and viewModel. Any other id
        // returns false, which tells the caller the variable does not belong to this layout.
        if (6 == variableId) {
            setPresenter((ChangePasswordPojo) variable);
        } else if (34 == variableId) {
            setViewModel((com.garlero.mydoc.localization.LocalizedStrings) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ChangePasswordPojo Presenter) {
        // Moves the slot-0 observer from the old presenter to the new one, so the new presenter's
        // property changes arrive in onFieldChange as localFieldId 0. With null, nothing is
        // observed and executeBindings writes null values and errors.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            // 0x1 is in every presenter mask (0x105 through 0x181), so a new presenter refreshes
            // all three values and all three errors.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LocalizedStrings ViewModel) {
        // No observer is registered for the view model, so localized titles refresh only when this
        // setter runs or on invalidateAll.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId
            , Object object
            , int fieldId
    ) {
        // Only local field 0, the presenter, is observed. A true return makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangePresenter((ChangePasswordPojo) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(ChangePasswordPojo Presenter, int fieldId) {
        // fieldId 0 means every property changed, so it sets 0x1, which every presenter mask
        // contains. Each other id marks a single property. For example, 44 sets 0x20, and only the
        // 0x121 check then re-reads the new-password error. Unknown ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 12) {
            // current password
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 13) {
            // current password error
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 43) {
            // new password
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 44) {
            // new password error
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 54) {
            // verify password
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 55) {
            // verify password error
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while this
        // pass runs sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewPasswordTitle = null;
        java.lang.String mViewModelChangePasswordSaveCpTitle = null;
        java.lang.CharSequence presenterCurrentPasswordErrorLabel = null;
        ChangePasswordPojo presenter = this.presenter;
        java.lang.CharSequence presenterVerifyPassword = null;
        java.lang.String viewModelCurrentPasswordTitle = null;
        java.lang.CharSequence presenterCurrentPassword = null;
        java.lang.CharSequence presenterNewPasswordErrorLabel = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = this.viewModel;
        java.lang.String viewModelVerifyPasswordTitle = null;
        java.lang.CharSequence presenterVerifyPasswordErrorLabel = null;
        java.lang.CharSequence presenterNewPassword = null;
        java.lang.String viewModelChangePasswordTitle = null;

        // 0x1fd is every bit except 0x2, so a change to the view model alone skips all presenter
        // reads.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // Example: typing in the verify field gives fieldId 54, which sets 0x40. 0x40 & 0x141
            // is non-zero, so only getVerifyPassword is read. 0x40 & 0x181 is 0, so the verify
            // error is left as it was.
            if ((dirtyFlags & 0x141L) != 0 && presenter != null) {
                // read presenter.getVerifyPassword()
                presenterVerifyPassword = presenter.getVerifyPassword();
            }
            if ((dirtyFlags & 0x121L) != 0 && presenter != null) {
                // read presenter.getNewPasswordError()
                presenterNewPasswordErrorLabel = presenter.getNewPasswordError();
            }
            if ((dirtyFlags & 0x181L) != 0 && presenter != null) {
                // read presenter.getVerifyPasswordError()
                presenterVerifyPasswordErrorLabel = presenter.getVerifyPasswordError();
            }
            if ((dirtyFlags & 0x111L) != 0 && presenter != null) {
                // read presenter.getNewPassword()
                presenterNewPassword = presenter.getNewPassword();
            }
            if ((dirtyFlags & 0x109L) != 0 && presenter != null) {
                // read presenter.getCurrentPasswordError()
                presenterCurrentPasswordErrorLabel = presenter.getCurrentPasswordError();
            }
            if ((dirtyFlags & 0x105L) != 0 && presenter != null) {
                // read presenter.getCurrentPassword()
                presenterCurrentPassword = presenter.getCurrentPassword();
            }
        }
        // Each title is looked up by using the text of a string resource as the key.
        if ((dirtyFlags & 0x102L) != 0 && viewModel != null) {

            // read viewModel.getStringByKey(@string/verify_password_title)
            viewModelVerifyPasswordTitle = viewModel.getStringByKey(verifyPasswordLayout.getResources().getString(R.string.verify_password_title));
            // read viewModel.getStringByKey(@string/settings_change_password_title)
            viewModelChangePasswordTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.settings_change_password_title));
            // read viewModel.getStringByKey(@string/current_password_title)
            viewModelCurrentPasswordTitle = viewModel.getStringByKey(currentPasswordLayout.getResources().getString(R.string.current_password_title));
            // read viewModel.getStringByKey(@string/new_password_title)
            viewModelNewPasswordTitle = viewModel.getStringByKey(newPasswordLayout.getResources().getString(R.string.new_password_title));
            // read viewModel.getStringByKey(@string/save_button_title)
            mViewModelChangePasswordSaveCpTitle = viewModel.getStringByKey(toolbar.getResources().getString(R.string.save_button_title));
        }
        // This also runs when viewModel is null, and then writes null hints, a null title and null
        // menu text.
        if ((dirtyFlags & 0x102L) != 0) {

            this.currentPasswordLayout.setHint(viewModelCurrentPasswordTitle);
            this.newPasswordLayout.setHint(viewModelNewPasswordTitle);
            this.verifyPasswordLayout.setHint(viewModelVerifyPasswordTitle);
            this.toolbar.setTitle(viewModelChangePasswordTitle);
            com.garlero.mydoc.common_views.binding.MyDocToolbarBindings.setMenuText(toolbar, mViewModelChangePasswordSaveCpTitle);
        }
        // With a null presenter the value stays null and is still written into the field.
        if ((dirtyFlags & 0x105L) != 0) {

            com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings.setTextInputValue(this.currentPasswordLayout, presenterCurrentPassword);
        }
        // Listeners are attached only on a full invalidation. Ordinary presenter or view-model
        // changes do not attach them again.
        if ((dirtyFlags & 0x100L) != 0) {

            com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings.setTextInputListener(this.currentPasswordLayout, currentPasswordListener);
            com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings.setTextInputListener(this.newPasswordLayout, newPasswordListener);
            com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings.setTextInputListener(this.verifyPasswordLayout, verifyPasswordListener);
        }
        // Runs on 0x8 (error changed), 0x1 (new presenter) or 0x100, so a new presenter also
        // replaces any error already shown.
        if ((dirtyFlags & 0x109L) != 0) {

            com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings.setTextInputError(this.currentPasswordLayout, presenterCurrentPasswordErrorLabel);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings.setTextInputValue(this.newPasswordLayout, presenterNewPassword);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings.setTextInputError(this.newPasswordLayout, presenterNewPasswordErrorLabel);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings.setTextInputValue(this.verifyPasswordLayout, presenterVerifyPassword);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings.setTextInputError(this.verifyPasswordLayout, presenterVerifyPasswordErrorLabel);
        }
    }
}
