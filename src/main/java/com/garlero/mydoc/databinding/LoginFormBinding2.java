/*
 * Abstract base for the password-change form that ChangePasswordBinding fills in. It keeps the
 * three password layouts, the loader and the toolbar as public final fields. It also holds a
 * bindable presenter and view model that the subclass's setters assign. The getters return these
 * fields, so they show whatever the subclass last stored, or null before any setter runs.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.garlero.mydoc.features.login.PojoHolder.ChangePasswordPojo;
import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class LoginFormBinding2 extends ViewDataBinding {
    @NonNull
    public final MyDocsTextInputLayout currentPasswordLayout;
    @NonNull
    public final MyDocsTextInputLayout newPasswordLayout;
    @NonNull
    public final MyDocsTextInputLayout verifyPasswordLayout;
    @NonNull
    public final MyDocsLoadingSpin loader;
    @NonNull
    public final MyDocToolbar toolbar;
    /**
     * Assigned by the subclass's setPresenter. The input listeners in ChangePasswordBinding read
     * it on every text change and skip the write while it is null.
     */
    @Bindable
    protected ChangePasswordPojo presenter;
    @Bindable
    protected LocalizedStrings viewModel;


    /**
     * The views come from the subclass's mapped bindings array, and each field is assigned exactly
     * once.
     */
    protected LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                MyDocsTextInputLayout currentPasswordLayout, MyDocsTextInputLayout newPasswordLayout,
                                MyDocsTextInputLayout verifyPasswordLayout, MyDocsLoadingSpin loader,
                                MyDocToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentPasswordLayout = currentPasswordLayout;
        this.newPasswordLayout = newPasswordLayout;
        this.verifyPasswordLayout = verifyPasswordLayout;
        this.loader = loader;
        this.toolbar = toolbar;
    }


    /**
     * ChangePasswordBinding's version also moves the change observer to the new presenter before
     * storing it.
     */
    public abstract void setPresenter(@Nullable ChangePasswordPojo value);

    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings value);

    @Nullable
    public ChangePasswordPojo getPresenter() {
        return presenter;
    }

    @Nullable
    public LocalizedStrings getViewModel() {
        return viewModel;
    }
}
