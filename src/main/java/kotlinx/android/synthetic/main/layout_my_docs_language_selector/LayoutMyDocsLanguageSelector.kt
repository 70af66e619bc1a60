// Written by hand: the synthetic accessors of layout layout_my_docs_language_selector, which the
// kotlin-android-extensions plugin would generate; the custom view that inflates it uses them.
package kotlinx.android.synthetic.main.layout_my_docs_language_selector

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.garlero.mydoc.R
import kotlinx.android.synthetic.findCachedViewById

val View.container: LinearLayout get() = findCachedViewById(R.id.container)

val View.divider: View get() = findCachedViewById(R.id.divider)

val View.txt_preferred: AppCompatTextView get() = findCachedViewById(R.id.txt_preferred)

val View.txt_lang: AppCompatTextView get() = findCachedViewById(R.id.txt_lang)

val View.txt_flag: AppCompatTextView get() = findCachedViewById(R.id.txt_flag)
