package com.garlero.mydoc.database.converter

import com.google.gson.reflect.TypeToken
import com.google.gson.v.h_2

// Type token for h_2<String, String>
class StringPairTypeToken : TypeToken<h_2<String, String>>()
