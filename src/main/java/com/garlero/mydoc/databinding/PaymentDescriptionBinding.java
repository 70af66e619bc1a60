/*
 * Declares the views and view-model slot for the payment description screen: a loader, a toolbar,
 * a spannable description and a web view. The constructor forwards the root and local field count
 * to ViewDataBinding, then stores all four views. A subclass supplies setViewModel, and
 * getViewModel returns whatever was last stored in mViewModel.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsSpannableTextView;
import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class PaymentDescriptionBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected LocalizedStrings mViewModel;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MyDocsSpannableTextView description;

  @NonNull
  public final WebView webView;

  protected PaymentDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyDocsLoadingSpin loader, MyDocToolbar toolbar, MyDocsSpannableTextView description,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loader = loader;
    this.toolbar = toolbar;
    this.description = description;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);

  /**
   * This returns null until something assigns mViewModel.
   */
  @Nullable
  public LocalizedStrings getViewModel() {
    return mViewModel;
  }
}
