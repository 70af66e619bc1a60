// Written by hand: the synthetic accessors of layout fragment_gov_id_verify_screen (views of a
// Fragment), which the kotlin-android-extensions plugin would generate.
package kotlinx.android.synthetic.main.fragment_gov_id_verify_screen

import androidx.fragment.app.Fragment
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocToolbar
import kotlinx.android.synthetic.findCachedViewById

val Fragment.toolbar: MyDocToolbar get() = view!!.findCachedViewById(R.id.toolbar)
