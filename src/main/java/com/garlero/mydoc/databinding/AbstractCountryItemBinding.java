/*
 * Holds a country list row's name text and root layout, along with the CountryCode it shows. A
 * subclass implements setCountryModel to store the code and update the row, and getCountryModel
 * reads it back.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.features.common.country.CountryUtils.CountryCode;

public abstract class AbstractCountryItemBinding extends ViewDataBinding {
    /**
     * Stays null until setCountryModel is called, so getCountryModel may return null.
     */
    @Bindable
    protected CountryCode mCountryModel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected AbstractCountryItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatTextView nameText,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.rootLayout = rootLayout;
    }

    public abstract void setCountryModel(@Nullable CountryCode countryModel);

    @Nullable
    public CountryCode getCountryModel() {
        return mCountryModel;
    }
}
