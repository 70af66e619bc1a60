/*
 * Error consumer for the country lookup in ProfileViewModel.setCountry. It logs the failure under
 * the view model's tag and reports a line that includes the country name that was looked up.
 */
package com.garlero.mydoc.features.home.profile.model

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.functions.Consumer

class SetCountryErrorHandler(private val country: String) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.logError(ProfileViewModel.getTag(),throwable.message)
        MyDocApplication.appComponent.errorReporter.log("${ProfileViewModel.getTag()} : setCountry() : $country : ${throwable.message}")
    }
}
