package com.garlero.mydoc.response.login

/** The signed-in account in the login answer: the same record as [com.garlero.mydoc.response.account.AccountDetailsData]. */
typealias Account = com.garlero.mydoc.response.account.AccountDetailsData
