package com.garlero.mydoc.response.doctor_profile

/** A doctor's extras item ({type, value}: language, specialty, statement): the same record as [com.garlero.mydoc.response.DataItem]. */
typealias ExtrasItem = com.garlero.mydoc.response.DataItem
