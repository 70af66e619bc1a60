/*
 * Holds five text views for a title, subtitle, label, value and hint, plus a localized-string
 * lookup. The lookup's setter is abstract, and its getter returns the stored field.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class TitlesBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitle;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView label;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView value;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView hint;

    /**
     * Returned by getStringResolver; nothing here assigns it, so it is null until a subclass
     * stores one.
     */
    @Bindable
    protected LocalizedStrings mStrings;

    /**
     * The text views are kept in final fields, and the base class receives _localFieldCount
     * unchanged. The two guideline parameters sit between title and subtitle, so callers must pass
     * the views in exactly this order.
     */
    protected TitlesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView title
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline1
        , com.google.android.material.textview.MaterialTextView subtitle
        , com.google.android.material.textview.MaterialTextView label
        , com.google.android.material.textview.MaterialTextView value
        , com.google.android.material.textview.MaterialTextView hint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.value = value;
        this.hint = hint;
    }

    public abstract void setStringResolver(@Nullable com.garlero.mydoc.localization.LocalizedStrings StringResolver);

    /**
     * Returns null whenever no resolver has been stored.
     */
    @Nullable
    public LocalizedStrings getStringResolver() {
        return mStrings;
    }
}
