/*
 * Frame layout holding a text view and an optional checkbox, set up from styleable attributes.
 * highlightTexts finds each given localized string in the current text and places an
 * ItemClickableSpan over its first match. It then writes the spanned text back with
 * LinkMovementMethod so that taps on the spans reach the listener. Text and checked state are also
 * available through plain accessors.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.StyledFrameLayout

open class MyDocsSpannableTextView(context: Context, attrs: AttributeSet?) : StyledFrameLayout(context, attrs) {
    /**
     * The resource id comes from index 3 and defaults to 0.
     */
    var mId = 0
    var mDefaultTextColor = 0
    var mHighlightedTextColor = 0
    var mMyDocsClickableSpanListener: ItemClickableSpan.OnSpanClickListener? = null

    override fun getLayoutResId(): Int = R.layout.layout_mydocs_spannable_text_view
    override fun getStyleable(): IntArray = R.styleable.my_docs_spannable_text_view_attributes

    override fun applyAttributes(typedArray: TypedArray) {
        mId =
            typedArray.getResourceId(3, 0)
        mDefaultTextColor = typedArray.getColor(
            1,
            ContextCompat.getColor(context,
                R.color.color_gray
            )
        )
        mHighlightedTextColor = typedArray.getColor(
            2,
            ContextCompat.getColor(context,
                R.color.color_toolbar_blue
            )
        )

        // Without attribute 4 the text from the layout is kept.
        if (typedArray.getString(4) != null) {
            getCachedView(R.id.textViewSpan).also {
                (it as AppCompatTextView).setText(typedArray.getString(4)!!)
            }
        }

        // The checkbox is hidden unless attribute 0 is true.
        getCachedView(R.id.checkbox).also {
            (it as AppCompatCheckBox).visibility = if (typedArray.getBoolean(0, false)) View.VISIBLE else View.GONE
        }
    }

    private fun applySpan(textResId: Int, wholeString: SpannableString) {
        val textItem = MyDocApplication.instance.getSettings().getLocalizedString(textResId)

        getCachedView(R.id.textViewSpan).also {
            // The search is case-sensitive and finds only the first match; it reads the text view,
            // whose text matches wholeString, so the indexes line up.
            val indexItemText = (it as AppCompatTextView).text.toString().indexOf(textItem, 0, false)

            // A string that is not present is skipped, and the other spans are still applied.
            if (indexItemText == -1)
                return

            wholeString.setSpan(
                ItemClickableSpan(textResId, mMyDocsClickableSpanListener),
                indexItemText, (indexItemText + textItem.length),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun highlightTexts(highlightedValueRes: ArrayList<Int>, listener: ItemClickableSpan.OnSpanClickListener) {
        // An empty list returns before the listener is stored.
        if (highlightedValueRes.isEmpty())
            return

        mMyDocsClickableSpanListener = listener

        getCachedView(R.id.textViewSpan).also {
            if (TextUtils.isEmpty((it as AppCompatTextView).text.toString()))
                return
        }

        // The span string is rebuilt from plain text, so a second call replaces the spans from the
        // first.
        val wholeTextSpan: SpannableString = getCachedView(R.id.textViewSpan).let {
            SpannableString((it as AppCompatTextView).text.toString())
        }

        for (item in highlightedValueRes)
            applySpan(item, wholeTextSpan)

        getCachedView(R.id.textViewSpan).also {
            (it as AppCompatTextView).setText(
                wholeTextSpan, TextView.BufferType.SPANNABLE
            )

            (it).movementMethod = LinkMovementMethod.getInstance()
            (it).linksClickable = true
        }
    }

    // getText() and setText() as the property that forms write.
    var text: CharSequence @JvmName("textValue") get() = getText()
        /**
         * JvmName is needed because the property's accessors would otherwise clash with the
         * getText() and setText(CharSequence) methods on the JVM.
         */
        @JvmName("textValue") set(value) = setText(value)

    fun setText(value: CharSequence) {
        getCachedView(R.id.textViewSpan).also {
            (it as AppCompatTextView).setText(value)
        }
    }

    /**
     * Returns a plain String, so any spans are dropped.
     */
    fun getText(): String {
        getCachedView(R.id.textViewSpan).also {
             return (it as AppCompatTextView).text.toString()
        }
    }

    fun isChecked(): Boolean {
        getCachedView(R.id.checkbox).also {
            return (it as CheckBox).isChecked
        }
    }

    fun setChecked(isCheck: Boolean) {
        getCachedView(R.id.checkbox).also {
            (it as CheckBox).isChecked = isCheck
        }
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The method is open so subclasses can change how views are looked up; each id is found once
     * and then reused.
     */
    open fun getCachedView(viewId:Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(viewId) { findViewById(viewId) }
    }
}
