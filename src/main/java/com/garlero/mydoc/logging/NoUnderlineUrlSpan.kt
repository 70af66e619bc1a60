/*
 * A link span drawn with URLSpan's default styling, then with its underline switched off.
 */
package com.garlero.mydoc.logging

import android.text.TextPaint
import android.text.style.URLSpan

class NoUnderlineUrlSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(p_DrawState: TextPaint) {
        super.updateDrawState(p_DrawState)
        p_DrawState.isUnderlineText = false
    }
}
