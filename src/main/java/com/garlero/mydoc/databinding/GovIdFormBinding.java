/*
 * Declares the view references and two bindable values for a government-id form layout: a
 * profile-item form model and a localized-string lookup. A subclass must supply both setters and
 * the binding logic. Callers use the public view fields and the two getters, which return whatever
 * was stored.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.features.home.profile.model.ProfileItemModel;
import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class GovIdFormBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @Bindable
    protected ProfileItemModel mFormState;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText secondInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText thirdInput;
    @NonNull
    public final android.view.View separator;

    /**
     * Returned by getStringResolver; nothing in this class assigns it.
     */
    @Bindable
    protected LocalizedStrings mStrings;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final com.garlero.mydoc.common_views.MyDocsLoadingSpin loader;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout secondLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout thirdLayout;

    /**
     * The views are the ones the subclass found in the inflated layout. Each is assigned once to a
     * final field, so the public fields stay fixed for the life of the binding, and
     * _localFieldCount is handed to the base class unchanged.
     */
    protected GovIdFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
        , com.google.android.material.card.MaterialCardView cardView
        , androidx.appcompat.widget.AppCompatImageView imageView
        , com.google.android.material.textfield.TextInputEditText firstInput
        , com.google.android.material.textfield.TextInputEditText secondInput
        , com.google.android.material.textfield.TextInputEditText thirdInput
        , androidx.constraintlayout.widget.Guideline guideline
        , android.view.View separator
        , androidx.appcompat.widget.AppCompatImageView imageView1
        , com.garlero.mydoc.common_views.MyDocsLoadingSpin loader
        , com.google.android.material.textfield.TextInputLayout firstLayout
        , com.google.android.material.textfield.TextInputLayout secondLayout
        , com.google.android.material.textfield.TextInputLayout thirdLayout
        , com.garlero.mydoc.common_views.MyDocToolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.separator = separator;
        this.imageView = imageView;
        this.loader = loader;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    public abstract void setFormState(@Nullable ProfileItemModel FormState);

    public abstract void setStringResolver(@Nullable com.garlero.mydoc.localization.LocalizedStrings StringResolver);

    /**
     * Returns the last stored model, or null until one is stored.
     */
    @Nullable
    public ProfileItemModel getFormState() {
        return mFormState;
    }

    @Nullable
    public LocalizedStrings getStringResolver() {
        return mStrings;
    }
}
