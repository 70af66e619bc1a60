/*
 * Subclasses i.a.a.a.a with two constructors taking a context and attributes; the two-argument
 * form passes a default style of 0.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.util.AttributeSet

class MyDocLoader : i.a.a.a.a {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

  }
}
