/*
 * Holds the state of the verification flow: which details the patient already has, which ones the
 * group still needs, and the personal values entered so far, with defaults that treat every item
 * as needed. The model is passed between Android components as a Parcelable. writeToParcel
 * flattens every property in declaration order, and the parcel constructor reads them back in
 * exactly that order. The CREATOR field, backed by ModelCreator, is the entry point Android uses
 * to rebuild an instance. Any property added, removed or reordered must therefore change the
 * writer, the reader and toString together.
 */
package com.garlero.mydoc.features.idverification

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.response.grouprequirement.RequirementResponse
import com.garlero.mydoc.response.patientgroup.GroupFeature
import java.util.Date

/**
 * Model which holds data for the verification module
 */
@Suppress("JoinDeclarationAndAssignment")
data class VerificationModel(
        var mRequirementResponse: RequirementResponse? = null,
        var mGroupFeature: GroupFeature? = null,
        var mGroupId: Int? = 0,
        var isNameDetailsAvailable: Boolean? = false,
        var isAddressDetailsAvailable: Boolean? = false,
        var isHaveContact: Boolean? = false,
        var isRequirementsThere: Boolean? = false,
        var hasEmergencyContacts: Boolean? = false,
        var hasAllergies: Boolean? = false,
        var idAvailable: Boolean? = true,
        var needsAllergies: Boolean? = true,
        var needToAddEmergencyContacts: Boolean? = true,
        var needName: Boolean? = true,
        var needBirthDate: Boolean? = true,
        var needAddress: Boolean? = true,
        var needGender: Boolean? = true,
        var needMedicalCondition: Boolean? = true,
        var needMedication: Boolean? = true,
        var needIdentity: Boolean? = true,
        var firstName: String? = null,
        var lastName: String? = null,
        var dob: Date? = null,
        var allergy: String? = null,
        var address: String? = null,
        var gender: String? = null
) : Parcelable {


    /**
     * Rebuilds the model by reading values in the same sequence writeToParcel wrote them. Every
     * nullable non-string property is preceded by a presence int: 0 means null, and anything else
     * means the value follows. For example, mGroupId = 5 is read as 1 then 5. The two nested
     * objects use their own CREATORs, so they must consume exactly the bytes their writeToParcel
     * produced, or every later field shifts.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) RequirementResponse.CREATOR.createFromParcel(parcel)
            else null,
            if (parcel.readInt() != 0) GroupFeature.CREATOR.createFromParcel(parcel)
            else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    /**
     * Writes the two nested objects, then mGroupId, then the 16 Boolean flags, each behind a
     * presence marker. The six string and date properties follow without markers. Each branch must
     * mirror the matching argument in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A marker of 1 is followed by the nested object's own bytes. A null object writes only 0,
        // so the reader skips createFromParcel.
        if (mRequirementResponse != null) {
            parcel.writeInt(1)
            mRequirementResponse?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (mGroupFeature != null) {
            parcel.writeInt(1)
            mGroupFeature?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The default of 0 is still written as the pair 1, 0, which keeps a group id of 0 distinct
        // from a null one.
        if (mGroupId != null) {
            parcel.writeInt(1)
            parcel.writeInt(mGroupId!!)
        } else {
            parcel.writeInt(0)
        }
        // Each Boolean takes two ints: true becomes 1, 1, false becomes 1, 0, and null becomes a
        // lone 0. The reader turns the second int back into a Boolean with != 0.
        if (isNameDetailsAvailable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isNameDetailsAvailable!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isAddressDetailsAvailable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isAddressDetailsAvailable!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isHaveContact != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isHaveContact!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isRequirementsThere != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isRequirementsThere!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (hasEmergencyContacts != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasEmergencyContacts!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (hasAllergies != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasAllergies!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (idAvailable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (idAvailable!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (needsAllergies != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needsAllergies!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (needToAddEmergencyContacts != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needToAddEmergencyContacts!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (needName != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needName!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (needBirthDate != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needBirthDate!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (needAddress != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needAddress!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (needGender != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needGender!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (needMedicalCondition != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needMedicalCondition!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (needMedication != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needMedication!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (needIdentity != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (needIdentity!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no marker because Parcel.writeString and readString carry null themselves.
        // These six writes must stay in the order of the constructor's last six arguments.
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // The date travels as a Serializable, and the parcel constructor casts it back with as
        // Date?, so a null dob round-trips as null.
        parcel.writeSerializable(dob)
        parcel.writeString(allergy)
        parcel.writeString(address)
        parcel.writeString(gender)
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data class's generated toString. It lists all 25 properties in declaration
     * order, with nested objects shown through their own toString.
     */
    override fun toString(): String {
        return "VerificationModel(mRequirementResponse=$mRequirementResponse, " +
                "mGroupFeature=$mGroupFeature, mGroupId=$mGroupId, " +
                "isNameDetailsAvailable=$isNameDetailsAvailable, " +
                "isAddressDetailsAvailable=$isAddressDetailsAvailable, " +
                "isHaveContact=$isHaveContact, " +
                "isRequirementsThere=$isRequirementsThere, " +
                "hasEmergencyContacts=$hasEmergencyContacts, " +
                "hasAllergies=$hasAllergies, " +
                "idAvailable=$idAvailable, " +
                "needsAllergies=$needsAllergies, " +
                "needToAddEmergencyContacts=$needToAddEmergencyContacts, " +
                "needName=$needName, " +
                "needBirthDate=$needBirthDate, " +
                "needAddress=$needAddress, " +
                "needGender=$needGender, " +
                "needMedicalCondition=$needMedicalCondition, " +
                "needMedication=$needMedication, " +
                "needIdentity=$needIdentity, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "dob=$dob, " +
                "allergy=$allergy, " +
                "address=$address, " +
                "gender=$gender" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationModel> = ModelCreator()
    }

    /**
     * Model creator
     *
     * @constructor Create empty Model creator
     */
    class ModelCreator : Parcelable.Creator<VerificationModel> {
        /**
         * Delegates to the parcel constructor, so it always returns a new instance even though the
         * declared type allows null.
         */
        override fun createFromParcel(parcel: Parcel): VerificationModel? {
            return VerificationModel(parcel)
        }

        /**
         * Returns an array of the requested size whose slots are all null, which is what callers
         * of Parcelable.Creator expect to fill in.
         */
        override fun newArray(size: Int): Array<VerificationModel?> {
            return arrayOfNulls(size)
        }

    }


}
