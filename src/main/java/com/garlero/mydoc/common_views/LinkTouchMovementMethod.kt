/*
 * A link movement method that ignores a finger lift landing in the empty space beside a line's
 * text, so that tap opens no link.
 */
package com.garlero.mydoc.common_views

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkTouchMovementMethod : LinkMovementMethod() {
  override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
      var x = event.x.toInt()
      var y = event.y.toInt()

      // Convert the touch to layout coordinates: drop the left and top padding, add the scroll offsets.
      x -= widget.totalPaddingLeft
      y -= widget.totalPaddingTop

      x += widget.scrollX
      y += widget.scrollY

      val layout = widget.layout
      val line = layout.getLineForVertical(y)
      val minX = layout.getLineLeft(line)
      val maxX = layout.getLineRight(line)

      // Example: the text of a line spans 0 to 120 px and the tap is at x=200, so the event is
      // consumed with no click. A negative x, from a tap inside the left padding, is not swallowed
      // here.
      if (x > maxX || (x >= 0 && x < minX)) {
        return true
      }
    }
    return super.onTouchEvent(widget, buffer, event)
  }
}
