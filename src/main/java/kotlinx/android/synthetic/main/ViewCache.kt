// Written by hand: the Android Extensions plugin, whose generated view accessors the code imports
// from kotlinx.android.synthetic, does not run on Kotlin 1.9. Like the plugin's cache, an accessor
// looks its view up once by id and keeps it, so the view is still found after its id is changed.
package kotlinx.android.synthetic.main

import android.view.View

@Suppress("UNCHECKED_CAST")
fun <T : View> View.cachedView(id: Int): T =
    (getTag(id) ?: findViewById<T>(id).also { setTag(id, it) }) as T
