/*
 * Declares view handles for a government ID entry form, with save button, inputs, toolbar, title
 * and loader. It also declares four bindable variables: the selected ID field-name bean, a
 * LocalizedStrings resolver, an AddGovIdModel form state and the ID number text. A nested
 * CountryPickerBinding is exposed as countryPicker, and the picker's own variables are set through
 * that object rather than here. Setters are abstract; each getter returns its protected field,
 * which is null until the matching setter runs.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.garlero.mydoc.features.home.editprofile.gov.add.AddGovIdModel;
import com.garlero.mydoc.features.home.editprofile.gov.add.GovIdFieldsNamesBean;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public abstract class GovIdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final MyDocsTextInputLayout countryInput;

  @NonNull
  public final MyDocsTextInputLayout idNumberInput;

  @NonNull
  public final Group optionsGroup;

  @NonNull
  public final CountryPickerBinding countryPicker;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  @Bindable
  protected GovIdFieldsNamesBean mSelectedGovId;

  @Bindable
  protected LocalizedStrings mStringResolver;

  @Bindable
  protected AddGovIdModel mGovIdFormState;

  @Bindable
  protected String mIdNumber;

  /**
   * The idTypeInput argument is stored in the countryInput field, so callers reach that input
   * under the name countryInput. The remaining view arguments that are kept go to the fields of
   * the same name.
   */
  protected GovIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton saveButton, MyDocsTextInputLayout idTypeInput,
      MyDocsTextInputLayout idNumberInput, Group optionsGroup, AppCompatImageView imgVw,
      CountryPickerBinding countryPicker, MyDocsLoadingSpin loader, MyDocToolbar toolbar,
      MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.countryInput = idTypeInput;
    this.idNumberInput = idNumberInput;
    this.optionsGroup = optionsGroup;
    // Holds a separate binding whose views sit inside this layout. Its selected country and dial
    // code must be set on it directly.
    this.countryPicker = countryPicker;
    this.loader = loader;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Subclasses must store the bean in mSelectedGovId so that getSelectedGovId returns it
   * afterwards.
   */
  public abstract void setSelectedGovId(@Nullable GovIdFieldsNamesBean selectedGovId);

  public abstract void setStringResolver(@Nullable LocalizedStrings stringResolver);

  /**
   * Subclasses must store the model in mGovIdFormState. getGovIdFormState reads that field back
   * unchanged.
   */
  public abstract void setGovIdFormState(@Nullable AddGovIdModel govIdFormState);

  @Nullable
  public AddGovIdModel getGovIdFormState() {
    return mGovIdFormState;
  }

  /**
   * The ID number is a plain string variable, separate from the form state model. Its getter
   * returns exactly what was last passed in.
   */
  public abstract void setIdNumber(@Nullable String idNumber);

  @Nullable
  public String getIdNumber() {
    return mIdNumber;
  }

  @Nullable
  public GovIdFieldsNamesBean getSelectedGovId() {
    return mSelectedGovId;
  }

  @Nullable
  public LocalizedStrings getStringResolver() {
    return mStringResolver;
  }
}
