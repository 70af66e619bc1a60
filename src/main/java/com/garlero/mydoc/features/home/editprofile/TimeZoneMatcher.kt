package com.garlero.mydoc.features.home.editprofile

import io.reactivex.rxjava3.functions.Predicate
import java.util.LinkedList

/** Accepts the index whose list entry equals the profile's preferred time zone. */
internal class TimeZoneMatcher(
    private val list: LinkedList<String>,
    private val fragment: EditProfileFragment
) : Predicate<Int?> {
    /**
     * A null index throws. The comparison ignores case. A null time zone becomes the text "null"
     * before comparing.
     */
    @Throws(Exception::class)
    override fun test(index: Int?): Boolean {
        return list[(index)!!].equals(
            fragment.editProfileViewModel.profileModel?.preferredTimezone.toString(), true
        )
    }
}
