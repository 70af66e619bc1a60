/*
 * Abstract data-binding base for a profile detail screen with three RecyclerView lists, several
 * dividers, label texts, a loader, an overlay, a back button and a toolbar. The constructor
 * receives the views from the concrete binding and stores some of them as public final fields. It
 * passes the component, root and observed-field count to ViewDataBinding. The LocalizedStrings
 * view model sits in mViewModel, and only an abstract setter is declared for it.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProfileDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final MaterialTextView labelPlace;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final MaterialTextView labelSpecialities;

  @NonNull
  public final MaterialTextView labelMCRText;

  /**
   * No getter is declared in this type, unlike the other bases in this package. The concrete class
   * implements setViewModel.
   */
  @Bindable
  protected LocalizedStrings mViewModel;

  @NonNull
  public final View overlay;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final RecyclerView sectionList;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final RecyclerView summaryList;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView labelProfessionalText;

  protected ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout profileAppBar, View bottomDivider, View contentDivider, View footerDivider,
      View headerDivider, View sectionDivider, View overlay, MaterialCardView headerCard,
      AppCompatImageView backButton, CoordinatorLayout coordinatorLayout,
      RelativeLayout headerLayout, MyDocsLoadingSpin profileLoader, NestedScrollView profileScroll,
      MaterialTextView titleText, MaterialTextView subtitleText, RecyclerView sectionList,
      RecyclerView detailList, RecyclerView summaryList, MaterialTextView labelText,
      MaterialTextView valueText, MaterialTextView hintText, MaterialTextView errorText,
      MyDocToolbar toolbar, CollapsingToolbarLayout toolbarLayout, MaterialTextView footerText) {
    // ViewDataBinding uses this count to size its table of observed fields; the views stored below
    // are not among them.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.contentDivider = contentDivider;
    this.footerDivider = footerDivider;
    this.headerDivider = headerDivider;
    this.sectionDivider = sectionDivider;
    this.overlay = overlay;
    this.backButton = backButton;
    this.coordinatorLayout = coordinatorLayout;
    // loader is filled from the argument named profileLoader.
    this.loader = profileLoader;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sectionList = sectionList;
    this.detailList = detailList;
    this.summaryList = summaryList;
    // The four label fields take text arguments by position: labelMCRText gets labelText,
    // labelProfessionalText gets valueText, labelSpecialities gets hintText and labelPlace gets
    // errorText. All share the type MaterialTextView, so a reordered call would compile but put
    // texts in the wrong fields.
    this.labelMCRText = labelText;
    this.labelProfessionalText = valueText;
    this.labelSpecialities = hintText;
    this.labelPlace = errorText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable LocalizedStrings ViewModel);
}
