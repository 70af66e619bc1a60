/*
 * Works out which patient registration fields to show, using completeness checks on a shared
 * IdentityVerificationViewModel. That view model must be set through setIdVerificationViewModel
 * before refreshFieldVisibilities is called, because every update method unwraps it with !!. Each
 * visibility LiveData is set to GONE when its check passes and VISIBLE otherwise, and
 * isOnlyBirthdateVisible reads those values back. populateAccountDetails copies stored account
 * info and the first address into the shared profileModel. The remaining methods prepare
 * government ID entry: a list of country names from missing requirements, and a GovIdVerifyPojo
 * whose strings are filled in by placeholder replacement.
 */
package com.garlero.mydoc.features.idverification.personaldetails

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.features.home.editprofile.gov.add.GovIdVerifyPojo
import com.garlero.mydoc.features.idverification.IdentityVerificationViewModel
import com.garlero.mydoc.response.CountryRequirement
import io.reactivex.rxjava3.core.Observable

class PatientRegistrationViewModel : ScreenViewModel() {

    private var idVerificationViewModel: IdentityVerificationViewModel? = null

    /**
     * Each visibility field holds View.GONE or View.VISIBLE once an update has posted to it, and
     * null before that.
     */
    val countryFieldVisibility = MutableLiveData<Int>()

    val genderFieldVisibility = MutableLiveData<Int>()

    val addressFieldVisibility = MutableLiveData<Int>()

    val nameFieldVisibility = MutableLiveData<Int>()

    val birthdateFieldVisibility = MutableLiveData<Int>()

    private fun updateBirthdateVisibility() {
        // The ?. followed by !! throws NullPointerException when no view model has been set.
        val isBirthdateComplete = idVerificationViewModel?.isIdentityDocsCompleteValue()!!
        // postValue applies the value later on the main thread, so reading .value straight after a
        // refresh can still return the previous value.
        birthdateFieldVisibility.postValue(if (isBirthdateComplete) View.GONE else View.VISIBLE)
    }

    private fun updateCountryVisibility() {
        val isCompleted = idVerificationViewModel?.isAddressComplete()!!
        countryFieldVisibility.postValue(if (isCompleted) View.GONE else View.VISIBLE)
    }

    private fun updateNameVisibility() {
        val isCompleted = idVerificationViewModel?.isNameComplete()!!
        nameFieldVisibility.postValue(if (isCompleted) View.GONE else View.VISIBLE)
    }

    private fun updateAddressVisibility() {
        val isCompleted = idVerificationViewModel?.isBirthdateComplete()!!
        addressFieldVisibility.postValue(if (isCompleted) View.GONE else View.VISIBLE)
    }

    private fun updateGenderVisibility() {
        val isCompleted = idVerificationViewModel?.isGenderComplete()!!
        genderFieldVisibility.postValue(if (isCompleted) View.GONE else View.VISIBLE)
    }

    /**
     * Passing null is accepted here, but it makes every later visibility update throw.
     */
    fun setIdVerificationViewModel(idVerificationViewModel: IdentityVerificationViewModel?) {
        this.idVerificationViewModel = idVerificationViewModel
    }

    fun refreshFieldVisibilities() {
        updateCountryVisibility()
        updateGenderVisibility()
        updateAddressVisibility()
        updateNameVisibility()
        updateBirthdateVisibility()
    }

