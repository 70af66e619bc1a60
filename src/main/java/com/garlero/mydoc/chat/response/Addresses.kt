package com.garlero.mydoc.chat.response

/** A doctor's address: the same record as an account's [com.garlero.mydoc.response.account.AddressesItem]. */
typealias Addresses = com.garlero.mydoc.response.account.AddressesItem
