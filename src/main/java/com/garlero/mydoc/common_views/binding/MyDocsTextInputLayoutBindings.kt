/*
 * Two-way data binding for the text of MyDocsTextInputLayout, plus one-way adapters for its error
 * text and prefix. Values flow in through setTextInputValue. Edits flow out through a TextWatcher
 * on the inner edit text, which calls the binding's onChange, after which the binding reads the
 * text with getTextInputValue. The same watcher and a focus listener also forward text and focus
 * changes to the layout's own mMyDocsTextInputLayoutListener when one is set.
 */
package com.garlero.mydoc.common_views.binding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.garlero.mydoc.common_views.MyDocsTextInputLayout

@Suppress("unused")
object MyDocsTextInputLayoutBindings {
    @JvmStatic
    @InverseBindingAdapter(
        attribute = "text_my_docs_text_input_layout",
        event = "text_my_docs_text_input_layoutAttrChanged"
    )
    fun getTextInputValue(myDocsTextInputLayout: MyDocsTextInputLayout): Editable? =
        myDocsTextInputLayout.getEditTextValue()

    @JvmStatic
    @BindingAdapter("text_my_docs_text_input_layout")
    fun setTextInputValue(
        textInputLayout: MyDocsTextInputLayout?,
        localText: CharSequence?
    ) {
        // A null bound value leaves the field as it is rather than clearing it.
        localText?.run {
            // Comparing as strings skips rewrites when only the CharSequence type or spans differ,
            // so a value that just came back from the watcher is not set again.
            if (textInputLayout?.getEditTextValue().toString() != localText.toString())
                textInputLayout?.setEditTextValue(localText)

        }
    }

    @JvmStatic
    @BindingAdapter("text_error_text_input_layout")
    fun setTextInputError(
        textInputLayout: MyDocsTextInputLayout?,
        localCheck: CharSequence?
    ) {
        // As with the text, a null error leaves the current error shown.
        localCheck?.run {
            if (textInputLayout?.getErrorValue().toString() != localCheck.toString())
                textInputLayout?.setErrorValue(localCheck)
        }
    }

    @JvmStatic
    @BindingAdapter("text_my_docs_text_input_layoutAttrChanged")
    fun setTextInputListener(
        textInputLayout: MyDocsTextInputLayout?,
        listener: InverseBindingListener?
    ) {
        listener?.run {//text change listener
            textInputLayout?.getEditText()?.apply {
                // This watcher is added next to any already present, while the focus listener
                // below replaces the previous one.
                addTextChangedListener(object : TextWatcher {
                    // The binding is told first, then the layout listener gets the full text, for
                    // example "ab" after typing b into "a".
                    override fun afterTextChanged(editable: Editable?) {
                        listener.onChange()
                        textInputLayout?.mMyDocsTextInputLayoutListener?.let {
                            it.onTextChanged(editable.toString())
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit
                })
            }

            textInputLayout?.getEditText()
                ?.apply {
                    onFocusChangeListener = object : View.OnFocusChangeListener {
                        override fun onFocusChange(
                            v: View?,
                            hasFocus: Boolean
                        ) {
                            // Every focus change of the edit text notifies binding and the layout
                            // listener.
                            listener.onChange()
                            textInputLayout?.mMyDocsTextInputLayoutListener?.let {
                                it.onFocusChanged(hasFocus)
                            }

                        }
                    }
                }

        }
    }

    @JvmStatic
    @BindingAdapter("text_my_docs_text_input_layout_prefix")
    fun setTextInputPrefix(
        textInputLayout: MyDocsTextInputLayout?,
        localText: CharSequence?
    ) {
        // A null prefix leaves the current prefix unchanged.
        localText?.run {
            if (textInputLayout?.getEditTextValue().toString() != localText.toString())
                textInputLayout?.setPrefix(localText)
        }
    }
}
