/*
 * Abstract base holding two MyDocEditText inputs, their container and three labels, with a
 * LocalizedStrings view model. Each view is passed in once and kept in a public final field. The
 * view model can only be set through the subclass's setViewModel.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocEditText;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class EditTextFormBinding extends ViewDataBinding {
    @NonNull
    public final MyDocEditText firstInput;
    @NonNull
    public final MyDocEditText secondInput;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final MaterialTextView firstLabel;
    @NonNull
    public final MaterialTextView secondLabel;
    @NonNull
    public final MaterialTextView thirdLabel;
    /**
     * No getter is declared here, so only subclasses and same-package code can read this field.
     */
    @Bindable
    protected LocalizedStrings viewModel;


    protected EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                MyDocEditText firstInput, MyDocEditText secondInput,
                                ConstraintLayout rootContainer, MaterialTextView firstLabel,  MaterialTextView secondLabel,  MaterialTextView thirdLabel) {
        // _localFieldCount tells the base class how many observed slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.rootContainer = rootContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }


    /**
     * A subclass implements this, storing the value and refreshing whatever labels it binds.
     */
    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings value);
}
