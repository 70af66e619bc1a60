// Stand-in for the OTP entry library's OtpView: a plain EditText that takes itemCount
// characters (the layout's itemCount attribute, 6 without it) and reports the code once all are typed.
package com.mukesh

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class OtpView(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    val itemCount: Int =
        (0 until attrs.attributeCount).firstOrNull { attrs.getAttributeName(it) == "itemCount" }
            ?.let { attrs.getAttributeIntValue(it, 6) } ?: 6
    private var completionListener: OnOtpCompletionListener? = null

    init {
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length == itemCount) completionListener?.onOtpCompleted(s.toString())
            }
        })
    }

    fun setOtpCompletionListener(listener: OnOtpCompletionListener?) {
        completionListener = listener
    }
}
