/*
 * Draws an audio-level meter as circles centred on the view's top-right corner: a fixed grey disc
 * of radius 250 px, and, when not muted, a headset icon plus a gradient disc whose radius scales
 * with the meter value. The constructor sets up the paints and the icon, and onSizeChanged builds
 * the gradient shader from the new size. setMeterValue turns an amplitude into a fraction and
 * invalidates, so onDraw repaints with it.
 */
package com.garlero.mydoc.features.home.tabs.video.videocall.opentok

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garlero.mydoc.R

class AudioLevelView : View {


    var mHeadset: Bitmap? = null
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val mPaintGradient = Paint(Paint.ANTI_ALIAS_FLAG)

    val mBounds = Rect()
    var mMute = false
        private set
    var mValue = 0.0f

    var mContext: Context? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Must come before initPaints, which reads mContext with !! for its colour lookups.
        this.mContext = context
        initPaints()
        setIcons(BitmapFactory.decodeResource(resources, R.drawable.ic_headset))
    }

    fun initPaints() {
        mPaint.style = Paint.Style.FILL
        mPaint.color = ContextCompat.getColor(mContext!!, R.color.black_grey)

        mPaintGradient.style = Paint.Style.FILL
        mPaintGradient.color = ContextCompat.getColor(mContext!!, R.color.init_gradient)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width.toFloat(), 0f, 250f, mPaint)
        if (!mMute) {
            mHeadset?.let {
                val imageLeft = width - it.getWidth() - 30
                val imageTop = it.getHeight()*0.3f
                canvas.drawBitmap(it, imageLeft.toFloat(), imageTop, mPaint)
            }
            // The radius is 250 * mValue, so a value of 0.5 draws a 125 px disc over the grey one
            // and over the icon.
            canvas.drawCircle(width.toFloat(), 0f, 250f * mValue, mPaintGradient)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mBounds.set(
            (0f + w * 0.1).toInt(), (0f + h * 0.1).toInt(),
            (w * 0.9).toInt(), (h * 0.9).toInt()
        )
        mPaintGradient.shader = RadialGradient((w / 2).toFloat(), (h / 2).toFloat(),
            (h / 2).toFloat(),
            ContextCompat.getColor(mContext!!, R.color.color0_gradient),
            ContextCompat.getColor(mContext!!, R.color.color1_gradient), Shader.TileMode.CLAMP
        )
    }

    fun setIcons(headset: Bitmap?) {
        this.mHeadset = headset
    }

    fun setMeterValue(value: Float) {
        val dB = 20 * Math.log10(value.toDouble())
        // Maps -40..0 dB onto 0..1. A value of 0.1 gives -20 dB, so mValue is 0.5; a value of 1
        // gives 1.0, and values above 1 give more than 1. A value of 0 gives negative infinity and
        // a negative value gives NaN; both fail the test and yield 0.
        mValue = if (dB > -40) (dB.toFloat() - -40) / 40 else 0.toFloat()
        invalidate()
    }
}
