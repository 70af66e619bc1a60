/*
 * A clickable text span that passes its fixed position to an optional listener when tapped; with
 * no listener, a tap does nothing.
 */
package com.garlero.mydoc.common_views

import android.text.style.ClickableSpan
import android.view.View

open class ItemClickableSpan(private val position: Int, private val callback: OnSpanClickListener?) : ClickableSpan() {
  override fun onClick(widget: View) {
    callback?.onSpanClick(position)?: return
  }

  interface OnSpanClickListener {
    fun onSpanClick(position: Int)
  }
}

// OnSpanClickListener is also reached from this package.
typealias OnSpanClickListener = ItemClickableSpan.OnSpanClickListener
