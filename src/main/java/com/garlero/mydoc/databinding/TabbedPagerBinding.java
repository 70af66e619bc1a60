/*
 * Abstract data-binding base for a tabbed screen. It keeps a coordinator layout, a custom tab
 * layout, a toolbar and a ViewPager2 page container, plus a bindable LocalizedStrings view model.
 * That model is read through getViewModel and set through the abstract setViewModel.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garlero.mydoc.common_views.MyDocTabLayout;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.textview.MaterialTextView;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MyDocTabLayout tabLayout;

  @NonNull
  public final MyDocToolbar toolbar;

  /**
   * Holds the pages; linking them to tabLayout's tabs is not done in this type.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until a model is set; getViewModel returns this reference as is.
   */
  @Bindable
  protected LocalizedStrings mViewModel;

  protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout tabAppBar, MaterialCardView textImageSearch, AppCompatImageView toolbarOverflow,
      CoordinatorLayout coordinatorLayout, TabItem tabAllergies, TabItem tabConditions,
      MyDocTabLayout tabLayout, TabItem tabMedications, MyDocToolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, MaterialTextView toolbarSubtitle,
      MaterialTextView toolbarTitle, ViewPager2 tabPager) {
    // viewPager takes the last argument, named tabPager, so callers must pass the pager in that
    // position.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = tabPager;
  }

  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);

  @Nullable
  public LocalizedStrings getViewModel() {
    return mViewModel;
  }
}
