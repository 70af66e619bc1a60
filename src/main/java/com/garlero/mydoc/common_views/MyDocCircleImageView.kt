/*
 * Circular image view that loads a remote avatar through the application's shared Picasso
 * instance. It shows a placeholder until the image arrives and scales the result to the view's
 * size. The two constructors only forward to CircleImageView, and the two-argument form uses a
 * default style of 0.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.util.AttributeSet
import com.garlero.mydoc.MyDocApplication
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class MyDocCircleImageView : CircleImageView {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

  }

  /**
   * Requests avatar at HIGH priority straight into this view; placeHolder is handed to placeholder().
   */
  fun loadAvatar(avatar: String?, placeHolder: Int) {
    // fit() needs the view's measured size, so Picasso waits until layout before it decodes and
    // sets the image.
    MyDocApplication.getInstance().getPicasso().load(avatar)
      .placeholder(placeHolder)
      .fit()
      .priority(Picasso.Priority.HIGH)
      .into(this)
  }
}
