/*
 * Holds a layout with left and right buttons, a title and a body text, plus the LocalizedStrings
 * that labels it. The strings are set through a subclass's setViewModel.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTwoButtonBinding extends ViewDataBinding {
    /**
     * No getter reads this field back, so only subclasses see the stored strings.
     */
    @Bindable
    protected com.garlero.mydoc.localization.LocalizedStrings mViewModel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton leftButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton rightButton;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView bodyText;

    /**
     * Stores the four views after the superclass takes the component, root and local field count.
     */
    protected AbstractTwoButtonBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatButton leftButton,
        androidx.appcompat.widget.AppCompatButton rightButton,
        com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /**
     * Accepts null. The value reaches mViewModel only through the subclass implementation.
     */
    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings viewModel);
}
