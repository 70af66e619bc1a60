// Stand-in for the loader view library that MyDocLoader extends (its name is kept as the app's
// code gives it): a plain indeterminate progress spinner.
package i.a.a.a

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

open class a(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }
}
