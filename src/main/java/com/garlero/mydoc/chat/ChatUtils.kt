package com.garlero.mydoc.chat

/** The chat screens' helpers (dates, names, headers, images): the same as the chat socket's [com.garlero.mydoc.chatsocket.MessageFormatter]. */
typealias ChatUtils = com.garlero.mydoc.chatsocket.MessageFormatter
