/*
 * Callbacks for text and focus changes of an input field.
 */
package com.garlero.mydoc.common_views

interface TextInputListener {
  fun onTextChanged(text: String)
  fun onFocusChanged(hasFocus: Boolean)
}
