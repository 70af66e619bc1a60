/*
 * Carries a View visibility constant; BaseScreen shows the loader only for VISIBLE.
 */
package com.garlero.mydoc.base

data class ProgressModel(val visibility: Int)
