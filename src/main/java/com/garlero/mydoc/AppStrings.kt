package com.garlero.mydoc

/**
 * Texts of the app's string resources that are read where no screen's context is at hand.
 */
object AppStrings {
    /**
     * The app's name, the title of a notification that has no subject of its own.
     */
    fun getTagline(): String = MyDocApplication.appComponent.getApplication().getString(R.string.app_name)
}
