/*
 * RxJava error consumer for the country lookup in GovIdAddViewModel; it logs the error message
 * locally and sends it to the crash reporter, both under the view model's TAG.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.functions.Consumer

object CountryIdErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.logError(GovIdAddViewModel.TAG, t.message)
        MyDocApplication.appComponent.getCrashReporter()
            .log(GovIdAddViewModel.TAG + " :fetchCountryIdByCountryName()  " + t.message)
    }
}
