/*
 * Builds the profile screen's display data from the account manager's account details: the full
 * name, the birth date with age, and the avatar image. loadDateOfBirth parses the stored birthdate
 * on a computation thread and posts the formatted text, or null, to a LiveData that the fragment
 * observes. The name and avatar are produced on the caller's thread. Failures in the date work are
 * logged rather than surfaced.
 */
package com.garlero.mydoc.features.home.profile

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.R
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.Callable
import io.reactivex.rxjava3.functions.Consumer

class ProfileViewModel : ScreenViewModel() {

    /**
     * Holds "dd MMM yyyy (age)" text, or null when there is no birthdate.
     */
    private val dateOfBirth: MutableLiveData<String> = MutableLiveData()

    /**
     * Takes a 1-based month. One calendar first reads today's fields and is then overwritten with
     * the birth date; the year difference drops by one if this year's birthday is still ahead,
     * e.g. birthday on day 15 of the current month with today on day 10. Future dates clamp to 0.
     */
    fun calculateAge(year: Int, month: Int, day: Int): Int {
        val dob = GregorianCalendar()

        val currentYear = dob.get(Calendar.YEAR)
        val currentMonth = dob.get(Calendar.MONTH)
        val currentDay = dob.get(Calendar.DAY_OF_MONTH)

        // Calendar months are zero-based, hence month - 1; the time of day stays unchanged and
        // does not affect the comparison.
        dob.set(year, month - 1, day)
        var age = currentYear - dob[Calendar.YEAR]
        if (currentMonth < dob[Calendar.MONTH] ||
            currentMonth == dob[Calendar.MONTH] && currentDay < dob[Calendar.DAY_OF_MONTH]
        ) age--
        return if (age > 0) age else 0
    }

    /**
     * First name plus a space, then last name: only a last name gives no leading space, only a
     * first name leaves a trailing space, neither gives an empty string.
     */
    fun getFullName(): String {
        val fullName = StringBuilder()
        if (MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.accountInfo?.firstName != null) {
            fullName.append(MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.accountInfo?.firstName).append(' ')
        }
        if (MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.accountInfo?.lastName != null) {
            fullName.append(MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.accountInfo?.lastName)
        }

        return fullName.toString()
    }

    @SuppressLint("SimpleDateFormat")
    fun loadDateOfBirth() {
        // A null result makes the Maybe complete empty, so the completion callback posts null;
        // subscribeOn moves parsing and formatting off the calling thread.
        Maybe.fromCallable(Callable {
            val beforeDate = MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.accountInfo?.birthdate != null

            if (beforeDate) {
                // Expects "yyyy-MM-dd"; a ParseException goes to the error consumer and leaves the
                // LiveData unchanged.
                val fullDate = SimpleDateFormat("yyyy-MM-dd").parse(MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.accountInfo?.birthdate!!)
                val calendar = Calendar.getInstance()
                calendar.time = fullDate!!
                // Converted to 1-based because both formatDate and calculateAge take months
                // counted from 1.
                val month = calendar[Calendar.MONTH] + 1
                val year = calendar[Calendar.YEAR]
                val day = calendar[Calendar.DAY_OF_MONTH]

                val afterDate = StringBuilder()
                afterDate.append(MyDocApplication.getAppComponent().getDateFormatter().formatDate("dd MMM yyyy", year, month, day))
                afterDate.append(" (" + calculateAge(year, month, day) + ")")

                afterDate.toString()
            } else {
                null
            }
        })
            .subscribeOn(Schedulers.computation())
            .subscribe({ t ->
                dateOfBirth.postValue(t)
            }, ErrorLoggingConsumer.INSTANCE, { dateOfBirth.postValue(null) })
    }

    /**
     * The fragment observes this to receive the formatted birth date.
     */
    fun getDateOfBirth(): MutableLiveData<String> {
        return dateOfBirth
    }

    /**
     * With no image URL and no gender, nothing is loaded and the view keeps whatever it showed
     * before.
     */
    fun loadAvatar(avatarView: AppCompatImageView) {
        if (MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.accountInfo?.imageUrl == null) {
            // Without an uploaded photo, a gender-based placeholder is shown
            if (MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.accountInfo?.gender != null) {
                // Gender is upper-cased with Locale.ROOT so any casing of "female" matches; every
                // other value selects the male placeholder.
                val avatarResId = when (MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.accountInfo?.gender?.toUpperCase(
                    Locale.ROOT
                )?.equals("FEMALE")!!) {
                    true -> {
                        R.drawable.patient_f
                    }
                    else -> {
                        R.drawable.patient_m
                    }
                }
                val requestCreator = MyDocApplication.getAppComponent().getPicasso().load(avatarResId)
                // fit waits until the view is measured, then the placeholder is scaled and
                // center-cropped to its bounds.
                requestCreator.fit()
                requestCreator.centerCrop()
                requestCreator.into(avatarView);
            }
        } else {
            // The uploaded image is loaded without fit or crop, so it is drawn at its own size.
            MyDocApplication.getAppComponent().getPicasso().load(MyDocApplication.getAppComponent().getAccountManager().getAccountDetails()?.data?.imageUrl).into(avatarView);
        }
    }

    /**
     * Single shared instance that logs the error message under the tag "MeViewModel".
     */
    private class ErrorLoggingConsumer private constructor() : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            Logger.logError("MeViewModel", e.message)
        }

        companion object {
            val INSTANCE = ErrorLoggingConsumer()
        }
    }
}
