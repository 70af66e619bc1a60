// Written by hand: the kotlin-android-extensions plugin, which generates the synthetic view
// accessors, does not run on Kotlin 1.9. Its accessors keep each view they find in a cache on
// the container; these keep it in the container's tags, under the view's own id.
package kotlinx.android.synthetic

import android.view.View

/** Finds the view with this id under the container once, then returns the kept view. */
@Suppress("UNCHECKED_CAST")
fun <T : View> View.findCachedViewById(id: Int): T {
    (getTag(id) as? View)?.let { return it as T }
    val view = findViewById<T>(id)
    setTag(id, view)
    return view
}
