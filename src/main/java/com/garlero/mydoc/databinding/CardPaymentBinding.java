package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsSpannableTextView;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.stripe.android.view.CardMultilineWidget;

/**
 * Abstract binding for the card payment screen, holding the card widget and the pay button.
 */
public abstract class CardPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final CardMultilineWidget cardWidget;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MyDocsSpannableTextView termsText;

  /**
   * Bound variable. A subclass decides which views read it.
   */
  @Bindable
  protected LocalizedStrings viewModel;

  /**
   * Each view is stored in a matching final field. Argument order must match the subclass's casts.
   */
  protected CardPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton payButton, CardMultilineWidget cardWidget, MyDocsLoadingSpin loader,
      MyDocToolbar toolbar, MyDocsSpannableTextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payButton = payButton;
    this.cardWidget = cardWidget;
    this.loader = loader;
    this.toolbar = toolbar;
    this.termsText = termsText;
  }

  public abstract void setViewModel(@Nullable LocalizedStrings viewModel);
}
