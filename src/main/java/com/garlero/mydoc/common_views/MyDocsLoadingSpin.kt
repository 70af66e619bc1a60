/*
 * Reference-counted loading overlay: show() counts up and makes it visible, release() counts down
 * and hides it at zero, and hide() forces zero. For example, after two shows and one release it
 * stays visible.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garlero.mydoc.R
import com.garlero.mydoc.base.StyledFrameLayout

class MyDocsLoadingSpin(context: Context, attrs: AttributeSet?) : StyledFrameLayout(context, attrs) {
    override fun getLayoutResId(): Int  = R.layout.layout_common_loader
    var mCount = 0

    fun release() {
        mCount--
        if (mCount <= 0)
            hide()
    }

    fun hide() {
        mCount = 0
        visibility = View.INVISIBLE
        visibility = View.GONE
    }

    fun show() {
        mCount++
        visibility = View.VISIBLE
    }
}
