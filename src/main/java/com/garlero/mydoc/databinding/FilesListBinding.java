/*
 * An abstract binding base that exposes a loading spinner, a RecyclerView and a text view as
 * public fields, plus one bindable LocalizedStrings property. Subclasses pass the views in through
 * the constructor and implement setViewModel; getViewModel returns the stored field unchanged.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class FilesListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MyDocsLoadingSpin loader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialTextView emptyText;
    @Bindable
    protected LocalizedStrings viewModel;

    /**
     * Two parameters are stored under other names: rv becomes recyclerView and txtEmpty becomes
     * emptyText.
     */
    protected FilesListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyDocsLoadingSpin loader
        , RecyclerView rv
        , MaterialTextView txtEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.recyclerView = rv;
        this.emptyText = txtEmpty;
    }
    public abstract void setViewModel(@Nullable LocalizedStrings viewModel);

    @Nullable
    public LocalizedStrings getViewModel() {
        return viewModel;
    }
}
