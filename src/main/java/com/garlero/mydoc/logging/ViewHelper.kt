/*
 * View and navigation helpers: validating a MyDocsTextInputLayout, mapping icon keys to drawables,
 * reading the current locale, checking runtime permissions, hiding the keyboard, styling dialog
 * buttons and verification labels, adding clickable spans, and starting WebViewActivity, the
 * dialer or the login screen. Input checking calls submitInput on the ViewHelper from
 * MyDocApplication.appComponent. That hands the field's text, flag type and LiveData to the input
 * validator, and checkInputState then reads that LiveData. The class stores no state of its own.
 */
package com.garlero.mydoc.logging

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.common_views.LinkTouchMovementMethod
import com.garlero.mydoc.common_views.MyDocsTextInputLayout
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.features.login.LoginRegistrationActivity
import java.util.Locale

class ViewHelper {

    fun checkInputState(myDocsComp: MyDocsTextInputLayout?): Boolean {
        MyDocApplication.appComponent.viewHelper()
            .submitInput(myDocsComp!!)
        // The value is read right after validate returns, so only a synchronous update is seen.
        // The result is true when the LiveData holds false; null or true both give false. A null
        // argument throws at the !! above.
        return myDocsComp.mLiveData.value == false
    }

    fun getIconRes(icon: String): Int {
        // Keys must match exactly, including case. Any unknown key, such as "Eye", falls back to
        // the stethoscope drawable.
        return when (icon) {
            "body" -> R.drawable.ic_body
            "carrot" -> R.drawable.ic_carrotimg
            "cigarette" -> R.drawable.ic_cigarette
            "flower_thing" -> R.drawable.ic_flower_thing
            "rx" -> R.drawable.ic_rx
            "eye" -> R.drawable.ic_eye
            "pill" -> R.drawable.ic_pill
            "tooth" -> R.drawable.ic_tooth
            "pestle_and_mortar" -> R.drawable.ic_pestle_and_mortar
            "monitor" -> R.drawable.ic_monitor
            "document" -> R.drawable.ic_document
            "bathroom_scales" -> R.drawable.ic_bathroom_scales
            "data_graph" -> R.drawable.ic_data_graph
            "dumbell" -> R.drawable.ic_dumbell
            "test_tube" -> R.drawable.ic_test_tube
            else -> R.drawable.ic_stethescope
        }
    }

    fun getCurrentLocale(): Locale {
        val resources = MyDocApplication.appComponent.getApplicationContext().resources
        val config = resources.configuration
        // API 24 and later take the first entry of the locale list; older versions read the single
        // deprecated locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
    }

    // The current locale, as the LiveData that SplashActivity reads at start.
    val languageLiveData: LiveData<Locale> get() = MutableLiveData(getCurrentLocale())

    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
        // Below API 23, with a null context, or with an empty array, the answer is true without
        // any check. Otherwise the first permission not granted returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions.isNotEmpty()) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    fun hideKeyboard(activity: AppCompatActivity) {
        val imm: InputMethodManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    fun setDialogPositiveEnabled(context: Context, dialog: AlertDialog?, enabled: Boolean) {
        // A null dialog, or one whose positive button does not exist yet, skips both button
        // updates. The button is looked up again to set the colour.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setEnabled(enabled)
        val positiveButtonColor = if (enabled)
            ContextCompat.getColor(context, R.color.forgot_pass_positive_text_color);
        else
            ContextCompat.getColor(context, R.color.forgot_disable_text_color);
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(positiveButtonColor)
    }

    fun openWebView(context: Context, url: String, title: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }

    fun dialPhone(context: Context, mob: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call. If it cannot be started, a toast is shown.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:" + mob)
            context.startActivity(callIntent)
        } catch(e: Exception) {
            AlertDialogs.showShortToast(context, "Unable to call at this time")
        }
    }

    fun setVerificationStatus(status: String?, textView: AppCompatTextView) {
        // Matching ignores case. "true" shows verified with selected set; "false" shows invalid
        // with activated and selected set. Anything else, null included, shows unverified with
        // both flags cleared, so state selectors can style the three cases apart.
        if (!TextUtils.isEmpty(status) && status.equals("true", ignoreCase = true)) {
            textView.text = MyDocApplication.appComponent.resourceProvider().getString(R.string.verified_title)
            textView.isActivated = false
            textView.isSelected = true
        } else if (!TextUtils.isEmpty(status) && status.equals("false", ignoreCase = true)) {
            textView.text = MyDocApplication.appComponent.resourceProvider().getString(R.string.invalid_title)
            textView.isActivated = true
            textView.isSelected = true
        } else {
            textView.text = MyDocApplication.appComponent.resourceProvider().getString(R.string.unverified_title)
            textView.isActivated = false
            textView.isSelected = false
        }
    }

    fun setClickableLinks(textView: TextView, links: ArrayList<String>, clickableSpans: ArrayList<ClickableSpan>) {
        val ss = SpannableString(textView.text)
        // links and clickableSpans are paired by index, so clickableSpans needs at least
        // links.size entries. Each span covers only the first occurrence of its text, and that
        // text must be present, since a missing one gives indexOf -1, which setSpan rejects. An
        // empty list adds nothing.
        for(index in 0..links.size-1) {
            val clickableSpan: ClickableSpan = clickableSpans[index]
            val tag = links[index]
            var startPos = textView.text.toString().indexOf(tag)
            val endPos = startPos + tag.length
            ss.setSpan(clickableSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The transparent highlight hides the tap highlight, and LinkTouchMovementMethod is what
        // lets the spans receive touches.
        textView.highlightColor = Color.TRANSPARENT
        textView.movementMethod = LinkTouchMovementMethod()
        textView.setText(ss, TextView.BufferType.SPANNABLE)
    }

    fun replaceUrlSpans(p_Text: Spannable): Spannable {
        val originalSpans = p_Text.getSpans(0, p_Text.length, URLSpan::class.java)
        // The spans are collected first and then swapped, keeping each link's start and end. The
        // Spannable passed in is changed in place, and the same object is returned.
        for (span in originalSpans) {
            val start = p_Text.getSpanStart(span)
            val end = p_Text.getSpanEnd(span)
            p_Text.removeSpan(span)
            p_Text.setSpan(NoUnderlineUrlSpan(span.url), start, end, 0)
        }
        return p_Text
    }

    fun restartToLogin(activity: BaseActivity) {
        val intent = Intent(activity, LoginRegistrationActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the back stack, and NEW_TASK is required because the
        // start goes through the application context. finishAffinity then closes the calling
        // activity and those below it in its task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        MyDocApplication.appComponent.getApplicationContext().startActivity(intent)
        activity.finishAffinity()
    }

    // The same work under the names other classes call; reset hides the keyboard.
    fun reset(activity: AppCompatActivity) = hideKeyboard(activity)
    fun formatStatus(status: String?, textView: AppCompatTextView) = setVerificationStatus(status, textView)
    fun setPositiveButtonEnabled(context: Context, dialog: AlertDialog?, enabled: Boolean) =
        setDialogPositiveEnabled(context, dialog, enabled)

    fun submitInput(myDocsComp: MyDocsTextInputLayout) {
        // The validator reports through mLiveData, not through a return value; checkInputState
        // reads that LiveData afterwards.
        MyDocApplication.appComponent.inputValidator()
            .validate(
                myDocsComp.editTextValue.toString(),
                myDocsComp.mFlagType,
                myDocsComp.mLiveData
            )
    }

}
