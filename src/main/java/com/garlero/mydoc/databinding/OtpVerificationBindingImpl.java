/*
 * Binds an OTP verification screen: a toolbar title and its menu text, a resend text and a submit
 * text, all filled from the bound LocalizedStrings. Two variables drive it. timerText (id 39) sets
 * dirty bit 0x1, viewModel (id 34) sets bit 0x2, and invalidateAll sets bit 0x4. executeBindings
 * clears the flags under the lock, then recomputes the three plain key lookups only under mask 0x6
 * and the submit text under mask 0x7. The submit text is built by replaceInString from an
 * instruction template, a keyword and the timer text, so a timer update reaches only that text.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;
import com.garlero.mydoc.localization.LocalizedStrings;

public class OtpVerificationBindingImpl extends OtpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The OTP view, progress bar and loader are found by id in slots 4 to 6. Slots 1 to 3,
        // which are the toolbar and the two text views, are found through layout tags.
        viewsWithIds.put(R.id.otp_view, 4);
        viewsWithIds.put(R.id.progressBar, 5);
        viewsWithIds.put(R.id.loader, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public OtpVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root, three tagged views and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private OtpVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order (loader, OTP view, progress bar,
        // toolbar, then slots 3 and 2), so any change to that order must be mirrored here.
        super(bindingComponent, root, 0
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[6]
            , (com.garlero.mydoc.common_views.MyDocOtpView) bindings[4]
            , (com.garlero.mydoc.common_views.MyDocTimerProgressBar) bindings[5]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.toolbar.setTag(null);
        this.resendText.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks used in executeBindings, so an invalidation
                // refreshes every bound text.
                mDirtyFlags = 0x4L;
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
        // 39 selects timerText and 34 selects viewModel; a value of the wrong type for either id
        // fails at the cast.
        if (39 == variableId) {
            setTimerText((CharSequence) variable);
        }
        else if (34 == variableId) {
            setViewModel((LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimerText(@Nullable CharSequence TimerText) {
        this.timerText = TimerText;
        synchronized(this) {
            // The timer bit is kept separate from the view-model bit so that frequent timer
            // updates skip the three lookups that don't depend on the timer.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied into locals once, so every expression in this pass sees the
        // same values even if a setter runs meanwhile.
        java.lang.CharSequence timerText = this.timerText;
        CharSequence viewModelReplaceInStringSubmitTextResourcesGetStringRVerifyPeriodPhoneNumberPeriodInstructionPeriodTitle = null;
        java.lang.String viewModelGetStringByKeyToolbarResourcesGetStringRDonePeriodButtonPeriodTitle = null;
        java.lang.String viewModelGetStringByKeyResendTextResourcesGetStringRVerifyPeriodPhoneNumberPeriodInstructionPeriodSubTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = this.viewModel;
        java.lang.String viewModelGetStringByKeyToolbarResourcesGetStringRVerifyingPeriodMobilePeriodTitle = null;

        // Example: after setTimerText alone the flags are 0x1, and 0x1 & 0x7 is nonzero, so the
        // submit text is rebuilt. With a null view model the submit text becomes null even when a
        // timer text is set.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel != null ? viewModel.replaceInString(submitText.getResources().getString(R.string.verify_phone_number_instruction_title), submitText.getResources().getString(R.string.replace_phonenumber_keyword), timerText) : null
                    viewModelReplaceInStringSubmitTextResourcesGetStringRVerifyPeriodPhoneNumberPeriodInstructionPeriodTitle = ((viewModel) != (null)) ? (viewModel.replaceInString(submitText.getResources().getString(R.string.verify_phone_number_instruction_title), submitText.getResources().getString(R.string.replace_phonenumber_keyword), timerText)) : (null);
        }
        // With the same flags 0x1, 0x1 & 0x6 = 0, so the toolbar title, menu text and resend text
        // keep their previous values.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read viewModel != null ? viewModel.getStringByKey(toolbar.getResources().getString(R.string.done_button_title)) : null
                    viewModelGetStringByKeyToolbarResourcesGetStringRDonePeriodButtonPeriodTitle = ((viewModel) != (null)) ? (viewModel.getStringByKey(toolbar.getResources().getString(R.string.done_button_title))) : (null);
                    // read viewModel != null ? viewModel.getStringByKey(resendText.getResources().getString(R.string.verify_phone_number_instruction_sub_title)) : null
                    viewModelGetStringByKeyResendTextResourcesGetStringRVerifyPeriodPhoneNumberPeriodInstructionPeriodSubTitle = ((viewModel) != (null)) ? (viewModel.getStringByKey(resendText.getResources().getString(R.string.verify_phone_number_instruction_sub_title))) : (null);
                    // read viewModel != null ? viewModel.getStringByKey(toolbar.getResources().getString(R.string.verifying_mobile_title)) : null
                    viewModelGetStringByKeyToolbarResourcesGetStringRVerifyingPeriodMobilePeriodTitle = ((viewModel) != (null)) ? (viewModel.getStringByKey(toolbar.getResources().getString(R.string.verifying_mobile_title))) : (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title is set directly on the toolbar, while the menu text goes through
            // MyDocToolbarBindings.setMenuText.
            this.toolbar.setTitle(viewModelGetStringByKeyToolbarResourcesGetStringRVerifyingPeriodMobilePeriodTitle);
            com.garlero.mydoc.common_views.binding.MyDocToolbarBindings.setMenuText(this.toolbar, viewModelGetStringByKeyToolbarResourcesGetStringRDonePeriodButtonPeriodTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendText, viewModelGetStringByKeyResendTextResourcesGetStringRVerifyPeriodPhoneNumberPeriodInstructionPeriodSubTitle);
        }
        // This write sits apart from the 0x6 block because the submit text also changes when only
        // the timer bit is set.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, viewModelReplaceInStringSubmitTextResourcesGetStringRVerifyPeriodPhoneNumberPeriodInstructionPeriodTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timerText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
