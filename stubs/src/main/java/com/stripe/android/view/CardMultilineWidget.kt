// Stand-in for Stripe's CardMultilineWidget: card number, expiry (MM/YY) and CVC fields, built in
// code, that check what was typed and give the card for a payment method.
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.PaymentMethodCreateParams
import java.util.Calendar

class CardMultilineWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val numberField = field("Card number", InputType.TYPE_CLASS_NUMBER)
    private val expiryField = field("MM/YY", InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE)
    private val cvcField = field("CVC", InputType.TYPE_CLASS_NUMBER)

    init {
        orientation = VERTICAL
    }

    private fun field(hint: String, type: Int) = EditText(context).also {
        it.hint = hint
        it.inputType = type
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The card, or null while a field is invalid. */
    val paymentMethodCard: PaymentMethodCreateParams.Card?
        get() {
            val expiry = expiry() ?: return null
            if (!numberValid() || !cvcValid()) return null
            return PaymentMethodCreateParams.Card(digits(numberField), expiry.first, expiry.second, digits(cvcField))
        }

    /** Marks each invalid field with an error and tells whether all are valid. */
    fun validateAllFields(): Boolean {
        numberField.error = if (numberValid()) null else "Invalid card number"
        expiryField.error = if (expiry() != null) null else "Invalid expiry date"
        cvcField.error = if (cvcValid()) null else "Invalid CVC"
        return numberField.error == null && expiryField.error == null && cvcField.error == null
    }

    private fun digits(field: EditText) = field.text.toString().replace(" ", "")

    /** 12 to 19 digits that pass the Luhn check. */
    private fun numberValid(): Boolean {
        val number = digits(numberField)
        if (!number.matches(Regex("\\d{12,19}"))) return false
        val sum = number.reversed().mapIndexed { i, c ->
            val d = (c - '0') * (if (i % 2 == 1) 2 else 1)
            if (d > 9) d - 9 else d
        }.sum()
        return sum % 10 == 0
    }

    private fun cvcValid() = digits(cvcField).matches(Regex("\\d{3,4}"))

    /** Month and four-digit year of an MM/YY expiry that has not passed, or null. */
    private fun expiry(): Pair<Int, Int>? {
        val match = Regex("(\\d{2})/(\\d{2})").matchEntire(digits(expiryField)) ?: return null
        val month = match.groupValues[1].toInt()
        val year = 2000 + match.groupValues[2].toInt()
        val now = Calendar.getInstance()
        val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        return if (month in 1..12 && year * 12 + month >= current) Pair(month, year) else null
    }
}
