/*
 * Holds the views of a profile form: eleven TextInputEditText fields, eleven TextInputLayout
 * views, two nested SimpleListBinding rows, a loading indicator and an error text. Two bound
 * variables feed it, a ProfileDetailsModel with the form data and a LocalizedStrings for its
 * labels. A concrete subclass implements both setters. The getters here only read back the stored
 * fields, which stay null until set.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractFormBinding extends ViewDataBinding {
    /**
     * Holds the form data to show. It is null until setFormModel runs, so getFormModel may return
     * null.
     */
    @Bindable
    protected ProfileDetailsModel mFormModel;
    /**
     * Holds the label text source. It has its own setter, so labels and form values can be set
     * independently.
     */
    @Bindable
    protected LocalizedStrings mViewModel;

    /**
     * Inputs are numbered 1 to 11, with no names tied to their content. In this code, field N and
     * layout N share only their number, and the constructor keeps each argument under the field of
     * the same number.
     */
    @NonNull
    public final TextInputEditText inputField1;

    @NonNull
    public final TextInputEditText inputField2;

    @NonNull
    public final TextInputEditText inputField3;

    @NonNull
    public final TextInputEditText inputField4;

    @NonNull
    public final TextInputEditText inputField5;

    @NonNull
    public final TextInputEditText inputField6;

    @NonNull
    public final TextInputEditText inputField7;

    @NonNull
    public final TextInputEditText inputField8;

    @NonNull
    public final TextInputEditText inputField9;

    @NonNull
    public final TextInputEditText inputField10;

    @NonNull
    public final TextInputEditText inputField11;

    /**
     * These are nested binding objects rather than views, and the views inside them are reached
     * through these objects.
     */
    @NonNull
    public final SimpleListBinding firstRow;

    @NonNull
    public final SimpleListBinding secondRow;

    /**
     * Nothing in this class changes the loader's state.
     */
    @NonNull
    public final MyDocsLoadingSpin loader;

    /**
     * Layouts are numbered 1 to 11, matching the numbering of inputField1 to inputField11.
     */
    @NonNull
    public final TextInputLayout inputLayout1;

    @NonNull
    public final TextInputLayout inputLayout2;

    @NonNull
    public final TextInputLayout inputLayout3;

    @NonNull
    public final TextInputLayout inputLayout4;

    @NonNull
    public final TextInputLayout inputLayout5;

    @NonNull
    public final TextInputLayout inputLayout6;

    @NonNull
    public final TextInputLayout inputLayout7;

    @NonNull
    public final TextInputLayout inputLayout8;

    @NonNull
    public final TextInputLayout inputLayout9;

    @NonNull
    public final TextInputLayout inputLayout10;

    @NonNull
    public final TextInputLayout inputLayout11;

    /**
     * This class stores the error view but sets no text on it.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView errorText;

    /**
     * Assigns each argument to the field of the same name after the superclass receives the
     * component, root and local field count.
     */
    protected AbstractFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText inputField1, TextInputEditText inputField2, TextInputEditText inputField3,
        TextInputEditText inputField4, TextInputEditText inputField5,
        TextInputEditText inputField6, TextInputEditText inputField7,
        TextInputEditText inputField8, TextInputEditText inputField9,
        TextInputEditText inputField10, TextInputEditText inputField11, androidx.constraintlayout.widget.Guideline guideline,
        SimpleListBinding firstRow, SimpleListBinding secondRow,
        MyDocsLoadingSpin loader, TextInputLayout inputLayout1, TextInputLayout inputLayout2,
        TextInputLayout inputLayout3, TextInputLayout inputLayout4,
        TextInputLayout inputLayout5, TextInputLayout inputLayout6,
        TextInputLayout inputLayout7, TextInputLayout inputLayout8,
        TextInputLayout inputLayout9, TextInputLayout inputLayout10,
        TextInputLayout inputLayout11, com.google.android.material.textview.MaterialTextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.inputField3 = inputField3;
        this.inputField4 = inputField4;
        this.inputField5 = inputField5;
        this.inputField6 = inputField6;
        this.inputField7 = inputField7;
        this.inputField8 = inputField8;
        this.inputField9 = inputField9;
        this.inputField10 = inputField10;
        this.inputField11 = inputField11;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.loader = loader;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
        this.inputLayout3 = inputLayout3;
        this.inputLayout4 = inputLayout4;
        this.inputLayout5 = inputLayout5;
        this.inputLayout6 = inputLayout6;
        this.inputLayout7 = inputLayout7;
        this.inputLayout8 = inputLayout8;
        this.inputLayout9 = inputLayout9;
        this.inputLayout10 = inputLayout10;
        this.inputLayout11 = inputLayout11;
        this.errorText = errorText;
    }

    /**
     * Abstract. The subclass decides how the model's values reach the eleven inputs, and null is
     * accepted.
     */
    public abstract void setFormModel(@Nullable ProfileDetailsModel formModel);

    /**
     * Abstract and accepts null, like setFormModel. It is independent of the form model.
     */
    public abstract void setViewModel(@Nullable LocalizedStrings viewModel);

    @Nullable
    public ProfileDetailsModel getFormModel() {
        return mFormModel;
    }

    @Nullable
    public LocalizedStrings getViewModel() {
        return mViewModel;
    }
}
