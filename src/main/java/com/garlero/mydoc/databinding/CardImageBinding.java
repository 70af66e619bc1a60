/*
 * Abstract data-binding base for a card layout with an icon, a card container and a label,
 * carrying three bindable inputs: a label resource id, a color resource id and a message string.
 * Concrete subclasses apply them through the three abstract setters. The constructor passes the
 * binding component, root and local field count to ViewDataBinding and keeps the icon, card and
 * label as public fields; the guideline argument is not kept.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView label;
    /**
     * The label and color values are plain int resource ids, not resolved strings or colors, so a
     * subclass has to resolve them against resources before using them.
     */
    @Bindable
    protected int mLabelRes;
    @Bindable
    protected String mMessage;
    @Bindable
    protected int mColorRes;

    protected CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.cardview.widget.CardView card
        , com.google.android.material.textview.MaterialTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
        this.label = label;
    }
    public abstract void setLabelRes(int labelRes);
    public abstract void setColorRes(int colorRes);
    public abstract void setMessage(@Nullable String message);
}
