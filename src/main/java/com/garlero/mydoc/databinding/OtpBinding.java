/*
 * An abstract binding base that exposes a loading spinner, an OTP entry view, a timer progress
 * bar, a toolbar and two text views as public fields. It also declares two bindable properties:
 * the timer text and a LocalizedStrings resolver. Subclasses implement the setters; the getters
 * return the stored fields as they are.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;

import com.garlero.mydoc.common_views.MyDocOtpView;
import com.garlero.mydoc.common_views.MyDocTimerProgressBar;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class OtpBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final MyDocsLoadingSpin loader;
    @NonNull
    public final MyDocOtpView otpView;
    @NonNull
    public final MyDocTimerProgressBar timerProgress;
    @NonNull
    public final MyDocToolbar toolbar;
    @NonNull
    public final AppCompatTextView resendText;
    @NonNull
    public final AppCompatTextView submitText;
    @Bindable
    protected CharSequence timerText;
    @Bindable
    protected LocalizedStrings viewModel;

    /**
     * Four parameters are stored under other names: progressBar becomes loader, timer becomes
     * timerProgress, txtResend becomes resendText and btnVerify becomes submitText.
     */
    protected OtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyDocsLoadingSpin progressBar
        , MyDocOtpView otpView
        , MyDocTimerProgressBar timer
        , MyDocToolbar toolbar
        , AppCompatTextView txtResend
        , AppCompatTextView btnVerify
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = progressBar;
        this.otpView = otpView;
        this.timerProgress = timer;
        this.toolbar = toolbar;
        this.resendText = txtResend;
        this.submitText = btnVerify;
    }
    /**
     * Takes a CharSequence rather than a String, so styled text is accepted. getTimerText returns
     * whatever reference an implementation stored.
     */
    public abstract void setTimerText(@Nullable CharSequence otpTimeLeft);
    public abstract void setViewModel(@Nullable LocalizedStrings viewModel);

    @Nullable
    public CharSequence getTimerText() {
        return timerText;
    }

    @Nullable
    public LocalizedStrings getViewModel() {
        return viewModel;
    }
}
