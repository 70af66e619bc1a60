/*
 * Gson model holding an optional name, message text and list of Widgets, each read from the JSON
 * key of the same name.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.holders

import com.garlero.mydoc.message.Widgets
import com.google.gson.annotations.SerializedName

data class MessageWidgetModel(

        @field:SerializedName("name")
        val name: String? = null,

        @field:SerializedName("message")
        val message: String? = null,

        @field:SerializedName("widgets")
        val widgets: List<Widgets>? = null
)
