/*
 * Describes the Room row holding one settings record per feature, made of scalar columns plus
 * three list columns. All of them are nullable with null defaults, so a partly filled record can
 * still be stored.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * With feature_id as the only key, writing settings for a feature id that is already stored
 * collides with that row instead of adding another.
 */
@Entity(
    tableName = "settings_table",
    primaryKeys = ["feature_id"]
)
/**
 * Each ColumnInfo fixes its column's name, so renaming a property leaves the schema alone.
 * Changing a name string alters the table instead.
 */
data class Settings(

    @ColumnInfo(name = "bots")
    var bots: List<Int>? = null,

    @ColumnInfo(name = "follow_up_sms")
    var followUpSMS: List<String>? = null,

    @ColumnInfo(name = "follow_up_email")
    var followUpEmail: List<Int>? = null,

    @ColumnInfo(name = "feature_id")
    var featureId: Int? = null,

    @ColumnInfo(name = "sendWelcome")
    var sendWelcome: Boolean? = null,

    @ColumnInfo(name = "onboardSubject")
    var onboardSubject: String? = null,

    @ColumnInfo(name = "label")
    var label: String? = null,

    @ColumnInfo(name = "followUpSubject")
    var followUpSubject: String? = null,

    @ColumnInfo(name = "parameters_onboard_type")
    var parametersOnboardType: String? = null,

    @ColumnInfo(name = "url")
    var url: String? = null,

    @ColumnInfo(name = "rosterGroup")
    var rosterGroup: Int? = null,

    @ColumnInfo(name = "operating_hours_timingsToDisplay")
    var operatingHoursTimingsToDisplay: String? = null,

    @ColumnInfo(name = "operating_hours_onlyShiftHours")
    var operatingHoursOnlyShiftHours: Boolean? = null,

    @ColumnInfo(name = "ask_emergency_question")
    var askEmergencyQuestion: Boolean? = null,

    @ColumnInfo(name = "requirements")
    var requirements: String? = null,

    @ColumnInfo(name = "image_url")
    var imageUrl: String? = null
) {

}
