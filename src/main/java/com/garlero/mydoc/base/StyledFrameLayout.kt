/*
 * Base FrameLayout that inflates a layout into itself and reads styled attributes during
 * construction; subclasses supply the layout, styleable and attribute handling.
 */
package com.garlero.mydoc.base

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import com.garlero.mydoc.R

open class StyledFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var mAttrs: AttributeSet? = null

    init {
        // mAttrs must be set before init runs, because init reads it.
        this.mAttrs = attrs
        init()
    }

    open fun init() {
        inflate(context, getLayoutResId(), this)
        val arr = context.obtainStyledAttributes(mAttrs, getStyleable())
        applyAttributes(arr)
        // The TypedArray is recycled after applyAttributes returns, so overrides must not keep it.
        arr.recycle()
    }

    open fun getStyleable(): IntArray = R.styleable.my_docs_attributes

    open fun applyAttributes(typedArray: TypedArray) {}

    open fun getLayoutResId(): Int =
        R.layout.base_view
}
