/*
 * Holds references to a loader, a recycler view and two toolbars, plus a bindable view model whose
 * setter is left abstract. The constructor only stores these views and passes the local field
 * count to ViewDataBinding.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class PublicGroupsBinding extends ViewDataBinding {
    @NonNull
    public final MyDocsLoadingSpin loader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MyDocToolbar toolbar;
    /**
     * Same view type as toolbar but a separate reference, taken from its own constructor argument.
     */
    @NonNull
    public final MyDocToolbar toolbarBottom;
    @Bindable
    protected LocalizedStrings viewModel;

    protected PublicGroupsBinding(final Object bindingComponent, final View root, final int localFieldCount, final MyDocsLoadingSpin loader, final RecyclerView recyclerView, final MyDocToolbar toolbar, final MyDocToolbar toolbarBottom) {
        super(bindingComponent, root, localFieldCount);
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarBottom = toolbarBottom;
    }

    public abstract void setViewModel(@Nullable final LocalizedStrings p0);
}
