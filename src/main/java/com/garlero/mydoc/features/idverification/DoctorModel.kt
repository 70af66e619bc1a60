/*
 * A doctor entry that is written to and read from a parcel by hand. The nullable id, data and
 * isChecked fields each go out behind a presence int, so the creator must read every field in
 * exactly the order that writeToParcel writes it.
 */
package com.garlero.mydoc.features.idverification

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.response.doctorlist.Data

data class DoctorModel(
        var id: Int? = -1,
        var title: String? = null,
        var imageUrl: String? = null,
        var searchValues: StringBuilder? = StringBuilder(),
        var data: Data? = null,
        var isChecked: Boolean? = false,
        var subject: String? = null
) : Parcelable {
    /**
     * Example: id = 5 writes 1 then 5, while a null id writes only 0; isChecked = true writes 1
     * then 1, and false writes 1 then 0.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.apply {
            id?.let{
                writeInt(1)
                writeInt(id as Int)
            }?:writeInt(0)
            writeString(title)
            writeString(imageUrl)
            // The StringBuilder goes through Java serialization, so a null value also survives the
            // round trip.
            writeSerializable(searchValues)
            data?.let{
                writeInt(1)
                data!!.writeToParcel(this,0)
            }?:writeInt(0)
            isChecked?.let {
                writeInt(1)
                writeInt( if (it)1 else 0)
            }?: writeInt(0)
            writeString(subject)
        }

    }

    override fun describeContents(): Int {

        return 0

    }

    class DoctorModelCreator : Parcelable.Creator<DoctorModel> {
        override fun createFromParcel(parcel: Parcel): DoctorModel {
            // Each presence int is read before its value, and named arguments are evaluated in the
            // order written, so reordering these lines would throw the parcel out of step.
            return DoctorModel(
                    id = if (parcel.readInt()!=0) parcel.readInt() else null,
                    title = parcel.readString(),
                    imageUrl = parcel.readString(),
                    searchValues = parcel.readSerializable() as StringBuilder?,
                    data = if (parcel.readInt()!=0) Data.CREATOR.createFromParcel(parcel) else null,
                    isChecked = if (parcel.readInt()!=0)parcel.readInt()!=0 else null,
                    subject = parcel.readString()
            )
        }


        override fun newArray(size: Int): Array<DoctorModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorModel> = DoctorModelCreator()
    }

}
