package com.garlero.mydoc.features.home.editprofile.gov.add

import com.garlero.mydoc.response.CountryRequirement
import io.reactivex.rxjava3.functions.Predicate

// Keeps only requirements whose role id is 2
object RequirementRoleFilter : Predicate<CountryRequirement> {
    /**
     * A null role id is dropped as well.
     */
    override fun test(t: CountryRequirement): Boolean {
        return t.role_id != null && t.role_id == 2
    }
}
