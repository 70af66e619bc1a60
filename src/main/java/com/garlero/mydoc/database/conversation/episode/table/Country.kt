/*
 * Describes one row of the Room country table, with naming, ISO code, calling code, emergency
 * number, tax and localization columns. Every column is nullable with a null default, so the class
 * can be built empty.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The id column is the key, so a second row with the same id conflicts with the first.
 */
@Entity(tableName = "country_table", primaryKeys = ["id"])
data class Country(
    @ColumnInfo(name = "id") var id: Int? = null,
    @ColumnInfo(name = "capital") var capital: String? = null,
    @ColumnInfo(name = "citizenship") var citizenship: String? = null,
    @ColumnInfo(name = "full_name") var fullName: String? = null,
    @ColumnInfo(name = "iso_3166_2") var iso3166_2: String? = null,
    @ColumnInfo(name = "iso_3166_3") var iso3166_3: String? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "calling_code") var callingCode: String? = null,
    @ColumnInfo(name = "carenetwork") var carenetwork: Boolean? = null,
    @ColumnInfo(name = "emergency_number") var emergencyNumber: String? = null,
    @ColumnInfo(name = "gst_reg_no") var gstRegNo: String? = null,
    @ColumnInfo(name = "gst") var gst: String? = null,
    @ColumnInfo(name = "localize_key") var localizeKey: String? = null
)
