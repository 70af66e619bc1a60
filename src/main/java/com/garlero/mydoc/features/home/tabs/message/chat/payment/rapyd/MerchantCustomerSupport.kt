/*
 * A field-less Parcelable whose whole parcel form is one int: writeToParcel always writes 1, and
 * createFromParcel yields null only when it reads 0.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd

import android.os.Parcel
import android.os.Parcelable

class MerchantCustomerSupport() : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<MerchantCustomerSupport> {
        override fun createFromParcel(parcel: Parcel): MerchantCustomerSupport? {
            // Reads exactly the one int writeToParcel wrote, which keeps any enclosing parcel
            // aligned.
            return if (parcel.readInt() == 0) null else MerchantCustomerSupport()
        }

        override fun newArray(size: Int): Array<MerchantCustomerSupport?> {
            return arrayOfNulls(size)
        }
    }
}
