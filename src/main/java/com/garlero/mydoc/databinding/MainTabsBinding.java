/*
 * Abstract base for a tabbed screen, with a loader, a tab layout, a toolbar and a ViewPager2 as
 * public final fields, plus a LocalizedStrings view model. setViewModel and setListener are left
 * to the subclass. getViewModel returns the protected field, which is null until a value is
 * stored.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garlero.mydoc.common_views.MyDocTabLayout;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.features.login.PojoHolder.RegistrationPojo;
import com.google.android.material.tabs.TabItem;

public abstract class MainTabsBinding extends ViewDataBinding {
    @NonNull
    public final MyDocsLoadingSpin loader;
    @NonNull
    public final MyDocTabLayout tabLayout;
    @NonNull
    public final MyDocToolbar toolbar;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Read back through getViewModel; nothing in this class assigns it.
     */
    @Bindable
    protected com.garlero.mydoc.localization.LocalizedStrings viewModel;


    protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              FragmentContainerView fragmentContainer, MyDocsLoadingSpin loader,
                              TabItem firstTabItem, TabItem secondTabItem,
                              MyDocTabLayout tabLayout, MyDocToolbar toolbar, ViewPager2 viewPager
    ) {
        // _localFieldCount tells the base class how many observed slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }


    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings value);

    /**
     * No field for a RegistrationPojo is declared here, so keeping the value is up to the
     * subclass.
     */
    public abstract void setListener(@Nullable RegistrationPojo viewModel);

    @Nullable
    public com.garlero.mydoc.localization.LocalizedStrings getViewModel() {
        return viewModel;
    }
}
