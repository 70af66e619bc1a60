package com.garlero.mydoc.response.createepisode

import java.util.Date

data class Unread (
    var count: Int? = 0,
    var timestamp: Date? = null
)
