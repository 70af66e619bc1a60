/*
 * Binds a phone login form in both directions. The login state is observed through local field
 * slot 0, while the country code and resolver are plain variables. Setters and observed property
 * changes OR bits into mDirtyFlags: 0x1 login state replaced, 0x2 resolver, 0x4 country code, 0x8
 * country, 0x10 mobile number, 0x20 mobile prefix, 0x40 invalidate-all. executeBindings recomputes
 * only the values whose mask hits a dirty bit and writes them to the views. Typing in the phone
 * input flows back through the inverse listener into the login state.
 */
package com.garlero.mydoc.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.common_views.MyDocsTextInputLayout;
import com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings;
import com.garlero.mydoc.features.login.PojoHolder.ContactChangePojo;
import com.garlero.mydoc.localization.LocalizedStrings;

public class PhoneLoginBindingImpl extends PhoneLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The image and loader are reached by id only and take slots 5 and 6. Slots 0 to 4 are the
    // root, toolbar, country input, phone input and verify button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_vw, 5);
    sViewsWithIds.put(R.id.loader, 6);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  // Writes edits of the phone input back into the login state's mobile number
  private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs when the phone input's text changes. It reads the current Editable from the input and
      // passes it on unchanged as the new mobile number.
      Editable editableValue = MyDocsTextInputLayoutBindings.getTextInputValue(phoneInput);
      boolean loginStateJavaLangObjectNull = false;
      ContactChangePojo loginState = mLoginState;

      // With no login state set, the edit is simply dropped and nothing else happens.
      loginStateJavaLangObjectNull = (loginState) != (null);
      if (loginStateJavaLangObjectNull) {
        loginState.setMobileNumber(editableValue);
      }
    }
  };
  // Bits of variables and observed properties that still need to be bound
  private long mDirtyFlags = -1;

  public PhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven is the bindings array length, indices 0 to 6. This matches the highest id-mapped slot,
    // which is the loader at 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field reserves slot 0, which setLoginState later uses with
    // updateRegistration.
    super(bindingComponent, root, 1, (AppCompatButton) bindings[4]
      , (MyDocsTextInputLayout) bindings[2]
      , (MyDocsTextInputLayout) bindings[3]
      , (AppCompatImageView) bindings[5]
      , (MyDocsLoadingSpin) bindings[6]
      , (MyDocToolbar) bindings[1]
      );
    // Clears the layout tags that mapBindings used to find each bound view.
    this.verifyButton.setTag(null);
    this.countryInput.setTag(null);
    this.phoneInput.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Schedules the first full pass. Only that pass attaches the phone input's text listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is included in every mask executeBindings tests: 0x61, 0x51, 0x4b, 0x42, 0x44 and
      // 0x40. So this single bit makes every value be recomputed and applied.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable ids 9, 34 and 33 select the login state, resolver and country code. Any other id
    // returns false without side effects.
    if (9 == variableId) {
      setLoginState((ContactChangePojo) variable);
    }
    else if (34 == variableId) {
      setStringResolver((LocalizedStrings) variable);
    }
    else if (33 == variableId) {
      setCountryCode((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoginState(@Nullable ContactChangePojo LoginState) {
    // Moves the change listener from the previous login state to the new one. Changes on the old
    // object then stop causing rebinds, and a null argument just unregisters.
    updateRegistration(0, LoginState);
    this.mLoginState = LoginState;
    synchronized(this) {
      // Bit 0x1 is part of every mask that reads the login state. Swapping the object refreshes
      // prefix, number, country error and phone error together.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setCountryCode(@Nullable String CountryCode) {
    this.mCountryCode = CountryCode;
    synchronized(this) {
      // Only the 0x44 mask tests this bit, so a new country code rewrites the country input's
      // value and nothing else.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  @Override
  public void setStringResolver(@Nullable LocalizedStrings StringResolver) {
    this.mStringResolver = StringResolver;
    synchronized(this) {
      // The masks 0x42 and 0x4b test this bit. A new resolver refreshes every hint, title and both
      // error messages.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field. Changes reported for any other slot are ignored and never
    // schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeLoginState((ContactChangePojo) object, fieldId);
    }
    return false;
  }
  /**
   * Turns a login state property id into its dirty bit and returns true so the base class
   * schedules a rebind. For example, a country change, id 10, sets 0x8. Only the 0x4b mask
   * includes 0x8, so just the phone error is rebuilt.
   */
  private boolean onChangeLoginState(ContactChangePojo LoginState, int fieldId) {
    // Id 0 signals that every property changed. It raises the same bit as replacing the whole
    // object, which refreshes all login-state-derived views.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // country
    else if (fieldId == 10) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // mobile number
    else if (fieldId == 40) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // mobile prefix
    else if (fieldId == 41) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    // Property ids other than 0, 10, 40 and 41 change no bits and return false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock. Bits raised while this pass runs are kept for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContactChangePojo loginState = mLoginState;
    java.lang.CharSequence countryErrorLoginStateCountryLoginStateCountryToStringJavaLangStringStringResolverGetStringByKeyCountryInputGetResourcesGetStringR0x7f110202StringResolverReplaceInStringCountryInputGetResourcescountryInputGetResourcesStringR0x7f11015fLoginStateCountry = null;
    java.lang.String countryErrorLoginStateCountryLoginStateCountryToStringJavaLangStringStringResolverGetStringByKeyCountryInputGetResourcesGetStringR0x7f110202StringResolverReplaceInStringCountryInputGetResourcesCountryInputGetResourcesStringR0x7f11015fLoginStateCountryCountryInputGetResourcesGetStringR0x7f110202 = null;
    java.lang.String countryInputJavaLangStringHintStringResolverGetStringByKeyCountryInputGetResourcesGetStringR0x7f11016c = null;
    java.lang.String phoneInputJavaLangStringHintStringResolverGetStringByKeyPhoneInputGetResourcesGetStringR0x7f1101d2 = null;
    java.lang.String verifyButtonJavaLangStringTextStringResolverGetStringByKeyVerifyButtonGetResourcesGetStringR0x7f110201 = null;
    java.lang.String toolbarJavaLangStringTitleStringResolverGetStringByKeyToolbarGetResourcesGetStringR0x7f1101d2 = null;
    LocalizedStrings stringResolver = mStringResolver;
    java.lang.String countryCode = mCountryCode;
    java.lang.CharSequence loginStateMobileNumber = null;
    java.lang.CharSequence loginStateCountryToString = null;
    java.lang.CharSequence loginStateMobilePrefixToString = null;

    // The prefix is read when the object was replaced (0x1), the prefix changed (0x20) or
    // everything was invalidated (0x40). Example: flags 0x20 & 0x61 = 0x20, so it is read.
    if ((dirtyFlags & 0x61L) != 0) {

        if (loginState != null) {
          loginStateMobilePrefixToString = loginState.getMobilePrefix();
        }
    }
    // The mobile number is read for 0x1, 0x10 or 0x40. An edit echoed back as id 40 lands in this
    // branch.
    if ((dirtyFlags & 0x51L) != 0) {

        if (loginState != null) {
          loginStateMobileNumber = loginState.getMobileNumber();
        }
    }
    // The country is also read when only the resolver changed (0x2). The phone error text combines
    // the localized template with the country, so both inputs are needed.
    if ((dirtyFlags & 0x4bL) != 0) {

        if (loginState != null) {
          loginStateCountryToString = loginState.getCountry();
        }
    }
    // All five lookups use the view's default string resource as the key. The toolbar title and
    // the phone hint share the mobile number title key.
    if ((dirtyFlags & 0x42L) != 0) {

        if (stringResolver != null) {
          // This invalid-country message depends on the resolver alone. It ends up as the country
          // input's error.
          countryErrorLoginStateCountryLoginStateCountryToStringJavaLangStringStringResolverGetStringByKeyCountryInputGetResourcesGetStringR0x7f110202StringResolverReplaceInStringCountryInputGetResourcesCountryInputGetResourcesStringR0x7f11015fLoginStateCountryCountryInputGetResourcesGetStringR0x7f110202 = stringResolver.getStringByKey(countryInput.getResources().getString(R.string.invalid_country_message));
          countryInputJavaLangStringHintStringResolverGetStringByKeyCountryInputGetResourcesGetStringR0x7f11016c = stringResolver.getStringByKey(countryInput.getResources().getString(R.string.country_title));
          phoneInputJavaLangStringHintStringResolverGetStringByKeyPhoneInputGetResourcesGetStringR0x7f1101d2 = stringResolver.getStringByKey(phoneInput.getResources().getString(R.string.mobile_number_title));
          toolbarJavaLangStringTitleStringResolverGetStringByKeyToolbarGetResourcesGetStringR0x7f1101d2 = stringResolver.getStringByKey(toolbar.getResources().getString(R.string.mobile_number_title));
          verifyButtonJavaLangStringTextStringResolverGetStringByKeyVerifyButtonGetResourcesGetStringR0x7f110201 = stringResolver.getStringByKey(verifyButton.getResources().getString(R.string.verify_button_title));
        }
    }
    if ((dirtyFlags & 0x4bL) != 0) {

        if (stringResolver != null) {
          // Builds the phone error by having the resolver replace the placeholder resource text in
          // the invalid-phone template with the current country. With no resolver the error stays
          // null.
          countryErrorLoginStateCountryLoginStateCountryToStringJavaLangStringStringResolverGetStringByKeyCountryInputGetResourcesGetStringR0x7f110202StringResolverReplaceInStringCountryInputGetResourcescountryInputGetResourcesStringR0x7f11015fLoginStateCountry = stringResolver.replaceInString(phoneInput.getResources().getString(R.string.invalid_phone_number_for_country_message), phoneInput.getResources().getString(R.string.replace_country), loginStateCountryToString);
        }
    }
    // The country input's error is reapplied only when the resolver changes or on invalidate-all.
    // A country or login state change alone does not touch it.
    if ((dirtyFlags & 0x42L) != 0) {

      TextViewBindingAdapter.setText(this.verifyButton, verifyButtonJavaLangStringTextStringResolverGetStringByKeyVerifyButtonGetResourcesGetStringR0x7f110201);
      this.countryInput.setHint(countryInputJavaLangStringHintStringResolverGetStringByKeyCountryInputGetResourcesGetStringR0x7f11016c);
      MyDocsTextInputLayoutBindings.setTextInputError(this.countryInput, countryErrorLoginStateCountryLoginStateCountryToStringJavaLangStringStringResolverGetStringByKeyCountryInputGetResourcesGetStringR0x7f110202StringResolverReplaceInStringCountryInputGetResourcesCountryInputGetResourcesStringR0x7f11015fLoginStateCountryCountryInputGetResourcesGetStringR0x7f110202);
      this.phoneInput.setHint(phoneInputJavaLangStringHintStringResolverGetStringByKeyPhoneInputGetResourcesGetStringR0x7f1101d2);
      this.toolbar.setTitle(toolbarJavaLangStringTitleStringResolverGetStringByKeyToolbarGetResourcesGetStringR0x7f1101d2);
    }
    if ((dirtyFlags & 0x44L) != 0) {

      // Writes the plain country code string into the country input. It runs for 0x4 or 0x40 only.
      MyDocsTextInputLayoutBindings.setTextInputValue(this.countryInput, countryCode);
    }
    if ((dirtyFlags & 0x4bL) != 0) {

      // The phone error is reapplied on the same 0x4b mask that recomputed it. Its text therefore
      // always reflects the latest country and resolver together.
      MyDocsTextInputLayoutBindings.setTextInputError(this.phoneInput, countryErrorLoginStateCountryLoginStateCountryToStringJavaLangStringStringResolverGetStringByKeyCountryInputGetResourcesGetStringR0x7f110202StringResolverReplaceInStringCountryInputGetResourcescountryInputGetResourcesStringR0x7f11015fLoginStateCountry);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      // When no login state is set, the mobile number stays null and null is written into the
      // phone input.
      MyDocsTextInputLayoutBindings.setTextInputValue(this.phoneInput, loginStateMobileNumber);
    }
    if ((dirtyFlags & 0x40L) != 0) {

      // The inverse listener is attached only on an invalidate-all pass. Ordinary passes leave the
      // listener from the first pass in place.
      MyDocsTextInputLayoutBindings.setTextInputListener(this.phoneInput, phoneInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      // Writes the mobile prefix from the login state, or null when none is set, whenever the 0x61
      // mask matches.
      MyDocsTextInputLayoutBindings.setTextInputPrefix(this.phoneInput, loginStateMobilePrefixToString);
    }
  }
}
