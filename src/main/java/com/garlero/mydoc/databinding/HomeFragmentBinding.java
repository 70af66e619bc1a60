/*
 * An abstract binding base for a screen built from text input layouts, radio check lists, a
 * toolbar, a loading spinner, text views and nested layout bindings. The constructor receives
 * these views in a fixed positional order and keeps them in public final fields, which is how
 * callers reach them. Three bindable properties are kept in protected fields: a title string, a
 * LocalizedStrings resolver and a ProfileDetailsModel summary. Subclasses implement the three
 * abstract setters, and the getters only return whatever value was last stored.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;

import com.garlero.mydoc.common_views.MyDocRadioCheckListView;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class HomeFragmentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Filled from the constructor argument named backIcon.
     */
    @NonNull
    public final AppCompatImageView cirImgVw;
    @NonNull
    public final MyDocsTextInputLayout emailLayout;
    @NonNull
    public final MyDocsTextInputLayout nameLayout;
    @NonNull
    public final MyDocsTextInputLayout dateLayout;
    @NonNull
    public final MyDocsTextInputLayout phoneLayout;
    @NonNull
    public final MyDocsTextInputLayout addressLayout;
    @NonNull
    public final MyDocsTextInputLayout cityLayout;
    @NonNull
    public final MyDocsTextInputLayout stateLayout;
    @NonNull
    public final MyDocsTextInputLayout zipLayout;
    @NonNull
    public final MyDocRadioCheckListView genderRadio;
    @NonNull
    public final MyDocRadioCheckListView countryRadio;
    @NonNull
    public final MyDocRadioCheckListView typeRadio;
    @NonNull
    public final MyDocsTextInputLayout noteLayout;
    @NonNull
    public final MyDocsTextInputLayout idLayout;
    @NonNull
    public final MyDocsTextInputLayout ageLayout;
    /**
     * These are bindings of nested layouts. Views inside those layouts are reached through these
     * objects, not through fields of this class.
     */
    @NonNull
    public final SimpleListBinding toolbarBinding;
    @NonNull
    public final SimpleListBinding footerBinding;
    @NonNull
    public final CountryPickerBinding progressBinding;
    @NonNull
    public final CountryPickerBinding headerBinding;
    @NonNull
    public final CountryPickerBinding bottomBinding;
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocsLoadingSpin loader;
    /**
     * Filled from the mainContent argument.
     */
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocToolbar toolbar;
    /**
     * The text view fields take different names from their parameters: txtBig becomes titleText,
     * txtSmall becomes subtitleText, txtVError becomes errorText, txtVDInfo becomes helperText,
     * txtVdName becomes captionText, txtVDEdit becomes actionText and txtVdInfo becomes
     * footerText. txtVDInfo and txtVdInfo differ only in letter case and go to different fields.
     */
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView errorText;
    @NonNull
    public final MaterialTextView helperText;
    @NonNull
    public final MaterialTextView captionText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final MaterialTextView footerText;
    /**
     * Each bindable field holds null until some setter implementation assigns it.
     */
    @Bindable
    protected String title;
    @Bindable
    protected com.garlero.mydoc.localization.LocalizedStrings viewModel;
    @Bindable
    protected com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel summary;

    /**
     * Arguments are matched only by position. A subclass that swaps two arguments of the same
     * type, such as two MyDocsTextInputLayout views, still compiles, but the wrong view then ends
     * up in a field.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.fragment.app.FragmentContainerView bottomBar
        , com.google.android.material.card.MaterialCardView card
        , androidx.appcompat.widget.AppCompatImageView backIcon
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout emailLayout
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout nameLayout
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout dateLayout
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout phoneLayout
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout addressLayout
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout cityLayout
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout stateLayout
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout zipLayout
        , com.garlero.mydoc.common_views.MyDocRadioCheckListView genderRadio
        , com.garlero.mydoc.common_views.MyDocRadioCheckListView countryRadio
        , com.garlero.mydoc.common_views.MyDocRadioCheckListView typeRadio
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout noteLayout
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout idLayout
        , com.garlero.mydoc.common_views.MyDocsTextInputLayout ageLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout content
        , androidx.constraintlayout.widget.Guideline guideline
        , SimpleListBinding toolbarBinding
        , SimpleListBinding footerBinding
        , CountryPickerBinding progressBinding
        , CountryPickerBinding headerBinding
        , CountryPickerBinding bottomBinding
        , com.garlero.mydoc.common_views.MyDocsLoadingSpin loader
        , android.widget.RelativeLayout mainContent
        , com.garlero.mydoc.common_views.MyDocToolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout
        , com.google.android.material.textview.MaterialTextView txtBig
        , com.google.android.material.textview.MaterialTextView txtSmall
        , com.google.android.material.textview.MaterialTextView txtVError
        , com.google.android.material.textview.MaterialTextView txtVDInfo
        , com.google.android.material.textview.MaterialTextView txtVdName
        , androidx.appcompat.widget.AppCompatTextView txtVDEdit
        , com.google.android.material.textview.MaterialTextView txtVdInfo
    ) {
        // The local field count goes straight to ViewDataBinding, which uses it to size the
        // tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cirImgVw = backIcon;
        this.emailLayout = emailLayout;
        this.nameLayout = nameLayout;
        this.dateLayout = dateLayout;
        this.phoneLayout = phoneLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.stateLayout = stateLayout;
        this.zipLayout = zipLayout;
        this.genderRadio = genderRadio;
        this.countryRadio = countryRadio;
        this.typeRadio = typeRadio;
        this.noteLayout = noteLayout;
        this.idLayout = idLayout;
        this.ageLayout = ageLayout;
        this.toolbarBinding = toolbarBinding;
        this.footerBinding = footerBinding;
        this.progressBinding = progressBinding;
        this.headerBinding = headerBinding;
        this.bottomBinding = bottomBinding;
        this.loader = loader;
        this.contentLayout = mainContent;
        this.toolbar = toolbar;
        this.titleText = txtBig;
        this.subtitleText = txtSmall;
        this.errorText = txtVError;
        this.helperText = txtVDInfo;
        this.captionText = txtVdName;
        this.actionText = txtVDEdit;
        this.footerText = txtVdInfo;
    }
    /**
     * These setters are abstract, so how a new value is stored and applied to the views is decided
     * entirely by the subclass.
     */
    public abstract void setTitle(@Nullable String title);
    public abstract void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings viewModel);
    public abstract void setSummary(@Nullable com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel summary);
    @Nullable
    public com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel getSummary() {
        return summary;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public com.garlero.mydoc.localization.LocalizedStrings getViewModel() {
        return viewModel;
    }
}
