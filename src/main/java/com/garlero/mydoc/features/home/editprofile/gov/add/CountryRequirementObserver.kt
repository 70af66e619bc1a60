/*
 * A single shared observer for country requirement responses; receiving any value, including null,
 * has no effect.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import androidx.lifecycle.Observer

import com.garlero.mydoc.response.CountryRequirementResponse

object CountryRequirementObserver : Observer<CountryRequirementResponse?> {
    override fun onChanged(countryRequirementResponse: CountryRequirementResponse?) {

    }
}
