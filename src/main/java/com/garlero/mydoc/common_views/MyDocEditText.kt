/*
 * Edit text that turns a press on any of its four compound drawables into a drawable-click
 * callback, and forwards every text change to an optional listener. On ACTION_DOWN, onTouchEvent
 * checks the bottom, top, left and right drawables in that order. It reads each drawable lazily
 * through cacheCompoundDrawable, which stores it in a field, and later presses reuse that field.
 * Bottom and top hits still pass the press to the edit text. A left or right hit with a listener
 * set consumes it.
 */
package com.garlero.mydoc.common_views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that reports touches on its compound drawables to a [MyDocEditTextListener]
 * and forwards text changes to a [TextChangeListener].
 */
class MyDocEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
  /**
   * position is one of the DRAWABLE_INDEX constants: 0 left, 1 top, 2 right, 3 bottom.
   */
  interface MyDocEditTextListener {
    fun onDrawableClick(position: Int)
  }

  private var leftDrawable: Drawable? = null
  private var rightDrawable: Drawable? = null
  private var topDrawable: Drawable? = null
  private var bottomDrawable: Drawable? = null
  /**
   * Coordinates of the latest ACTION_DOWN in view pixels, used for all four drawable checks.
   */
  private var touchX = 0
  private var touchY = 0
  private var drawableClickListener: MyDocEditTextListener? = null

  interface TextChangeListener {
    fun onTextChanged(editText: MyDocEditText, text: CharSequence?)
  }

  private var textChangeListener: TextChangeListener? = null

  init {
    // Only onTextChanged is forwarded, and it carries the whole current text rather than the
    // changed range.
    addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        textChangeListener?.onTextChanged(this@MyDocEditText, sequence)
      }

      override fun afterTextChanged(editable: Editable?) {

      }
    })
  }

  fun setOnDrawableClickListener(listener: MyDocEditTextListener?) {
    drawableClickListener = listener
  }

  fun setTextChangeListener(changeListener: TextChangeListener?) {
    textChangeListener = changeListener
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        touchX = event.x.toInt()
        touchY = event.y.toInt()
        // check bottom drawable
        if (bottomDrawable != null && bottomDrawable!!.bounds.contains(touchX, touchY)) {
          drawableClickListener?.onDrawableClick(DRAWABLE_INDEX_BOTTOM)
          // Top and bottom hits notify the listener, but the press still goes to the edit text, so
          // focus and cursor handling happen as usual.
          return super.onTouchEvent(event)
        }
        // This runs when no bottom drawable is cached yet. cacheCompoundDrawable returns true only
        // if the drawable now exists, so the !! cannot hit null.
        if (cacheCompoundDrawable(DRAWABLE_INDEX_BOTTOM) && bottomDrawable!!.bounds.contains(touchX, touchY)) {
          drawableClickListener?.onDrawableClick(DRAWABLE_INDEX_BOTTOM)
          return super.onTouchEvent(event)
        }
        // check top drawable
        if (topDrawable != null && topDrawable!!.bounds.contains(touchX, touchY)) {
          drawableClickListener?.onDrawableClick(DRAWABLE_INDEX_TOP)
          return super.onTouchEvent(event)
        }
        if (cacheCompoundDrawable(DRAWABLE_INDEX_TOP) && topDrawable!!.bounds.contains(touchX, touchY)) {
          drawableClickListener?.onDrawableClick(DRAWABLE_INDEX_TOP)
          return super.onTouchEvent(event)
        }

        // check left drawable
        if (leftDrawable != null || cacheCompoundDrawable(DRAWABLE_INDEX_LEFT)) {
          val leftBounds = leftDrawable!!.bounds
          // using drawable margin to add some offset
          val offset = (DRAWABLE_MARGIN * resources.displayMetrics.density + 0.5).toInt()
          var x = touchX
          var y = touchY
          // when the touch misses the bounds, retry with the point moved back by the offset
          if (!leftBounds.contains(touchX, touchY)) {
            // Each coordinate is moved back by the offset only while it stays positive, and then y
            // is capped at x. For example, with an offset of 26, a touch at (30, 60) becomes (4,
            // 34) and then (4, 4).
            x = (touchX - offset).takeIf { it > 0 } ?: touchX
            y = (touchY - offset).takeIf { it > 0 } ?: touchY
            if (x < y) {
              y = x
            }
          }
          if (leftBounds.contains(x, y)) {
            drawableClickListener?.let {
              it.onDrawableClick(DRAWABLE_INDEX_LEFT)
              // The event is relabelled ACTION_CANCEL and false is returned without calling super,
              // so the edit text itself does not handle this press. Without a listener, the code
              // falls through to the right-hand check.
              event.action = MotionEvent.ACTION_CANCEL
              return false
            }
          }
        }

        // check right drawable
        if (rightDrawable != null || cacheCompoundDrawable(DRAWABLE_INDEX_RIGHT)) {
          val rightBounds = rightDrawable!!.bounds
          // using drawable margin to add some offset
          var x = width - (touchX + DRAWABLE_MARGIN)
          var y = touchY - DRAWABLE_MARGIN
          // If the touch lies within the margin of the right edge, x is shifted back up by the
          // margin, and y falls back to the raw touchY when the shift makes it non-positive.
          if (x <= 0) {
            x += DRAWABLE_MARGIN
          }
          if (y <= 0) {
            y = touchY
          }
          if (rightBounds.contains(x, y)) {
            drawableClickListener?.let {
              it.onDrawableClick(DRAWABLE_INDEX_RIGHT)
              event.action = MotionEvent.ACTION_CANCEL
              return false
            }
          }

          // Whenever a right drawable exists, the handler returns here, hit or not.
          return super.onTouchEvent(event)
        }
      }
    }
    return super.onTouchEvent(event)
  }

  private fun cacheCompoundDrawable(pos: Int): Boolean {
    // Stores null in the matching field when that drawable is absent, and returns whether one was
    // present.
    val isDrawable = compoundDrawables.isNotEmpty() && compoundDrawables[pos] != null
    val drawable = if (isDrawable) compoundDrawables[pos] else null
    when (pos) {
      DRAWABLE_INDEX_LEFT -> {
        leftDrawable = drawable
      }
      DRAWABLE_INDEX_TOP -> {
        topDrawable = drawable
      }
      DRAWABLE_INDEX_RIGHT -> {
        rightDrawable = drawable
      }
      DRAWABLE_INDEX_BOTTOM -> {
        bottomDrawable = drawable
      }
    }
    return isDrawable
  }

  companion object {
    // offset for the clickable bounds when checking if the touch intersects them
    private const val DRAWABLE_MARGIN = 13
    // indices of the array returned by getCompoundDrawables()
    private const val DRAWABLE_INDEX_LEFT = 0
    private const val DRAWABLE_INDEX_TOP = 1
    private const val DRAWABLE_INDEX_RIGHT = 2
    private const val DRAWABLE_INDEX_BOTTOM = 3
  }
}
