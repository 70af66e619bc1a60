package com.garlero.mydoc.chat.response

/** An episode's administrator: the same person record as an episode member, [MembersItemInfo]. */
typealias AdministratorsItemInfo = MembersItemInfo
