package com.garlero.mydoc.logging

import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import android.widget.EditText

import androidx.core.util.PatternsCompat
import androidx.lifecycle.MutableLiveData

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.common_views.MyDocsTextInputLayout

import java.util.regex.Pattern

/**
 * Class capable of running input validation on a LiveData stream
 */
class InputValidator {
    /**
     * Anything other than an EditText or a String becomes empty text, which every check below
     * reports as invalid.
     */
    private fun textOf(o: Any): String {
        return when (o) {
            is EditText -> {
                o.text.toString()
            }
            is String -> {
                o
            }
            else -> {
                ""
            }
        }
    }


    /**
     * Each check sets the result on the main thread and posts it from any other thread. Setting
     * value updates observers at once and must run on the main thread, while postValue queues it.
     */
    private fun checkNotEmpty(
        s: String,
        data: MutableLiveData<Boolean>
    ) {
        val isNotEmpty = !TextUtils.isEmpty(s)
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = isNotEmpty
        else data.postValue(isNotEmpty)
    }

    private fun checkFilled(
        s: String,
        data: MutableLiveData<Boolean>
    ) {
        val isNotEmpty = !TextUtils.isEmpty(s)
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = isNotEmpty
        else data.postValue(isNotEmpty)
    }

    private fun checkEmail(
        value: String,
        data: MutableLiveData<Boolean>
    ) {
        val matches = PatternsCompat.EMAIL_ADDRESS.matcher(value).matches()
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = matches
        else data.postValue(matches)
    }

    private fun checkMinLength(
        value: String,
        data: MutableLiveData<Boolean>
    ) {
        // The trimmed length must exceed 2, so "ab  " fails and " abc" passes.
        val matches = value.trim().length > 2
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = matches
        else data.postValue(matches)
    }

    private fun checkPasswordStrength(
        value: String,
        data: MutableLiveData<Boolean>
    ) {
        // Strong means at least 8 characters including a digit, so "abcdefg1" passes and
        // "abcdefgh" fails.
        var isStrong = value.length >= 8
        val pattern = Pattern.compile(".*[0-9].*", Pattern.CASE_INSENSITIVE)
        // a password without a digit is never strong enough
        if (!pattern.matcher(value).matches()) {
            isStrong = false
        }
        val matches = if (pattern.matcher(value).matches()) isStrong else false
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = matches
        else data.postValue(matches)
    }

    private fun checkPhone(
        s: String,
        data: MutableLiveData<Boolean>
    ) {
        val matches = Patterns.PHONE.matcher(s).matches()
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = matches
        else data.postValue(matches)
    }

    fun isValidMobileNumber(data: String):Boolean =  Patterns.PHONE.matcher(data).matches()

    private fun checkPresent(
        s: String,
        data: MutableLiveData<Boolean>
    ) {
        val isNotEmpty = !TextUtils.isEmpty(s)
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = isNotEmpty
        else data.postValue(isNotEmpty)
    }


    /**
     * The value is the regex and the id is the text, which must match as a whole. An empty id
     * never matches, and an empty or null pattern accepts any non-empty id.
     */
    fun matchesPattern(
        id: String,
        value: String?
    ): Boolean {
        if (TextUtils.isEmpty(id)) return false
        return if (TextUtils.isEmpty(value)) true else value?.toRegex()!!.matches(id)
    }

    /**
     * @param editTextValue        value to validate
     * @param field                int representing field type
     * @param validationLiveData LiveData that will be updated on change in value
     */
    fun validateField(
        editTextValue: String,
        field: Int,
        validationLiveData: MutableLiveData<Boolean>
    ) {
        // Each branch runs the check on the application component's validator, not on this
        // instance. Field 4 and unknown codes leave the LiveData untouched.
        when (field) {
            // email
            1 -> {
                MyDocApplication.appComponent.inputValidator()
                    .checkEmail(textOf(editTextValue), validationLiveData)
            }
            // phone
            2 -> {
                MyDocApplication.appComponent.inputValidator()
                    .checkPhone(textOf(editTextValue), validationLiveData)
            }
            // password strength
            3 -> {
                MyDocApplication.appComponent.inputValidator()
                    .checkPasswordStrength(textOf(editTextValue), validationLiveData)
            }
            // filled
            5 -> {
                MyDocApplication.appComponent.inputValidator()
                    .checkFilled(textOf(editTextValue), validationLiveData)
            }
            // minimum length
            6 -> {
                MyDocApplication.appComponent.inputValidator()
                    .checkMinLength(textOf(editTextValue), validationLiveData)
            }
            // not empty
            7 -> {
                MyDocApplication.appComponent.inputValidator()
                    .checkNotEmpty(textOf(editTextValue), validationLiveData)
            }
            // present
            8 -> {
                MyDocApplication.appComponent.inputValidator()
                    .checkPresent(textOf(editTextValue), validationLiveData)
            }
            else -> {
            }
        }
    }

    // The same checks under the names other classes call; a text input layout is checked by its
    // text and field type, with the result in its own LiveData.
    fun validate(editTextValue: String, field: Int, validationLiveData: MutableLiveData<Boolean>) =
        validateField(editTextValue, field, validationLiveData)
    fun validate(input: MyDocsTextInputLayout) = validateField(input.editTextValue.toString(), input.mFlagType, input.mLiveData)

    // contains at least one number and letter
    private val passwordPattern =
        "^(?=(.*\\d){1})(?=.*[a-zA-Z])[0-9a-zA-Z!@#$%^&*()-+\\[\\]\\{\\}\\\\\\/\\?\\.\\,<>~`]{8,}"

    /**
     * This requires 8 or more characters from the allowed set, with at least one digit and one
     * letter. Any character outside the set, such as a space, fails the whole match.
     */
    fun isValidPassword(password: String): Boolean {
        return if (!TextUtils.isEmpty(password) && password
            .matches(passwordPattern.toRegex())
        ) {
            true
        } else false
    }
}
