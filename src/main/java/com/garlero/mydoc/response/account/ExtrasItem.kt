package com.garlero.mydoc.response.account

/** An account's extras item ({type, value}, e.g. type "country"): the same record as [com.garlero.mydoc.response.DataItem]. */
typealias ExtrasItem = com.garlero.mydoc.response.DataItem
