/*
 * Keeps only identities whose group_identity_id is 0; ProfileViewModel.loadGovtIds applies it
 * before mapping identities to rows.
 */
package com.garlero.mydoc.features.home.profile.model

import com.garlero.mydoc.response.profile_by_account_id.Identity
import io.reactivex.rxjava3.functions.Predicate

object IndividualIdentityFilter : Predicate<Identity> {
    override fun test(identity: Identity): Boolean {
        return identity.group_identity_id == 0
    }
}
