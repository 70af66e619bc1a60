package com.garlero.mydoc.response.doctorlist

/** An account's address: the same record as [com.garlero.mydoc.response.account.AddressesItem]. */
typealias AddresseX = com.garlero.mydoc.response.account.AddressesItem
