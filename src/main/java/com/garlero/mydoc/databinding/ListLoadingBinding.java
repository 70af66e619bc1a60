/*
 * Holds a list layout's loader, recycler view and empty-state text, together with a
 * localized-string lookup. The setter is abstract and left to a subclass, and the getter returns
 * the stored field.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class ListLoadingBinding extends ViewDataBinding {

    @NonNull
    public final com.garlero.mydoc.common_views.MyDocsLoadingSpin loader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView emptyView;

    /**
     * Returned by getStringResolver; nothing in this class assigns it, so it stays null until a
     * subclass stores one.
     */
    @Bindable
    protected LocalizedStrings mStrings;

    /**
     * The fields are final, so these three views stay fixed for the binding's life.
     */
    protected ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garlero.mydoc.common_views.MyDocsLoadingSpin loader
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.textview.MaterialTextView emptyView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setStringResolver(@Nullable com.garlero.mydoc.localization.LocalizedStrings StringResolver);

    @Nullable
    public LocalizedStrings getStringResolver() {
        return mStrings;
    }
}
