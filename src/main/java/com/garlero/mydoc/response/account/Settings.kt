/*
 * Holds account settings decoded from JSON by Gson and lets them travel between Android components
 * as a Parcel. Gson fills the nullable properties by their serialized keys, and any key missing
 * from the JSON stays null. writeToParcel flattens the properties in declaration order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together. Nullable Booleans and nested objects carry a leading presence flag so that null
 * survives the round trip.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so an instance can be built with no arguments.
 */
data class Settings (

    @SerializedName("benefits_enabled"     ) var benefitsEnabled     : Boolean?         = null,
    @SerializedName("moh_optin"            ) var mohOptin            : Boolean?         = null,
    @SerializedName("signature"            ) var signature           : List<String>?      = null,
    @SerializedName("in_app_branding_identifier" ) var inAppBrandingIdentifier : String?       = null,
    @SerializedName("check_eligibility"    ) var checkEligibility    : Boolean?         = null,
    @SerializedName("auto_payment_enabled" ) var autoPaymentEnabled  : Boolean?         = null,
    @SerializedName("support_contact"      ) var supportContact      : Any?          = null,
    @SerializedName("disable_emails"       ) var disableEmails       : Boolean?         = null,
    @SerializedName("new_register_design"  ) var newRegisterDesign   : Boolean?         = null,
    @SerializedName("support_email"        ) var supportEmail        : String?       = null,
    @SerializedName("website_url"          ) var websiteUrl          : String?       = null,
    @SerializedName("allow_overbooking"    ) var allowOverbooking    : Boolean?         = null,
    @SerializedName("use_group_logo"       ) var useGroupLogo        : List<String>? = null,
    @SerializedName("in_app_branding"      ) var inAppBranding       : Boolean?         = null,
    @SerializedName("verify_identities"    ) var verifyIdentities    : Boolean?         = null,
    @SerializedName("edocs"                ) var edocs               : Edocs?           = null,
    @SerializedName("care_network"         ) var careNetwork         : CareNetwork?     = null,
    @SerializedName("preferred_onboarding" ) var preferredOnboarding : String?          = null,
    @SerializedName("file_identifier"      ) var fileIdentifier      : String?          = null,
    @SerializedName("message"              ) var message             : String?        = null,
    @SerializedName("target"               ) var target              : String?        = null,
    @SerializedName("access"               ) var access              : Access?           = null,
    @SerializedName("watermarked"          ) var watermarked         : Boolean?         = null

) : Parcelable {
    // Each argument takes the next values from the Parcel, so its position must mirror the write
    // order in writeToParcel. A Boolean reads a flag first: the pair 1,0 gives false, 1,1 gives
    // true, and a lone 0 gives null without a second int being read.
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
        if (parcel.readInt() != 0) Edocs.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) CareNetwork.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Access.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    // Inserting, removing or reordering a step here shifts every later read in the Parcel
    // constructor and corrupts all following properties.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch runs only when the property is null, because the let block ends with a
        // writeInt call that returns Unit, which is never null.
        benefitsEnabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        mohOptin?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // String lists need no presence flag: the Parcel records a null list itself, and
        // createStringArrayList returns it as null again.
        parcel.writeStringList(signature)
        parcel.writeString(inAppBrandingIdentifier)
        checkEligibility?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        autoPaymentEnabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // writeValue records the value's type along with it, so readValue in the constructor can
        // rebuild it; it accepts only types that Parcel knows how to write.
        parcel.writeValue(supportContact)
        disableEmails?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        newRegisterDesign?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(supportEmail)
        parcel.writeString(websiteUrl)
        allowOverbooking?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeStringList(useGroupLogo)
        inAppBranding?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        verifyIdentities?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // A nested object writes the flag 1 and then its own fields, which its createFromParcel
        // must read back completely before the next property here is read.
        edocs?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        careNetwork?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(preferredOnboarding)
        parcel.writeString(fileIdentifier)
        parcel.writeString(message)
        parcel.writeString(target)
        access?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // This is the last entry, so a new property belongs after it and as the matching last
        // argument of the Parcel constructor.
        watermarked?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    // 0 means the flattened data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static CREATOR field to rebuild a Settings, and naming the companion
    // CREATOR gives the class that field.
    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel): Settings {
            return Settings(parcel)
        }

        /**
         * Used when a Parcel rebuilds an array of Settings; the slots start null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }
}
