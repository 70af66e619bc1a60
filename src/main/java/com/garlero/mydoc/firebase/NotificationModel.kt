/*
 * Holds the fields of a chat push payload. Gson binds them from the message's data keys through
 * @SerializedName, and the model travels between components as a Parcelable extra. Every field is
 * a nullable String, so callers must convert numeric values such as episode_id and badge
 * themselves.
 */
package com.garlero.mydoc.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationModel(
  @SerializedName("episode_id") val episodeId: String? = null,
  @SerializedName("message") val message: String? = null,
  @SerializedName("fromnotification") val fromNotification: String? = null,
  @SerializedName("to") val to: String? = null,
  @SerializedName("badge") val badge: String? = null,
  @SerializedName("episode_subject") val episodeSubject: String? = null,
  @SerializedName("event_type") val eventType: String? = null,
  @SerializedName("episode_type") val episodeType: String? = null,
  @SerializedName("fromPerson") val fromPerson: String? = null
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * The nine strings are written in declaration order, and createFromParcel must read them back in
   * exactly the same order or values land in the wrong fields.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(episodeId)
    parcel.writeString(message)
    parcel.writeString(fromNotification)
    parcel.writeString(to)
    parcel.writeString(badge)
    parcel.writeString(episodeSubject)
    parcel.writeString(eventType)
    parcel.writeString(episodeType)
    parcel.writeString(fromPerson)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NotificationModel> = NotificationModelCreator()
  }

  class NotificationModelCreator : Parcelable.Creator<NotificationModel> {

    override fun createFromParcel(`in`: Parcel): NotificationModel {
      return NotificationModel(
          episodeId = `in`.readString(),
          message = `in`.readString(),
          fromNotification = `in`.readString(),
          to = `in`.readString(),
          badge = `in`.readString(),
          episodeSubject = `in`.readString(),
          eventType = `in`.readString(),
          episodeType = `in`.readString(),
          fromPerson = `in`.readString()
      )
    }

    override fun newArray(size: Int): Array<NotificationModel?> {
      return arrayOfNulls(size)
    }
  }
}
