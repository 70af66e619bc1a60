/*
 * Holds the editable profile form state for Android data binding. Each text field lives in a
 * private constructor parameter and is exposed through a @Bindable property. That property's
 * setter stores the value and then notifies its generated BR id, so bound views refresh. The
 * fields after the text ones (account id, date-of-birth Calendar, weight and height arrays with
 * units, and two update flags) are plain properties that notify nothing when changed. Because it
 * is a data class, the generated copy, equals, hashCode and toString use only the constructor
 * parameters, which include the private backing fields and those plain properties.
 */
package com.garlero.mydoc.features.home.profile.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.garlero.mydoc.BR
import java.util.Calendar

/**
 * @file: ProfileDetailsModel.kt
 * @description: ProfileDetailsModel Model
 **/

data class ProfileDetailsModel(
    private var _firstName: CharSequence? = null,
    private var _lastName: CharSequence? = null,
    private var _gender: CharSequence? = null,
    private var _address: CharSequence? = null,
    private var _mobile_prefix: CharSequence? = null,
    private var _contact: CharSequence? = null,
    private var _medicalCondition: CharSequence? = null,
    private var _medication: CharSequence? = null,
    private var _allergies: CharSequence? = null,
    private var _weight: CharSequence? = null,
    private var _height: CharSequence? = null,
    private var _bmi: CharSequence? = null,
    private var _bloodType: CharSequence? = null,
    private var _dob: CharSequence? = null,
    private var _country: CharSequence? = null,
    private var _street: CharSequence? = null,
    private var _city: CharSequence? = null,
    private var _state: CharSequence? = null,
    private var _postal: CharSequence? = null,
    private var _preferredTimezone: CharSequence? = null,
    var accountId: Int? = -1,
    var dobCalendar: Calendar? = null,
    var weightArray: DoubleArray?=null,
    var weightUnits: String?=null,
    var heightArray: DoubleArray?=null,
    var heightUnits: String?=null,
    var isMedicationAlreadyUpdated: Boolean? = false,
    var isMedicalConditionAlreadyUpdated: Boolean? = false
) : BaseObservable() {

    /**
     * The getter annotation registers firstName with the data binding compiler, which generates
     * the BR.firstName id used below; every property in this class follows the same
     * get-backing-field, set-then-notify pattern.
     */
    @get:Bindable
    var firstName: CharSequence?
        get() = _firstName
        set(value) {
            _firstName = value
            // Notification runs after the store, so an observer that reads firstName in response
            // sees the new value; it fires on every assignment, even when the value is unchanged.
            notifyPropertyChanged(BR.firstName)
        }

    @get:Bindable
    var lastName: CharSequence?
        get() = _lastName
        set(value) {
            _lastName = value
            notifyPropertyChanged(BR.lastName)

        }

    @get:Bindable
    var gender: CharSequence?
        get() = _gender
        set(value) {
            _gender = value
            notifyPropertyChanged(BR.gender)

        }

    @get:Bindable
    var address: CharSequence?
        get() = _address
        set(value) {
            _address = value
            notifyPropertyChanged(BR.address)

        }

    /**
     * The binding id comes from this property's name, so BR.mobilePrefix is notified even though
     * the backing field is named _mobile_prefix.
     */
    @get:Bindable
    var mobilePrefix:CharSequence?
        get() = _mobile_prefix
        set(value) {
            _mobile_prefix = value
            notifyPropertyChanged(BR.mobilePrefix)
        }



    @get:Bindable
    var contact: CharSequence?
        get() = _contact
        set(value) {
            _contact = value
            notifyPropertyChanged(BR.contact)

        }

    @get:Bindable
    var medicalCondition: CharSequence?
        get() = _medicalCondition
        set(value) {
            _medicalCondition = value
            notifyPropertyChanged(BR.medicalCondition)

        }

    @get:Bindable
    var medication: CharSequence?
        get() = _medication
        set(value) {
            _medication = value
            notifyPropertyChanged(BR.medication)

        }

    @get:Bindable
    var allergies: CharSequence?
        get() = _allergies
        set(value) {
            _allergies = value
            notifyPropertyChanged(BR.allergies)

        }

    /**
     * Weight is held here as display text; weightArray and weightUnits are separate plain fields,
     * and setting this text leaves them and bmi untouched.
     */
    @get:Bindable
    var weight: CharSequence?
        get() = _weight
        set(value) {
            _weight = value
            notifyPropertyChanged(BR.weight)

        }

    @get:Bindable
    var height: CharSequence?
        get() = _height
        set(value) {
            _height = value
            notifyPropertyChanged(BR.height)

        }

    /**
     * The value is only stored; nothing in this class derives it from weight or height, so it
     * changes only when assigned.
     */
    @get:Bindable
    var bmi: CharSequence?
        get() = _bmi
        set(value) {
            _bmi = value
            notifyPropertyChanged(BR.bmi)

        }

    @get:Bindable
    var bloodType: CharSequence?
        get() = _bloodType
        set(value) {
            _bloodType = value
            notifyPropertyChanged(BR.bloodType)

        }

    /**
     * The date of birth is kept twice: as this text and as the plain dobCalendar field. Changing
     * one leaves the other as it was, and only this one notifies.
     */
    @get:Bindable
    var dob: CharSequence?
        get() = _dob
        set(value) {
            _dob = value
            notifyPropertyChanged(BR.dob)
        }

    @get:Bindable
    var country: CharSequence?
        get() = _country
        set(value) {
            _country = value
            notifyPropertyChanged(BR.country)

        }

    @get:Bindable
    var street: CharSequence?
        get() = _street
        set(value) {
            _street = value
            notifyPropertyChanged(BR.street)

        }

    @get:Bindable
    var city: CharSequence?
        get() = _city
        set(value) {
            _city = value
            notifyPropertyChanged(BR.city)

        }

    @get:Bindable
    var state: CharSequence?
        get() = _state
        set(value) {
            _state = value
            notifyPropertyChanged(BR.state)

        }

    @get:Bindable
    var postal: CharSequence?
        get() = _postal
        set(value) {
            _postal = value
            notifyPropertyChanged(BR.postal)

        }

    @get:Bindable
    var preferredTimezone: CharSequence?
        get() = _preferredTimezone
        set(value) {
            _preferredTimezone = value
            // As with every setter here, assigning a private backing field directly, or creating
            // an instance through the constructor or copy, stores values without any notification.
            notifyPropertyChanged(BR.preferredTimezone)

        }

}
