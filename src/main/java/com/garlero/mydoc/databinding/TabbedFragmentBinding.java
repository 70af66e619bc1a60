/*
 * Exposes the views of a tabbed screen (a loading spinner, a tab layout, a toolbar and a
 * ViewPager2 for the pages) and one bindable LocalizedStrings variable. Callers set it through
 * setStrings and read it back through getStrings.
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
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.tabs.TabItem;

public abstract class TabbedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MyDocsLoadingSpin loadingSpin;

  @NonNull
  public final MyDocTabLayout tabLayout;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * getStrings returns this field directly. It holds whatever a subclass's setStrings last stored,
   * or null before that.
   */
  @Bindable
  protected LocalizedStrings mViewModel;

  /**
   * Arguments are positional; the spinner passed as loader becomes loadingSpin.
   */
  protected TabbedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, MyDocsLoadingSpin loader, TabItem tab1,
      TabItem tab2, MyDocTabLayout tabLayout, MyDocToolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingSpin = loader;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setStrings(@Nullable LocalizedStrings viewModel);

  @Nullable
  public LocalizedStrings getStrings() {
    return mViewModel;
  }
}
