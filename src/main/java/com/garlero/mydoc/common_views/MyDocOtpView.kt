/*
 * Subclasses OtpView with only the inflation constructor, which requires non-null attributes here.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.util.AttributeSet
import com.mukesh.OtpView

class MyDocOtpView : OtpView {

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

  }
}
