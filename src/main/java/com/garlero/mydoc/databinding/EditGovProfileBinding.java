/*
 * Abstract base for a screen with add and cancel buttons, a loader, a toolbar and a title, bound
 * to a GovIdVerifyPojo view model. A subclass supplies setViewModel, and getViewModel returns
 * whatever is in the protected bindable field.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.features.home.editprofile.gov.add.GovIdVerifyPojo;
import com.google.android.material.textview.MaterialTextView;

public abstract class EditGovProfileBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton addButton;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final MyDocsLoadingSpin loader;
    @NonNull
    public final MyDocToolbar toolbar;
    @NonNull
    public final MaterialTextView titleText;
    /**
     * Null until a subclass stores a value, so getViewModel can return null.
     */
    @Bindable
    protected GovIdVerifyPojo viewModel;


    protected EditGovProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatButton addButton, AppCompatButton cancelButton,
                                    AppCompatImageView frontNameCardImageView,
                                    MyDocsLoadingSpin loader, MyDocToolbar toolbar,
                                    MaterialTextView titleText) {
        // _localFieldCount tells the base class how many observed slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.cancelButton = cancelButton;
        this.loader = loader;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }


    /**
     * Each concrete binding decides how a new value is stored and which views it refreshes.
     */
    public abstract void setViewModel(@Nullable GovIdVerifyPojo value);

    @Nullable
    public GovIdVerifyPojo getViewModel() {
        return viewModel;
    }
}
