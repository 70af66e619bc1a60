// Written by hand: the views of layout_my_docs_language_selector by id (see ../ViewCache.kt).
package kotlinx.android.synthetic.main.layout_my_docs_language_selector

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.garlero.mydoc.R
import kotlinx.android.synthetic.main.cachedView

/**
 * Called on any View, each getter looks in that view and its descendants and caches the result on
 * that receiver, so a different receiver in the same layout does its own lookup once.
 */
val View.container: LinearLayout get() = cachedView(R.id.container)
val View.txt_preferred: AppCompatTextView get() = cachedView(R.id.txt_preferred)
val View.txt_flag: AppCompatTextView get() = cachedView(R.id.txt_flag)
val View.txt_lang: AppCompatTextView get() = cachedView(R.id.txt_lang)
val View.divider: View get() = cachedView(R.id.divider)
