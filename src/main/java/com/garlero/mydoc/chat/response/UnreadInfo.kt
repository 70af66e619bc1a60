package com.garlero.mydoc.chat.response

import com.garlero.mydoc.response.createepisode.Unread

/** An episode's unread messages ({count, timestamp}): the same record as [Unread]. */
typealias UnreadInfo = Unread

/** The unread messages of all episodes ({count, timestamp}): the same record as [Unread]. */
typealias UnreadObjInfo = Unread
