/*
 * Holds one revision of a case note as JSON maps it, and lets it be passed between Android
 * components as a Parcelable. Gson fills it by reflection through the field-level names, and
 * @Parcelize writes every constructor property to a Parcel. All fields are nullable, mutable and
 * default to null, so a key missing from the JSON simply stays null.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcelable

import com.garlero.mydoc.response.casenote.Icd10Code
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

import java.util.Date

@Parcelize
data class RevisionsItemInfo(

	@field:SerializedName("mydoc_referred")
	var mydocReferred: String? = null,

	@field:SerializedName("ae_visit")
	var aeVisit: Int? = null,

	@field:SerializedName("pro_note")
	var proNote: String? = null,

	@field:SerializedName("presenting_complaint")
	var presentingComplaint: String? = null,

	@field:SerializedName("case_note_id")
	var caseNoteId: Int? = null,

	@field:SerializedName("created_at")
	var createdAt: Date? = null,

	@field:SerializedName("diagnosis")
	var diagnosis: String? = null,

	@field:SerializedName("gp_visit")
	var gpVisit: Int? = null,

	@field:SerializedName("deleted_at")
	var deletedAt: Date? = null,

	@field:SerializedName("patient_note")
	var patientNote: String? = null,

	@field:SerializedName("followup")
	var followup: Date? = null,

	@field:SerializedName("specialist_referred")
	var specialistReferred: String? = null,

	@field:SerializedName("updated_at")
	var updatedAt: Date? = null,

	@field:SerializedName("icd10Codes")
	var icd10Codes: MutableList<Icd10Code>? = null,

	@field:SerializedName("prescription")
	var prescription: Boolean? = null,

	@field:SerializedName("allied_health_referred")
	var alliedHealthReferred: String? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("consult_for")
	var consultFor: String? = null
) : Parcelable
