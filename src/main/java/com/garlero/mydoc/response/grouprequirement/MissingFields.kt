/*
 * Holds three optional lists and converts them to and from an Android Parcel, using the same flag,
 * size and elements layout as CompletedFields. Here group_requirements holds CountryRequirement
 * objects, so the second and third blocks write each item inline with its own writeToParcel and
 * read it back through CountryRequirement.CREATOR. Only the first block uses writeValue and
 * readValue. Writer and reader must keep the same field order and element handling, or every later
 * value is decoded from the wrong bytes.
 */
package com.garlero.mydoc.response.grouprequirement

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.response.CountryRequirement

data class MissingFields (
      val account_identities: List<Any?>?,
      val group_requirements: List<CountryRequirement>?,
      val country_requirements: List<CountryRequirement>?
):Parcelable {
      override fun writeToParcel(dest: Parcel, flags: Int) {
            // A present list with one entry is written as 1, 1, entry; a null list is written as 0
            // with nothing after it.
            if (account_identities != null) {
                  dest.writeInt(1)
                  dest.writeInt(account_identities.size)
                  for (i in account_identities) {
                        dest.writeValue(i)
                  }
            } else {
                  dest.writeInt(0)
            }
            if (group_requirements != null) {
                  dest.writeInt(1)
                  dest.writeInt(group_requirements.size)
                  for (i in group_requirements) {
                        // The flags argument is always 0 here, whatever was passed into this
                        // writeToParcel call.
                        i.writeToParcel(dest, 0)
                  }
            } else {
                  dest.writeInt(0)
            }
            if (country_requirements != null) {
                  dest.writeInt(1)
                  dest.writeInt(country_requirements.size)
                  for (i in country_requirements) {
                        i.writeToParcel(dest, 0)
                  }
            } else {
                  dest.writeInt(0)
            }
      }

      override fun describeContents(): Int {
            return 0
      }

      companion object CREATOR : Parcelable.Creator<MissingFields> {
            override fun createFromParcel(parcel: Parcel): MissingFields {
                  val t: ArrayList<Any?>?
                  val t2: ArrayList<CountryRequirement>?
                  val t3: ArrayList<CountryRequirement>?
                  if (parcel.readInt() != 0) {
                        // For n = 2 the loop reads two values and ends at 0; n = 0 gives an empty,
                        // non-null list.
                        var n = parcel.readInt()
                        t = ArrayList(n)
                        while (n != 0) {
                              t.add(parcel.readValue(Any::class.java.classLoader))
                              --n
                        }
                  } else {
                        t = null
                  }
                  // This block reads CountryRequirement items rather than generic values, because
                  // the writer used writeToParcel for group_requirements.
                  if (parcel.readInt() != 0) {
                        var n = parcel.readInt()
                        t2 = ArrayList<CountryRequirement>(n)
                        while (n != 0) {
                              t2.add(CountryRequirement.CREATOR.createFromParcel(parcel))
                              --n
                        }
                  } else {
                        t2 = null
                  }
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
                  return MissingFields(
                        t,
                        t2,
                        t3
                  )
            }
            override fun newArray(size: Int): Array<MissingFields?> {
                  return arrayOfNulls(size)
            }
      }
}
