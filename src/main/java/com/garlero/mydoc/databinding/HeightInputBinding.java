/*
 * Holds the views of a height entry form: a centimetre field in one group, feet and inch fields in
 * another, a unit spinner, a title, and save and cancel buttons. The only bindable value is a
 * localized-string lookup, whose setter a subclass implements. Callers reach the inputs and groups
 * through the public final fields.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class HeightInputBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText cmEditText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText feetEditText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inchesEditText;
    @NonNull
    public final androidx.constraintlayout.widget.Group cmGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group feetGroup;

    /**
     * Holds the lookup for a subclass's binding pass; nothing in this class reads or writes it.
     */
    @Bindable
    protected LocalizedStrings mStringResolver;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner unitSpinner;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView heightTitle;

    /**
     * The fields are final, so the views passed here remain the binding's views for its whole
     * life. _localFieldCount goes to the base class unchanged, and callers must pass the views in
     * exactly this argument order.
     */
    protected HeightInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , androidx.appcompat.widget.AppCompatButton saveButton
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatEditText cmEditText
        , androidx.appcompat.widget.AppCompatEditText feetEditText
        , androidx.appcompat.widget.AppCompatEditText inchesEditText
        , androidx.constraintlayout.widget.Group cmGroup
        , androidx.constraintlayout.widget.Group feetGroup
        , androidx.constraintlayout.widget.Guideline guidelineVerticalCenter
        , androidx.appcompat.widget.AppCompatSpinner unitSpinner
        , com.google.android.material.textview.MaterialTextView heightTitle
        , androidx.appcompat.widget.AppCompatTextView cmUnitText
        , androidx.appcompat.widget.AppCompatTextView feetUnitText
        , androidx.appcompat.widget.AppCompatTextView inchesUnitText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.divider = divider;
        this.cmEditText = cmEditText;
        this.feetEditText = feetEditText;
        this.inchesEditText = inchesEditText;
        this.cmGroup = cmGroup;
        this.feetGroup = feetGroup;
        this.unitSpinner = unitSpinner;
        this.heightTitle = heightTitle;
    }

    public abstract void setStringResolver(@Nullable com.garlero.mydoc.localization.LocalizedStrings StringResolver);
}
