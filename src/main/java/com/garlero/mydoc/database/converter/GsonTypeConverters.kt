/*
 * Room type converters built on Gson. Dates are turned into epoch milliseconds, and maps and lists
 * into JSON text and back. Room picks each converter by its parameter and return types. Each call
 * creates a fresh Gson, so no state is shared between calls.
 */
package com.garlero.mydoc.database.converter

import androidx.room.TypeConverter
import com.garlero.mydoc.message.MessageBody
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import java.util.Date

class GsonTypeConverters {

    // Date
    @TypeConverter
    fun dateToLong(date: Date?): Long? = date?.time

    /**
     * A null column stays null. Otherwise the value is read as milliseconds, so 0 becomes the
     * epoch and longToDate(dateToLong(d)) equals d.
     */
    @TypeConverter
    fun longToDate(l: Long?): Date? = l?.let { Date(it) }

    // LinkedTreeMap<String, String>
    @TypeConverter
    fun jsonToStringPair(json: String?): LinkedTreeMap<String, String>? {
        // The TypeToken subclass keeps the type arguments, which erasure removes from LinkedTreeMap
        // at runtime; values may be nested maps.
        return Gson().fromJson(json, StringPairTypeToken().type)
    }

    @TypeConverter
    fun stringPairToJson(pair: LinkedTreeMap<String, String>?): String {
        // A null map is written as the four-letter JSON text null, not as an SQL NULL.
        return Gson().toJson(pair)
    }

    // Map<String, MessageBody>
    @TypeConverter
    fun jsonToMessageMap(json: String?): Map<String, MessageBody?>? {
        // MessageMapTypeToken supplies the generic type, so the values are built as MessageBody.
        // Null or empty input returns null.
        return Gson().fromJson(json, MessageMapTypeToken().type)
    }

    @TypeConverter
    fun messageMapToJson(data: Map<String, MessageBody?>?): String {
        return Gson().toJson(data)
    }

    // List<Integer>
    @TypeConverter
    fun integerListToJson(list: List<Int>?): String = Gson().toJson(list)


    /**
     * The text is parsed into an array, which keeps its element type at runtime, and then copied
     * into a list. A stored "[]" gives an empty list.
     */
    @TypeConverter
    fun jsonToStringList(json: String?): List<String?>? {
        return Gson().fromJson(json, Array<String?>::class.java)?.toList()
    }

    @TypeConverter
    fun stringListToJson(list: List<String>?): String {
        return Gson().toJson(list)
    }

}
