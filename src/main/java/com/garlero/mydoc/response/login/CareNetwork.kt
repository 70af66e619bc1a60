/*
 * Two nullable flags that Gson reads from the ask_health_question and consult_doctor keys. A null
 * flag means the key was missing, which is not the same as false.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CareNetwork(

	@field:SerializedName("ask_health_question")
	val askHealthQuestion: Boolean? = null,

	@field:SerializedName("consult_doctor")
	val consultDoctor: Boolean? = null
) : Parcelable
