/*
 * Wraps the list of GroupPaymentData found under the JSON key data and makes it Parcelable by
 * writing a presence flag, then the list size, then each element inline in list order.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GroupPaymentResponse(
    @SerializedName("data")
    val data: List<GroupPaymentData>? = null
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 1 marks a present list, 0 a null one
        if (data != null){
            parcel.writeInt(1)
            // The reader needs the size to know how many elements to rebuild, because the elements
            // are written back to back with no markers between them.
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // List equality compares element by element through GroupPaymentData.equals, so order
        // matters.
        return if (this === other) {
            true
        } else other is GroupPaymentResponse && this.data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GroupPaymentAPIResponse(data=$data)"
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<GroupPaymentResponse>{
            // Reverses the write: a flag of 0 gives a null list, otherwise size elements are read
            // in order; an empty list comes back empty, not null.
            override fun createFromParcel(parcel: Parcel) = GroupPaymentResponse(
                if (parcel.readInt()!=0){
                    val size = parcel.readInt()
                    val listData = ArrayList<GroupPaymentData>(size)
                    repeat(size) {
                        listData.add(GroupPaymentData.CREATOR.createFromParcel(parcel))
                    }
                    listData
                } else null
            )

            override fun newArray(size: Int) = arrayOfNulls<GroupPaymentResponse>(size)
        }
    }
}
