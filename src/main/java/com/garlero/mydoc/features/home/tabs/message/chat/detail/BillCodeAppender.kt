/*
 * Appends each ICD-10 code's name plus two line separators to a shared StringBuilder, leaving a
 * blank line between consecutive codes.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.detail

import com.garlero.mydoc.response.casenote.Icd10Code
import io.reactivex.rxjava3.functions.Consumer

class BillCodeAppender(private val builder: StringBuilder) : Consumer<Icd10Code?> {
    override fun accept(t: Icd10Code?) {
        builder.append(t!!.name)
        builder.append(System.getProperty("line.separator"))
        builder.append(System.getProperty("line.separator"))
    }
}
