/*
 * Converts lists of Icd10Code to JSON text and back with Gson, so Room can keep a whole list in
 * one column.
 */
package com.garlero.mydoc.database.converter

import androidx.room.TypeConverter
import com.garlero.mydoc.response.casenote.Icd10Code
import com.google.gson.Gson

class Icd10Converters {
    /**
     * Null or empty text yields null, and JSON nulls inside the array become null entries.
     */
    @TypeConverter
    fun jsonToIcd10List(json: String?): List<Icd10Code?>? {
        return Gson().fromJson(json, Array<Icd10Code?>::class.java)?.toList()
    }

    @TypeConverter
    fun icd10ListToJson(list: List<Icd10Code>?): String {
        return Gson().toJson(list)
    }
}
