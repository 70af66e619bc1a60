package com.garlero.mydoc.response.doctorlist

/** A group the doctor's account belongs to: the same record as an account's [com.garlero.mydoc.response.account.GroupsItem]. */
typealias AccountGroup = com.garlero.mydoc.response.account.GroupsItem
