package com.garlero.mydoc.logging

/**
 * Enum to describe states within the UI
 */
enum class ViewState {
    /**
     * These three are the only states, so a when over ViewState needs exactly these branches.
     */
    RENDER,
    LOADING,
    ERROR
}
