/*
 * Two-way data binding for the check state of MyDocsSpannableTextView. The setter pushes the
 * model's value into the view. The listener adapter hooks the inner check box so that each toggle
 * calls the binding's onChange, and the binding then reads the new state back through the getter.
 */
package com.garlero.mydoc.common_views.binding

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.common_views.MyDocsSpannableTextView

@Suppress("unused")
object MyDocsSpannableTextViewBindings {
    @JvmStatic
    @InverseBindingAdapter(
        attribute = "text_my_docs_spannable_check_box",
        event = "text_my_docs_spannable_check_boxAttrChanged"
    )
    fun getSpannableCheckBoxValue(myDocsSpannableTextView: MyDocsSpannableTextView): Boolean =
        myDocsSpannableTextView.isChecked()

    @JvmStatic
    @BindingAdapter("text_my_docs_spannable_check_box")
    fun setSpannableCheckBoxValue(
        myDocsSpannableTextView: MyDocsSpannableTextView,
        checkBoxValue: Boolean
    ) {
        val inStateValue = myDocsSpannableTextView.isChecked()
        if (inStateValue == checkBoxValue) return // nothing changed
        myDocsSpannableTextView.setChecked(checkBoxValue)
    }

    @JvmStatic
    @BindingAdapter("text_my_docs_spannable_check_boxAttrChanged")
    fun setSpannableCheckBoxListener(
        myDocsSpannableTextView: MyDocsSpannableTextView,
        inverseBindingListener: InverseBindingListener
    ) {
        myDocsSpannableTextView.findViewById<AppCompatCheckBox>(ViewIds.checkBox).apply {
            // Both callback arguments are ignored because the binding fetches the value through
            // getSpannableCheckBoxValue, and this replaces any earlier checked-change listener on
            // that box.
            setOnCheckedChangeListener { _, _ ->
                inverseBindingListener.onChange()
            }
        }
    }
}
