/*
 * Abstract data-binding base for a toolbar layout, with an action button, a toolbar and a title
 * text plus a bindable LocalizedStrings view model field; implementations supply setViewModel. The
 * constructor receives five views but keeps only the action button, toolbar and title as public
 * fields, so the back button and loader passed to it can't be reached through this class.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLoaderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocToolbar toolbar;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;
    @Bindable
    protected com.garlero.mydoc.localization.LocalizedStrings mViewModel;

    protected ToolbarLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
        , android.widget.ImageView backButton
        , com.garlero.mydoc.common_views.MyDocsLoadingSpin loader
        , com.garlero.mydoc.common_views.MyDocToolbar toolbar
        , com.google.android.material.textview.MaterialTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings viewModel);
}
