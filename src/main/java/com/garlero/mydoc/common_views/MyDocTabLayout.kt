package com.garlero.mydoc.common_views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.garlero.mydoc.R
import com.google.android.material.tabs.TabLayout

class MyDocTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private var autoSizeMin = 0
    private var autoSizeMax = 0
    private var autoSizeStep = 0

    init {
        loadAutoSizeDimens()
    }

    /**
     * Read once at construction and applied to each label later set through setTabItem.
     */
    private fun loadAutoSizeDimens() {
        context.resources.run {
            autoSizeMin = getDimensionPixelSize(R.dimen.SP_2)
            autoSizeMax = getDimensionPixelSize(R.dimen.SP_12)
            autoSizeStep = getDimensionPixelSize(R.dimen.SP_1)
        }
    }

    /**
     * Sets tab item configurations.
     * @param position tab position.
     * @param label tab label.
     * @param icon tab icon.
     * @param labelPosition index of the label view among the children of the tab view.
     */
    @SuppressLint("RestrictedApi")
    fun setTabItem(position: Int, label: String?, icon: Drawable?, labelPosition: Int) {

        // A position with no tab is ignored silently.
        getTabAt(position) ?: return

        getTabAt(position)?.text = label

        getTabAt(position)?.icon = icon

        // labelPosition must point at an AppCompatTextView child. A missing child or any other
        // view type makes the cast throw.
        val labelView = getTabAt(position)?.view?.getChildAt(labelPosition)
        // turn label into auto fit text view
        (labelView as AppCompatTextView).setAutoSizeTextTypeUniformWithConfiguration(autoSizeMin, autoSizeMax, autoSizeStep, TypedValue.COMPLEX_UNIT_PX)
    }

    /**
     * Shows a badge on the tab.
     * @param position tab position.
     * @param number number of notifications.
     * Passing negative or 0 number would remove the badge.
     */
    fun setBadgeCount(position: Int, number: Int) {
        getTabAt(position) ?: return
        // The count only decides whether the badge is shown or removed. No number is put on the
        // badge.
        if(number <= 0){
            getTabAt(position)?.removeBadge()
            return
        }
        val orCreateBadge = getTabAt(position)?.orCreateBadge
        orCreateBadge!!.isVisible = true
    }

    /**
     * Sets label.
     * @param position tab position.
     * @param text tab label.
     */
    fun setTabText(position: Int, text: String) {
        // Out-of-range positions are ignored instead of throwing.
        getTabAt(position) ?: return
        getTabAt(position)?.text = text
    }

    // The same as setTabText, under the name a screen calls.
    fun setTabTitle(position: Int, text: String) = setTabText(position, text)
}
