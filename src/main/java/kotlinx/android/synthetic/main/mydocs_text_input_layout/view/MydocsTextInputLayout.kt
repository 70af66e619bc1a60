// Written by hand: the synthetic accessors of layout mydocs_text_input_layout (views of a View),
// which the kotlin-android-extensions plugin would generate.
package kotlinx.android.synthetic.main.mydocs_text_input_layout.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.garlero.mydoc.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.findCachedViewById

val View.txt_input: TextInputLayout get() = findCachedViewById(R.id.txt_input)

val View.edt_txt: TextInputEditText get() = findCachedViewById(R.id.edt_txt)

val View.txt_error: AppCompatTextView get() = findCachedViewById(R.id.txt_error)
