// Written by hand: the views of mydocs_text_input_layout by id (see ../../ViewCache.kt).
package kotlinx.android.synthetic.main.mydocs_text_input_layout.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.garlero.mydoc.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.main.cachedView

/**
 * Each inflated copy of the layout keeps its own cache on its own root, so several copies on one
 * screen each return their own views when read through their own roots.
 */
val View.txt_input: TextInputLayout get() = cachedView(R.id.txt_input)
val View.edt_txt: TextInputEditText get() = cachedView(R.id.edt_txt)
val View.txt_error: AppCompatTextView get() = cachedView(R.id.txt_error)
