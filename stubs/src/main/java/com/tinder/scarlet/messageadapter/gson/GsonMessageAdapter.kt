// Stand-in for Scarlet 0.2's Gson message adapter (com.tinder.scarlet.messageadapter.gson): values
// go out as the JSON text of their runtime type and come in read as the declared type.
package com.tinder.scarlet.messageadapter.gson

import com.google.gson.Gson
import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter
import java.lang.reflect.Type

class GsonMessageAdapter(private val gson: Gson, private val type: Type) : MessageAdapter<Any> {

    override fun fromMessage(message: Message): Any = when (message) {
        is Message.Text -> gson.fromJson(message.value, type)
        is Message.Bytes -> gson.fromJson(String(message.value), type)
    }

    override fun toMessage(data: Any): Message = Message.Text(gson.toJson(data))

    class Factory : MessageAdapter.Factory {
        private val gson = Gson()

        override fun create(type: Type): MessageAdapter<Any> = GsonMessageAdapter(gson, type)
    }
}
