package com.garlero.mydoc.database.converter

import com.google.gson.reflect.TypeToken
import com.google.gson.internal.LinkedTreeMap

// Type token for LinkedTreeMap<String, Any>: string values, or nested maps and lists
class StringPairTypeToken : TypeToken<LinkedTreeMap<String, Any>>()
