package com.garlero.mydoc.response.doctorlist

/** A doctor's address: the same record as an account's [com.garlero.mydoc.response.account.AddressesItem]. */
typealias Addresse = com.garlero.mydoc.response.account.AddressesItem
