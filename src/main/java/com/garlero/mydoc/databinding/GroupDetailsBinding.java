/*
 * Declares the view handles for a group details screen and one bindable LocalizedStrings variable
 * named group. The views include a collapsing app bar, a cover image, a join button with its
 * progress bar, title, subtitle and description texts, a feature list and a loading spinner.
 * GroupDetailsBindingImpl finds these views in the inflated layout and, whenever setGroup is
 * called, writes localized text into the service title and open title views.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class GroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView fab;

  @NonNull
  public final AppCompatTextView joinButton;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView featureRecycler;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final MaterialTextView serviceTitleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView openTitleText;

  /**
   * The strings are held under the name group. getGroup returns this field, so it stays null until
   * setGroup stores a value.
   */
  @Bindable
  protected LocalizedStrings group;

  /**
   * The subclass passes views in a fixed positional order. Swapping two arguments of the same
   * type, such as the five MaterialTextView parameters, still compiles but wires the wrong view to
   * a field.
   */
  protected GroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatImageView coverImage, View divider,
      AppCompatImageView fab, AppCompatTextView joinButton, MyDocsLoadingSpin loader,
      ProgressBar progressBar, RecyclerView featureRecycler, MyDocToolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, MaterialTextView descriptionText,
      MaterialTextView serviceTitleText, MaterialTextView subtitleText,
      MaterialTextView titleText, MaterialTextView openTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coverImage = coverImage;
    this.divider = divider;
    this.fab = fab;
    this.joinButton = joinButton;
    this.loader = loader;
    this.progressBar = progressBar;
    this.featureRecycler = featureRecycler;
    this.descriptionText = descriptionText;
    this.serviceTitleText = serviceTitleText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.openTitleText = openTitleText;
  }

  /**
   * In GroupDetailsBindingImpl this stores the value in group, marks it dirty and requests a
   * rebind.
   */
  public abstract void setGroup(@Nullable LocalizedStrings group);

  @Nullable
  public LocalizedStrings getGroup() {
    return group;
  }
}