    fun populateAccountDetails() {
        // Each line reads the account details again; if the details or accountInfo are null, null
        // is written over any existing profile value.
        idVerificationViewModel?.profileModel?.firstName = MyDocApplication.appComponent.accountManager().getAccountDetails()?.accountInfo?.firstName
        idVerificationViewModel?.profileModel?.lastName = MyDocApplication.appComponent.accountManager().getAccountDetails()?.accountInfo?.lastName
        idVerificationViewModel?.profileModel?.gender = MyDocApplication.appComponent.accountManager().getAccountDetails()?.accountInfo?.gender
        idVerificationViewModel?.profileModel?.dob = MyDocApplication.appComponent.accountManager().getAccountDetails()?.accountInfo?.birthdate

        MyDocApplication.appComponent.accountManager().getAccountDetails()?.data?.addresses?.let { addresses ->
            if (addresses.isEmpty()) {
                // This return leaves populateAccountDetails entirely, after name, gender and
                // birthdate have already been copied.
                return
            }
            // Only the first address is used, and a null first entry leaves every address field
            // unchanged.
            addresses.get(0)?.let { address ->
                if (!TextUtils.isEmpty(address.city)) {
                    idVerificationViewModel?.profileModel?.city = address.city
                }
                if (!TextUtils.isEmpty(address.state)) {
                    idVerificationViewModel?.profileModel?.state = address.state
                }
                if (!TextUtils.isEmpty(address.country)) {
                    idVerificationViewModel?.profileModel?.country = address.country
                }
                if (!TextUtils.isEmpty(address.zipcode)) {
                    idVerificationViewModel?.profileModel?.postal = address.zipcode
                }
                if (!TextUtils.isEmpty(address.street)) {
                    idVerificationViewModel?.profileModel?.street = address.street
                }
            }
        }
    }

    fun getCountryNames(): java.util.ArrayList<String> {
        // fromIterable throws on a null source, which happens when the view model or its list is
        // null. blockingGet returns at once because the source is a plain list. For example,
        // requirements named A then B give [A, B].
        return Observable.fromIterable(idVerificationViewModel?.getMissingCountryRequirements())
                .map { it.name }
                .toList()
                .blockingGet() as java.util.ArrayList<String>

    }

    fun buildGovIdEntryForm(text: String,
                            requirement: CountryRequirement?): GovIdVerifyPojo {
        val govIdVerifyPojo = GovIdVerifyPojo()
        // The requirement's name replaces both the country placeholder and the idType placeholder.
        // So a title containing both placeholders, with name X, shows X in both places. A null
        // requirement or name throws at !!.
        val textHeader1 = MyDocApplication.appComponent.stringProvider().getString(R.string.verify_identity_instruction_title)
                .replace(MyDocApplication.appComponent.getApplicationContext()
                        .getString(R.string.replace_country), requirement?.name!!)
                .replace(MyDocApplication.appComponent.getApplicationContext()
                        .getString(R.string.replace_idType), requirement.name!!)
        govIdVerifyPojo.toolbarTitle = MyDocApplication.appComponent.stringProvider().getString(R.string.verify_identity_screen_title)
        govIdVerifyPojo.textHeader1 = textHeader1
        // The button text replaces only the idType placeholder, again with the requirement's name.
        govIdVerifyPojo.textPositiveBtn = MyDocApplication.appComponent.stringProvider().getString(R.string.verify_identity_button_title)
                .replace(MyDocApplication.appComponent.getApplicationContext()
                        .getString(R.string.replace_idType), requirement.name!!)
        govIdVerifyPojo.textNegativeBtn = MyDocApplication.appComponent.getApplicationContext().getString(R.string.may_be_later)
        // The entered text is stored unchanged as the identity number.
        govIdVerifyPojo.identityNumber = text
        govIdVerifyPojo.countryRequirement = requirement
        return govIdVerifyPojo
    }

    /**
     * Only Birthdate is visible
     */
    fun isOnlyBirthdateVisible(): Boolean {

        // True only when the other four fields hold GONE and birthdate holds VISIBLE. A field that
        // was never posted holds null, which matches neither value, so the result is false.
        return (countryFieldVisibility.value == View.GONE &&
                nameFieldVisibility.value == View.GONE &&
                genderFieldVisibility.value == View.GONE &&
                addressFieldVisibility.value == View.GONE &&
                //Only Birthdate field visible
                (birthdateFieldVisibility.value == View.VISIBLE)
                )
    }
}
