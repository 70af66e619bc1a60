/*
 * String helpers used across the app: masking e-mails and phone numbers, building media URLs with
 * the session token, picking values from account extras, reading asset files, turning URLs in text
 * into links that open WebViewActivity, and detecting placeholder values. Several methods reach
 * the session, resources or application context through MyDocApplication.appComponent, so that
 * component must be ready before they run. The ctx constructor argument is not kept.
 */
package com.garlero.mydoc.logging

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.Label
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.features.common.web.WebViewActivity
import com.garlero.mydoc.network.error.RetrofitException
import com.garlero.mydoc.response.account.ExtrasItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Predicate
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class TextHelper(ctx: Context) {

    fun capitalizeFirst(line: String): String {
        // The string must be non-empty, because line[0] throws on "". Only the first character
        // changes, so "hello world" becomes "Hello world".
        return line[0].uppercaseChar().toString() + line.substring(1)
    }

    fun getThumbnailUrl(mediaUri: String?, mediaType: String?): String {
        if (mediaUri == null) {
            return ""
        }
        var uri: String = mediaUri
        // For media paths, every "api." in the string becomes "static.", so a host api.<domain>
        // turns into static.<domain>.
        if (mediaUri.contains("/api/v2/media/")) {
            uri = mediaUri.replace("api.", "static.")
        }
        // The four media types, in any case, return the URL as is. Any other type, or null, gets
        // the session's access token appended as a query parameter.
        if (mediaType != null && (mediaType.equals("image",true) ||
                    mediaType.equals("audio",true) || mediaType.equals("video",true)
                    || mediaType.equals("document",true)
                    )) {
            return uri
        }
        return "$uri?access_token=${MyDocApplication.appComponent.userSession().accessToken}"

    }

    fun deleteFile(uri: Uri): Boolean {
        // Returns false both when the file is absent and when delete fails. A non-file Uri throws
        // from the URI/File conversion.
        val file = File(java.net.URI(uri.toString()))
        if (file.exists()) {
            if (file.delete()) {
                return true
            }
        }
        return false
    }

    fun getErrorMessage(e: Exception?): String? {
        return try {
            // Null or any non-Retrofit exception gives the generic text. A RetrofitException has
            // its error body parsed as Label and returns its label, which can be null. A failure
            // while parsing falls back to the generic text.
            if (e !is RetrofitException) {
                "OOPS something went wrong"
            } else e.getErrorBodyAs(Label::class.java)?.label
        } catch (e1: Exception) {
            "OOPS something went wrong"
        }
    }

    fun getExtraValue(extraItems: List<ExtrasItem>?, filterValue: String): String {
        if(extraItems==null  || extraItems.isEmpty())
            return ""

        // Matching is by type, ignoring case, and blocks until the in-memory list is filtered.
        // When several extras share the type, the first one's value wins, and that value must be
        // non-null because of the !! below.
        val extras = Flowable.fromIterable(extraItems)
            .filter(ExtraTypeFilter(filterValue))
            .toList().blockingGet() as List<ExtrasItem>?

        if(extras == null  || extras.isEmpty())
            return ""
      return  extras[0].value!!
    }

    internal class ExtraTypeFilter(private val filterValue: String) : Predicate<ExtrasItem> {
        override fun test(extrasItem: ExtrasItem): Boolean {
            return extrasItem.type.equals(filterValue,true)
        }
    }

    fun openPlayStore(ctx: Context) {
        try {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garlero.mydoc")))
        } catch (anfe: ActivityNotFoundException) {
            // Reached when no app on the device handles the market: scheme; the dialog's button
            // only dismisses it.
            AlertDialogs.showMessageWithCallback(ctx, "No application found", DismissClickListener)
        }
    }

    /**
     * Closes the dialog when its button is pressed; the dialog argument is expected to be
     * non-null.
     */
    internal object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }

    // Keeps the first three characters of the local part and masks the rest up to '@'
    fun maskEmail(email: String): String {
        var maskedValue: String
        try {
            maskedValue = Regex("(^[^@]{3}|(?!^)\\G)[^@]").replace(email, "$1*")
        } catch (e: Exception) {
            maskedValue = ""
        }
        return maskedValue
    }


    // Masks every digit except the last four
    fun maskPhone(mob: String): String {
        var maskedValue: String
        try {
            // A digit is masked when at least four more digits follow it, whatever separators lie
            // between. For example, "+65 9123 4567" becomes "+** **** 4567". With four or fewer
            // digits nothing changes.
            maskedValue = Regex("\\d(?=(?:\\D*\\d){4})").replace(mob, "*")
        } catch (e: Exception) {
            maskedValue = ""
        }
        return maskedValue
    }

    fun isChina(value: CharSequence?): Boolean {
        // Null turns into the text "null" here, so it gives false. The comparison ignores case, so
        // "China" gives true.
        val locale = value.toString()
        if (locale.lowercase() == "china") {
            return true
        }
        return false
    }

    fun readAsset(jsonfile: String): String {
        var ret = ""

        try {
            val inputStream: InputStream? = MyDocApplication.appComponent.getApplicationContext().assets.open(jsonfile)

            inputStream?.let {
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var receiveString: String? = ""
                val stringBuilder = StringBuilder()

                // readLine drops line breaks, so a multi-line asset comes back joined on one line.
                // A missing or unreadable asset is logged and gives an empty string.
                while (bufferedReader.readLine().also { receiveString = it } != null) {
                    stringBuilder.append(receiveString)
                }

                inputStream.close()
                ret = stringBuilder.toString()
            }
        } catch (e: FileNotFoundException) {
            Logger.logError("readFromFile", "File not found: $e")
        } catch (e: IOException) {
            Logger.logError("readFromFile", "Can not read file: $e")
        }

        return ret
    }

    fun render(textView: TextView, message : String?) {
        val mSpannableString = SpannableString(message)
        val match = Patterns.WEB_URL.matcher(message)

        while (match.find()) {
            // The span starts at group 1 of WEB_URL, not at the start of the whole match, and runs
            // to the match end. LinkMovementMethod below is what makes these spans respond to
            // taps.
            mSpannableString.setSpan(LinkSpan(match.group()), match.start(1), match.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView.text = mSpannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    internal class LinkSpan(private val mUrl: String) : ClickableSpan() {

        /**
         * Opens the matched text in the in-app WebViewActivity, passed as "url" with a fixed
         * title.
         */
        override fun onClick(textView: View) {
            val intent = Intent(textView.context, WebViewActivity::class.java)
            intent.putExtra("url", mUrl)
            intent.putExtra("title", "External Link")
            textView.context.startActivity(intent)
        }

    }

    // The e-mail address or user name as it is shown, under the names other classes call.
    fun format(email: String) = maskEmail(email)
    fun getMaskedUserName(userName: String) = maskEmail(userName)

    // A file's contents in Base64, for the callers that reach this helper as the file helper.
    fun encodeToBase64(uri: Uri) = ImageCodec().encodeToBase64(uri)

    fun hasValue(value : CharSequence?):Boolean {
        val isNotSpecified = MyDocApplication.appComponent.resourceProvider().getString(R.string.not_specified_value)

        // Null, empty, or the not-specified resource string in any case counts as no value;
        // everything else counts as a value.
        if(!TextUtils.isEmpty(value) && (value.toString().equals(isNotSpecified, ignoreCase = true))) {
            return false
        }
        return  !TextUtils.isEmpty(value)
    }


    fun getTextOrEmpty(value : CharSequence?):String {
        val notSpecified =  MyDocApplication.appComponent.resourceProvider().getString(R.string.not_specified_value)
        val none =  MyDocApplication.appComponent.resourceProvider().getString(R.string.none_value)

        if(TextUtils.isEmpty(value))
            return ""

        // Unlike hasValue, these checks use the CharSequence's own equals and are case-sensitive.
        // A String input matches the not-specified or none resource string by content.
        if (value == notSpecified)
            return ""

        if (value == none)
            return ""

        return value.toString()

    }

}
