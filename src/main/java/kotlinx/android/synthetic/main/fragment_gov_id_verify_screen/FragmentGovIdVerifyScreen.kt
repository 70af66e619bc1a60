// Written by hand: the views of fragment_gov_id_verify_screen by id, read from a fragment (see
// ../ViewCache.kt).
package kotlinx.android.synthetic.main.fragment_gov_id_verify_screen

import androidx.fragment.app.Fragment
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocToolbar
import kotlinx.android.synthetic.main.cachedView

val Fragment.toolbar: MyDocToolbar get() = requireView().cachedView(R.id.toolbar)
