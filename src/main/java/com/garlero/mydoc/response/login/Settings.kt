/*
 * Holds a settings object decoded from JSON, where each SerializedName key maps a snake_case JSON
 * field onto a nullable property, and lets it be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and format, because a Parcel is read back in sequence with no field names. The CREATOR companion
 * exposes that constructor to the Parcelable machinery. Nullable booleans and nested objects get a
 * leading presence int, so null survives the round trip.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.response.account.Access
import com.garlero.mydoc.response.account.Edocs
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor and callers
 * can set only the fields they need.
 */
data class Settings(
    @SerializedName("benefits_enabled")
    val benefitsEnabled: Boolean? = null,
    @SerializedName("moh_optin")
    val mohOptin: Boolean? = null,
    @SerializedName("signature")
    val signature: List<String>? = null,
    @SerializedName("in_app_branding_identifier")
    val inAppBrandingIdentifier: String? = null,
    @SerializedName("check_eligibility")
    val checkEligibility: Boolean? = null,
    @SerializedName("auto_payment_enabled")
    val autoPaymentEnabled: Boolean? = null,
    @SerializedName("support_contact")
    val supportContact: Any? = null,
    @SerializedName("disable_emails")
    val disableEmails: Boolean? = null,
    @SerializedName("new_register_design")
    val newRegisterDesign: Boolean? = null,
    @SerializedName("support_email")
    val supportEmail: String? = null,
    @SerializedName("website_url")
    val websiteUrl: String? = null,
    @SerializedName("allow_overbooking")
    val allowOverbooking: Boolean? = null,
    @SerializedName("use_group_logo")
    val useGroupLogo: List<String>? = null,
    @SerializedName("in_app_branding")
    val inAppBranding: Boolean? = null,
    @SerializedName("verify_identities")
    val verifyIdentities: Boolean? = null,
    @SerializedName("edocs")
    val edocs: Edocs? = null,
    @SerializedName("care_network")
    val careNetwork: CareNetwork? = null,
    @SerializedName("preferred_onboarding")
    val preferredOnboarding: String? = null,
    @SerializedName("file_identifier")
    val fileIdentifier: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("target")
    val target: String? = null,
    @SerializedName("access")
    val access: Access? = null,
    @SerializedName("watermarked")
    val watermarked: Boolean? = null
) : Parcelable {
    // Reads values in the exact order writeToParcel wrote them. Each Boolean? takes a flag int
    // and, only when that flag is nonzero, a value int: true is read as 1,1, false as 1,0 and null
    // as a single 0. Edocs and Access are rebuilt through their CREATOR objects and CareNetwork
    // through parcelableCreator, each only after a nonzero flag. A field added to one method but
    // not the other shifts every later read.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readValue(Any::class.java.classLoader),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) Edocs.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcelableCreator<CareNetwork>().createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Access.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    // Mirrors the secondary constructor field by field. Any reordering here must be repeated
    // there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The null check lets the smart cast to Boolean work on the next lines and decides between
        // writing two ints or one.
        if (benefitsEnabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (benefitsEnabled) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (mohOptin != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (mohOptin) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeStringList handles a null list itself and createStringArrayList reads it back as
        // null, so no presence flag is written for lists.
        parcel.writeStringList(signature)
        parcel.writeString(inAppBrandingIdentifier)
        if (checkEligibility != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (checkEligibility) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (autoPaymentEnabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (autoPaymentEnabled) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // supportContact is typed Any?, so writeValue stores a type tag before the value and
        // readValue uses that tag to rebuild it. No separate flag is needed.
        parcel.writeValue(supportContact)
        if (disableEmails != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (disableEmails) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (newRegisterDesign != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (newRegisterDesign) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(supportEmail)
        parcel.writeString(websiteUrl)
        if (allowOverbooking != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (allowOverbooking) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(useGroupLogo)
        if (inAppBranding != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (inAppBranding) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (verifyIdentities != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (verifyIdentities) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (edocs != null) {
            parcel.writeInt(1)
            // The nested object writes its own fields inline right after the flag, so its reader
            // must consume exactly what it writes here.
            edocs.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (careNetwork != null) {
            parcel.writeInt(1)
            careNetwork.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(preferredOnboarding)
        parcel.writeString(fileIdentifier)
        parcel.writeString(message)
        parcel.writeString(target)
        if (access != null) {
            parcel.writeInt(1)
            access.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // watermarked is written last and read as the constructor's last argument. Appended fields
        // must go after it in both places.
        if (watermarked != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (watermarked) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }
    // Android finds the creator through a static field named CREATOR, which this named companion
    // object provides.
    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel): Settings {
            return Settings(parcel)
        }

        /**
         * Used when an array of Settings is unparceled. Slots start as null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }

}
