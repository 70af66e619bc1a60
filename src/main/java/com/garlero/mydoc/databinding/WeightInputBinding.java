/*
 * Abstract data-binding base for a weight entry form. It holds kg, pound and stone input groups
 * with their edit texts, a unit spinner, save and cancel buttons, a divider and a title, plus a
 * bindable LocalizedStrings view model that implementations set through setViewModel. The
 * constructor receives seventeen views but keeps twelve as public fields. The vertical-center
 * guideline and the four AppCompatTextViews txtKg, txtLbPounds, txtLbSt and txtSt are not kept, so
 * callers reach only the inputs, groups, buttons, spinner, divider and title.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WeightInputBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etKg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etLbSt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPounds;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etSt;
    /**
     * groupKg, groupPound and groupStones are ConstraintLayout Groups: setting visibility on a
     * Group applies to every view it references, so one call shows or hides a whole unit's inputs.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupKg;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPound;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupStones;
    /**
     * The unit selector is exposed as a spinner; this class attaches no adapter or listener to it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner unitSpinner;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView weightTitle;
    @Bindable
    protected com.garlero.mydoc.localization.LocalizedStrings mViewModel;

    protected WeightInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , androidx.appcompat.widget.AppCompatButton saveButton
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatEditText etKg
        , androidx.appcompat.widget.AppCompatEditText etLbSt
        , androidx.appcompat.widget.AppCompatEditText etPounds
        , androidx.appcompat.widget.AppCompatEditText etSt
        , androidx.constraintlayout.widget.Group groupKg
        , androidx.constraintlayout.widget.Group groupPound
        , androidx.constraintlayout.widget.Group groupStones
        , androidx.constraintlayout.widget.Guideline guidelineVerticalCenter
        , androidx.appcompat.widget.AppCompatSpinner unitSpinner
        , com.google.android.material.textview.MaterialTextView weightTitle
        , androidx.appcompat.widget.AppCompatTextView txtKg
        , androidx.appcompat.widget.AppCompatTextView txtLbPounds
        , androidx.appcompat.widget.AppCompatTextView txtLbSt
        , androidx.appcompat.widget.AppCompatTextView txtSt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.divider = divider;
        this.etKg = etKg;
        this.etLbSt = etLbSt;
        this.etPounds = etPounds;
        this.etSt = etSt;
        this.groupKg = groupKg;
        this.groupPound = groupPound;
        this.groupStones = groupStones;
        this.unitSpinner = unitSpinner;
        this.weightTitle = weightTitle;
    }
    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings viewModel);
}
