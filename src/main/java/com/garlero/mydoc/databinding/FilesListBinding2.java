/*
 * Abstract data-binding base for a list screen with a loader, a recycler view, a toolbar and a
 * title text, holding a LocalizedStrings view model in a bindable field. Implementations supply
 * setViewModel. getViewModel simply returns mViewModel, so it yields null until an implementation
 * has assigned that field.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FilesListBinding2 extends ViewDataBinding {
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocsLoadingSpin loader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocToolbar toolbar;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @Bindable
    protected com.garlero.mydoc.localization.LocalizedStrings mViewModel;

    protected FilesListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.garlero.mydoc.common_views.MyDocsLoadingSpin loader
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.garlero.mydoc.common_views.MyDocToolbar toolbar
        , com.google.android.material.textview.MaterialTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings viewModel);

    @Nullable
    public com.garlero.mydoc.localization.LocalizedStrings getViewModel() {
        return mViewModel;
    }
}
