/*
 * Holds the government ID form's country name, ID type and ID name as a bindable model; each
 * setter stores the value and notifies its BR field so bound views refresh.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.garlero.mydoc.BR

/**
 * Equality and copy work on the private constructor fields behind the properties.
 */
data class AddGovIdModel (private var _countryName: CharSequence,
                          private var _idType: CharSequence,
                          private var _idName: CharSequence
) : BaseObservable() {

    @get:Bindable
    var countryName: CharSequence
        get() = _countryName
        set(value) {
            _countryName = value
            notifyPropertyChanged(BR.countryName)
        }


    @get:Bindable
    var idType: CharSequence
        get() = _idType
        set(value) {
            _idType = value
            notifyPropertyChanged(BR.idType)
        }

    @get:Bindable
    var idName: CharSequence
        get() = _idName
        set(value) {
            _idName = value
            notifyPropertyChanged(BR.idName)
        }


}
