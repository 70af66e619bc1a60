package com.garlero.mydoc.response.doctor_profile

/** A doctor's address: the same record as an account's [com.garlero.mydoc.response.account.AddressesItem]. */
typealias AddressesItem = com.garlero.mydoc.response.account.AddressesItem
