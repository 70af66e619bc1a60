/*
 * Circular countdown button. It reads its max and starting seconds from layout attributes, and a
 * tap while stopped starts a one-second CountDownTimer. Each tick writes the remaining whole
 * seconds into the progress bar and a localized countdown text. On finish the bar goes to zero,
 * the call-button text is shown, the state returns to STOPPED and the listener's onStop runs. The
 * state field makes start() a no-op while running, and stop() cancels the timer without reaching
 * onStop.
 */
package com.garlero.mydoc.common_views

import android.content.Context
import android.content.res.TypedArray
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.StyledFrameLayout

class MyDocTimerProgressBar(context: Context, attributeSet: AttributeSet) :
    StyledFrameLayout(context, attributeSet) {

    private enum class TimerState {
        STARTED,
        STOPPED
    }

    interface TimerListener {
        fun onStart()
        /**
         * The default tap handler runs onCallClicked and then onFinish, so a listener that
         * overrides only those two names still receives the tap; this onFinish is unrelated to the
         * CountDownTimer's onFinish.
         */
        fun onClick() { onCallClicked(); onFinish() }
        fun onStop()

        // The tap on the stopped timer, under the names the OTP screens give it.
        fun onCallClicked() {}
        fun onFinish() {}
    }

    /**
     * JvmName renames the generated setter because it would otherwise share the JVM signature of
     * setListener(TimerListener), since nullability is not part of the signature.
     */
    @set:JvmName("listenerTo") var listener: TimerListener? = null
    private var timer: CountDownTimer? = null
    /**
     * Starting in STOPPED lets the first tap or start() call run the timer.
     */
    private var state = TimerState.STOPPED
    private var duration: Long = 0L
    private var seconds: Int = 0

    override fun getLayoutResId(): Int = R.layout.mydocs_timer_progress_bar

    override fun getStyleable(): IntArray = R.styleable.my_docs_timer_progress_bar_attr

    override fun applyAttributes(typedArray: TypedArray) {
        // Index 0 and 1 are positions in the styleable array; both default to 30 when the
        // attribute is absent.
        val max =
            typedArray.getInteger(0, 30)
        seconds =
            typedArray.getInteger(1, 30)
        // Converted to milliseconds for CountDownTimer, for example 30 seconds gives 30000.
        duration = (seconds * 1000).toLong()

        setMax(max)
        // The bar starts full only when seconds equals max, for example 30 of 30.
        setProgress(seconds)
        // A tap while running is ignored. onClick fires before start(), so the listener sees the
        // click before onStart.
        setOnClickListener {
            if (state == TimerState.STOPPED) {
                listener?.onClick()
                start()
            }
        }
    }

    fun setListener(listener: TimerListener) {
        this.listener = listener
    }

    private fun startTimer() {
        timer = object : CountDownTimer(duration, 1000) {
            override fun onFinish() {
                val progressBar = getCachedView(R.id.progressBarCircle) as ProgressBar
                progressBar.progress = 0

                val textView = getCachedView(R.id.timer_text) as AppCompatTextView
                textView.text = MyDocApplication.instance.getSettings().getLocalizedString(R.string.get_verification_call_button_title)

                // The state is reset before onStop so that a listener calling start() from onStop
                // can restart the countdown.
                state = TimerState.STOPPED
                listener?.onStop()
            }

            override fun onTick(millisUntilFinished: Long) {
                val countDownTitle = MyDocApplication.instance.getSettings().getLocalizedContext().getString(R.string.get_verification_countdown_button_title)

                // Integer division truncates, so a tick at 29400 ms shows 29.
                val seconds = millisUntilFinished / 1000
                val secondsTimer = resources.getString(R.string.replace_time_keyword)
                // The placeholder token from resources is replaced by the number in the localized
                // title.
                val txt = countDownTitle.replace(secondsTimer, seconds.toString())

                val textView = getCachedView(R.id.timer_text) as AppCompatTextView
                textView.text = txt

                val progressBar = getCachedView(R.id.progressBarCircle) as ProgressBar
                val intTicks = seconds.toInt()
                progressBar.progress = intTicks
            }
        }.start()
        // This runs after the timer has started, and after the listener's onClick when the start
        // came from a tap.
        listener?.onStart()
    }

    private fun cancelTimer() {
        timer?.cancel()
    }

    fun start() {
        if (state == TimerState.STOPPED) {
            state = TimerState.STARTED
            startTimer()
        }
    }

    /**
     * The text and bar keep the values of the last tick, and onStop is not called.
     */
    fun stop() {
        state = TimerState.STOPPED
        cancelTimer()
    }

    fun setMax(max: Int) {
        val progressBar = getCachedView(R.id.progressBarCircle) as ProgressBar
        progressBar.max = max
    }

    fun setProgress(progress: Int) {
        val progressBar = getCachedView(R.id.progressBarCircle) as ProgressBar
        progressBar.progress = progress
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The map is created on first use; each id is looked up once and later calls reuse the stored
     * view.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(viewId) { findViewById(viewId) }
    }
}
