/*
 * Holds three optional lists and converts them to and from an Android Parcel. writeToParcel and
 * createFromParcel share one layout for each list, in the fixed order account_identities,
 * group_requirements, country_requirements. Each list is an int flag (1 for present, 0 for null),
 * followed for present lists by the size and then the elements. A Parcel has no field names, so
 * reading must follow exactly the order of writing; swapping two blocks on one side would misread
 * every later value.
 */
package com.garlero.mydoc.response.grouprequirement

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.response.CountryRequirement

data class CompletedFields(
      val account_identities: List<Any?>?,
      val group_requirements: List<Any?>?,
      val country_requirements: List<CountryRequirement>?
):Parcelable {
      /**
       * A list of two items becomes 1, 2, item, item. A null list becomes a single 0. An empty
       * list becomes 1, 0, so it reads back as an empty list rather than null.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
            if (account_identities != null) {
                  dest.writeInt(1)
                  dest.writeInt(account_identities.size)
                  for (i in account_identities) {
                        // writeValue records a type tag with each value so that readValue can
                        // rebuild it without this class knowing the element type.
                        dest.writeValue(i)
                  }
            } else {
                  dest.writeInt(0)
            }
            if (group_requirements != null) {
                  dest.writeInt(1)
                  dest.writeInt(group_requirements.size)
                  for (i in group_requirements) {
                        dest.writeValue(i)
                  }
            } else {
                  dest.writeInt(0)
            }
            if (country_requirements != null) {
                  dest.writeInt(1)
                  dest.writeInt(country_requirements.size)
                  for (i in country_requirements) {
                        // Each CountryRequirement writes itself inline, with no per-item marker,
                        // so the reader depends on CountryRequirement.CREATOR consuming exactly
                        // these bytes.
                        i.writeToParcel(dest, 0)
                  }
            } else {
                  dest.writeInt(0)
            }

      }

      override fun describeContents(): Int {
            return 0
      }

      companion object CREATOR : Parcelable.Creator<CompletedFields> {
            override fun createFromParcel(parcel: Parcel): CompletedFields {
                  val t: ArrayList<Any?>?
                  val t2: ArrayList<Any?>?
                  val t3: ArrayList<CountryRequirement>?
                  if (parcel.readInt() != 0) {
                        // The count runs down to zero: for n = 3 the loop adds three values and
                        // stops, and n = 0 yields an empty list. ArrayList(n) only presizes the
                        // list.
                        var n = parcel.readInt()
                        t = ArrayList(n)
                        while (n != 0) {
                              t.add(parcel.readValue(Any::class.java.classLoader))
                              --n
                        }
                  } else {
                        t = null
                  }
                  if (parcel.readInt() != 0) {
                        var n = parcel.readInt()
                        t2 = ArrayList(n)
                        while (n != 0) {
                              t2.add(parcel.readValue(Any::class.java.classLoader))
                              --n
                        }
                  } else {
                        t2 = null
                  }
                  // The third block is read last because it was written last; its items are
                  // rebuilt by CountryRequirement.CREATOR, mirroring the inline writeToParcel
                  // calls.
                  if (parcel.readInt() != 0) {
                        var n = parcel.readInt()
                        t3 = ArrayList<CountryRequirement>(n)
                        while (n != 0) {
                              t3.add(CountryRequirement.CREATOR.createFromParcel(parcel))
                              --n
                        }
                  } else {
                        t3 = null
                  }
                  return CompletedFields(
                        t,
                        t2,
                        t3
                  )
            }
            override fun newArray(size: Int): Array<CompletedFields?> {
                  return arrayOfNulls(size)
            }
      }
}
