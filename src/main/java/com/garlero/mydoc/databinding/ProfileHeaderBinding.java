/*
 * Abstract data-binding base that only forwards the binding component, root view and local field
 * count to ViewDataBinding; it declares no fields or variables of its own.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

public abstract class ProfileHeaderBinding extends androidx.databinding.ViewDataBinding {

    protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView profImg
        , com.garlero.mydoc.common_views.MyDocsLoadingSpin profLoadingSpinner
        , com.garlero.mydoc.common_views.MyDocToolbar toolbar
        , com.google.android.material.textview.MaterialTextView txtProfName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
