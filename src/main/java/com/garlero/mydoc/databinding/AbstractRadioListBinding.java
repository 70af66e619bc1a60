/*
 * Holds the views of a screen with three radio-check options, a title, subtitle and footer, a
 * toolbar, a loading indicator, a group over the content and a nested text-entry form for extra
 * information. It has one bound variable, a LocalizedStrings object. A subclass implements
 * setViewModel, and getViewModel reads the value back, which is null until set.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRadioListBinding extends ViewDataBinding {
    /**
     * Text source for the labels. It stays null until the subclass setter stores a value.
     */
    @Bindable
    protected com.garlero.mydoc.localization.LocalizedStrings mViewModel;

    /**
     * The three options are separate fields rather than a list, so adding a fourth option needs a
     * new field and a new constructor argument.
     */
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocRadioCheckListView radioOptionOne;

    @NonNull
    public final com.garlero.mydoc.common_views.MyDocRadioCheckListView radioOptionTwo;

    @NonNull
    public final com.garlero.mydoc.common_views.MyDocRadioCheckListView radioOptionThree;

    /**
     * This is a ConstraintLayout Group, so changing its visibility affects every view it
     * references at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;

    /**
     * This is a nested binding, not a view, and its inner views are reached through it.
     */
    @NonNull
    public final EditTextFormBinding extraInfoView;

    @NonNull
    public final com.garlero.mydoc.common_views.MyDocsLoadingSpin loader;

    @NonNull
    public final com.garlero.mydoc.common_views.MyDocToolbar toolbar;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView footerText;

    /**
     * Passes the first three arguments to the superclass, then keeps each view under the field of
     * the same name.
     */
    protected AbstractRadioListBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        com.garlero.mydoc.common_views.MyDocRadioCheckListView radioOptionOne,
        com.garlero.mydoc.common_views.MyDocRadioCheckListView radioOptionTwo,
        com.garlero.mydoc.common_views.MyDocRadioCheckListView radioOptionThree,
        androidx.constraintlayout.widget.Group contentGroup, EditTextFormBinding extraInfoView,
        com.garlero.mydoc.common_views.MyDocsLoadingSpin loader,
        com.garlero.mydoc.common_views.MyDocToolbar toolbar,
        com.google.android.material.textview.MaterialTextView titleText,
        com.google.android.material.textview.MaterialTextView subtitleText,
        com.google.android.material.textview.MaterialTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioOptionOne = radioOptionOne;
        this.radioOptionTwo = radioOptionTwo;
        this.radioOptionThree = radioOptionThree;
        this.contentGroup = contentGroup;
        this.extraInfoView = extraInfoView;
        this.loader = loader;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Accepts null. The implementation decides how the strings reach the labels.
     */
    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings viewModel);

    @Nullable
    public com.garlero.mydoc.localization.LocalizedStrings getViewModel() {
        return mViewModel;
    }
}
