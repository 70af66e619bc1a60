/*
 * Captures Map<String, MessageBody?> as a runtime Type, which jsonToMessageMap passes to Gson.
 */
package com.garlero.mydoc.database.converter

import com.garlero.mydoc.message.MessageBody
import com.google.gson.reflect.TypeToken

class MessageMapTypeToken : TypeToken<Map<String, MessageBody?>?>()
