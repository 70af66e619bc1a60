/*
 * Turns one emergency contact into a ProfileItemModel row, and
 * ProfileViewModel.mapEmergencyContacts applies it to each contact. The contact string fills both
 * description and oldContact, and verified is left null.
 */
package com.garlero.mydoc.features.home.profile.model

import com.garlero.mydoc.response.profile_by_account_id.EmergencyContact
import io.reactivex.rxjava3.functions.Function

object EmergencyContactMapper : Function<EmergencyContact, ProfileItemModel> {
    override fun apply(emergencyContact: EmergencyContact): ProfileItemModel =
        ProfileItemModel(
            profileId = emergencyContact.id,
            title = emergencyContact.name,
            description = emergencyContact.contact,
            verified = null,
            oldContact = emergencyContact.contact
        )
}
