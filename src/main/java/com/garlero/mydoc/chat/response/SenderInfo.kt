package com.garlero.mydoc.chat.response

/** A message's sender: the same person record as an episode member, [MembersItemInfo]. */
typealias SenderInfo = MembersItemInfo
