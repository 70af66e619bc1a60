package com.garlero.mydoc.base

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * This listener reports the state of a collapsing appBar
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State { EXPANDED, COLLAPSED, IDLE }

    /**
     * Starts as IDLE, so the first in-between offset reports nothing; the first fully expanded or
     * fully collapsed offset does fire.
     */
    private var state: State = State.IDLE

    /**
     * state changed callback
     */
    abstract fun onStateChanged(appBarLayout: AppBarLayout?, newState: State)

    /**
     * The callback fires only when the appBar moves between fully expanded,
     * fully collapsed and anything in between.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // State is remembered, so each of the three states is reported once per transition, not on
        // every offset tick.
        if (offset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED)
            }
            state = State.EXPANDED
        } else if (abs(offset) >= appBarLayout!!.totalScrollRange) {
            // Collapsed once the offset reaches the full scroll range. For example, range 300 and
            // offset -300 gives COLLAPSED. A null appBarLayout throws here when the offset is
            // non-zero.
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED)
            }
            state = State.COLLAPSED
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE)
            }
            state = State.IDLE
        }
    }
}
