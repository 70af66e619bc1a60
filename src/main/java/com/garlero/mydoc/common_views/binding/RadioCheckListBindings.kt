/*
 * One-way binding adapters that push texts into a MyDocRadioCheckListView: the two radio button
 * labels, the hint of its edit field and its error text. Each one skips a null view and writes
 * only when the current text differs, so rebinding an unchanged value does no work.
 */
package com.garlero.mydoc.common_views.binding

import androidx.databinding.BindingAdapter
import com.garlero.mydoc.common_views.MyDocRadioCheckListView

@Suppress("unused")
object RadioCheckListBindings {
    @JvmStatic
    @BindingAdapter("text_radio1")
    fun setTextRadio1(
        radioCheck: MyDocRadioCheckListView?,
        value: String
    ) {
        radioCheck?.run {
            if (getRB1Text() != value) {
                setRB1Text(value)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("text_radio2")
    fun setTextRadio2(
        radioCheck: MyDocRadioCheckListView?,
        value: String
    ) {
        radioCheck?.run {
            if (getRB2Text() != value) setRB2Text(value)
        }
    }

    @JvmStatic
    @BindingAdapter("text_radio_edt_hint")
    fun setRadioEditHint(
        radioCheck: MyDocRadioCheckListView?,
        value: String
    ) {
        radioCheck?.run {
            // The hint uses the same check as the labels and is set only when it differs from the
            // current one.
            if (getHint() != value) setHint(value)
        }
    }

    @JvmStatic
    @BindingAdapter("text_radio_error")
    fun setRadioError(
        errorText: MyDocRadioCheckListView?,
        value: String
    ) {
        errorText?.run {
            if (getErrorText() != value) setErrorText(value)
        }
    }
}
