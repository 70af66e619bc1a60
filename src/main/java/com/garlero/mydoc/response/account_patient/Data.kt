/*
 * Bundles an Account with its Authentication; neither field is nullable.
 */
package com.garlero.mydoc.response.account_patient

data class Data (val account :Account,val authentication:Authentication)
