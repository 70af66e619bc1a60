/*
 * Holds the views of a brand screen (two buttons, a group, two images and an onboarding text) and
 * the localized-strings object bound to it. A concrete subclass supplies setViewModel, which
 * stores the strings in mViewModel and pushes their text into the views. getViewModel only reads
 * the field back.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractBrandButtonsBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass setter runs. Subclasses read it when rebinding the button and
     * text labels.
     */
    @Bindable
    protected com.garlero.mydoc.localization.LocalizedStrings mViewModel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton createAccountButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton signInButton;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupBrand;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgBrandLogo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView onboardText;

    /**
     * Stores six of the passed view references. The binding component, root and local field count
     * go to the superclass.
     */
    protected AbstractBrandButtonsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatButton createAccountButton,
        androidx.appcompat.widget.AppCompatButton signInButton, android.widget.FrameLayout container,
        androidx.constraintlayout.widget.Group groupBrand,
        androidx.appcompat.widget.AppCompatImageView imgBrandLogo,
        androidx.appcompat.widget.AppCompatImageView logo,
        androidx.appcompat.widget.AppCompatTextView onboardText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createAccountButton = createAccountButton;
        this.signInButton = signInButton;
        this.groupBrand = groupBrand;
        this.imgBrandLogo = imgBrandLogo;
        this.logo = logo;
        this.onboardText = onboardText;
    }

    /**
     * The implementation shown stores the value in mViewModel, marks it dirty and requests a
     * rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings viewModel);

    @Nullable
    public com.garlero.mydoc.localization.LocalizedStrings getViewModel() {
        return mViewModel;
    }
}
