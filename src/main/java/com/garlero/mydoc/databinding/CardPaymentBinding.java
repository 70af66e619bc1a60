/*
 * Holds the views of a card payment screen (a submit button, a multiline card entry widget, a
 * loading spinner, a toolbar and a terms text view) and one bindable LocalizedStrings variable. A
 * concrete subclass supplies setBaseStrings and the code that pushes those strings into the views.
 */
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

public abstract class CardPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final CardMultilineWidget cardWidget;

  @NonNull
  public final MyDocsLoadingSpin loadingSpin;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MyDocsSpannableTextView termsTextView;

  /**
   * getBaseStrings returns this field directly. It therefore reflects whatever a subclass's
   * setBaseStrings last stored, or null before that.
   */
  @Bindable
  protected LocalizedStrings mViewModel;

  /**
   * Views are passed by position. The button given as payButton becomes submitButton, and the
   * spinner given as loader becomes loadingSpin.
   */
  protected CardPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton payButton, CardMultilineWidget cardWidget, MyDocsLoadingSpin loader,
      MyDocToolbar toolbar, MyDocsSpannableTextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = payButton;
    this.cardWidget = cardWidget;
    this.loadingSpin = loader;
    this.toolbar = toolbar;
    this.termsTextView = termsText;
  }

  public abstract void setBaseStrings(@Nullable LocalizedStrings viewModel);

  @Nullable
  public LocalizedStrings getBaseStrings() {
    return mViewModel;
  }
}
