// Written by hand: the synthetic accessors of layout fragment_add_gov_id (views of a Fragment),
// which the kotlin-android-extensions plugin would generate.
package kotlinx.android.synthetic.main.fragment_add_gov_id

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.garlero.mydoc.R
import kotlinx.android.synthetic.findCachedViewById

val Fragment.img_vw: AppCompatImageView get() = view!!.findCachedViewById(R.id.img_vw)
