/*
 * Binding adapter for the toolbar's menu_text attribute; a null toolbar is ignored.
 */
package com.garlero.mydoc.common_views.binding

import androidx.databinding.BindingAdapter
import com.garlero.mydoc.common_views.MyDocToolbar

@Suppress("unused")
object MyDocToolbarBindings {
    @JvmStatic
    @BindingAdapter("menu_text")
    fun setMenuText(
        myDocToolbar: MyDocToolbar?,
        value: CharSequence
    ) {
        myDocToolbar?.run {
            // A null current menu text skips the update, and an equal one is not rewritten.
            getMenuText()?.let {
                if (it != value) setMenuText(value)
            }
        }

    }
}
