/*
 * Abstract data-binding base that holds public final references to a loading spinner, two
 * RecyclerViews and a toolbar, which subclasses fill.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListLayoutBinding2 extends ViewDataBinding {
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocsLoadingSpin loadingSpinner;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView lvScreeningResults;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerProfessional;
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocToolbar toolbar;

    protected ListLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.garlero.mydoc.common_views.MyDocsLoadingSpin loadingSpinner
        , androidx.recyclerview.widget.RecyclerView lvScreeningResults
        , androidx.recyclerview.widget.RecyclerView recyclerProfessional
        , com.garlero.mydoc.common_views.MyDocToolbar toolbar
    ) {
        // Stores each view exactly as passed; subclasses decide which bindings slot goes to which
        // field, and the fields can't be reassigned afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingSpinner = loadingSpinner;
        this.lvScreeningResults = lvScreeningResults;
        this.recyclerProfessional = recyclerProfessional;
        this.toolbar = toolbar;
    }

}
