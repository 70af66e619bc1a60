// Written by hand: the views of fragment_add_gov_id by id, read from a fragment (see ../ViewCache.kt).
package kotlinx.android.synthetic.main.fragment_add_gov_id

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.garlero.mydoc.R
import kotlinx.android.synthetic.main.cachedView

val Fragment.img_vw: AppCompatImageView get() = requireView().cachedView(R.id.img_vw)
