/*
 * Formats dates, times, money amounts and relative timestamps for display, and tests whether two
 * dates fall on the same calendar day. Each formatting method first picks a locale: the app's
 * selected language, the locale manager, the Context configuration (the locale list above API N,
 * the older single field otherwise), or a fixed en-US locale. It then builds a formatter with that
 * locale. The two SimpleDateFormat instances in the companion are shared by every caller of
 * formatDateByLanguage. The day checks form a chain: isToday and isYesterday call isSameDay, which
 * converts to Calendars for isSameDayOfCalendars, and formatRelativeDate relies on isToday.
 */
package com.garlero.mydoc.logging

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import com.garlero.mydoc.MyDocApplication
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtils {
    companion object {
        /**
         * No locale is passed, so month names follow the default locale; the 24-hour time comes
         * after two spaces, as in 14:30.
         */
        val dateTimeFormat = SimpleDateFormat("MMM dd, yyy  HH:mm")
        /**
         * A 12-hour pattern with a quoted literal "at" and an AM/PM marker, so the time reads as
         * in "at 2:30 PM".
         */
        val dateTimeAtFormat = SimpleDateFormat("MMM dd, yyy 'at' h:mm a")

        // The two formats under the names a class calls: the 24-hour one and the English one.
        @JvmName("dateTimeFormatOf") fun getDateTimeFormat() = dateTimeFormat
        fun getDateTimeFormatEn() = dateTimeAtFormat
    }

    /**
     * Only a stored langIso of "vi" gets the 24-hour format. Any other language, or no selected
     * language, gets the "at" format, because a null langIso never equals "vi".
     */
    fun formatDateByLanguage(date: Date?): String {
        val language = MyDocApplication.getAppComponent().appSharedPreferences.selectedLanguage
        return if (language?.langIso.equals("vi")) {
            dateTimeFormat.format(date);
        } else {
            dateTimeAtFormat.format(date)
        }
    }

    /**
     * Fills a template: each "%d" becomes the amount under the locale's number format and each
     * "%s" becomes currencyCode. For example, "%d %s" with 1234.5 and "SGD" under en-US gives
     * "1,234.5 SGD". Any exception, including a null currencyCode at the !!, is logged and returns
     * an empty string.
     */
    fun formatConsultAmount(ctx: Context, format: String, currencyCode: String?, amount: Double): String {
        return try {
            val locale: Locale
            // Configuration.locales exists only from API 24 (N), and this check uses >, so API 24
            // itself reads the legacy field.
            locale = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                getLocaleFromConfiguration(ctx)
            } else {
                getLegacyLocale(ctx)
            }
            var result = format
            val decimalFormat = DecimalFormat.getNumberInstance(locale) as DecimalFormat
            val formattedAmount = decimalFormat.format(amount)
            result = result.replace("%d", formattedAmount)
            result = result.replace("%s", currencyCode!!)
            result
        } catch (e: Exception) {
            Logger.logDebug("FormatConsultAmount", "Exception in formatConsultAmount::$e")
            ""
        }
    }

    /**
     * The month is zero-based here, as Calendar.set expects, unlike formatDate. Hour, minute and
     * second keep the current time of day.
     */
    fun toCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return calendar
    }

    /**
     * A null date gives an empty string. Thai locales get a 24-hour pattern with a trailing
     * literal character; every other locale gets h:mm a, as in 2:05 PM.
     */
    fun formatTime(d: Date?): String? {
        if (d == null) {
            return ""
        }
        val locale = MyDocApplication.getAppComponent().localeManager.getCurrentLocale()
        val pattern = if (locale.language == "th") "HH:mm น" else "h:mm a"
        val dateFormat = SimpleDateFormat(pattern, locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return dateFormat.format(d)
        }
        val cal = Calendar.getInstance()
        cal.time = d
        cal.add(Calendar.HOUR, 8)
        return dateFormat.format(cal.time)
    }

    /**
     * Formats the current moment under en-US. The java.time formatter is used from API 26, where
     * it exists, and SimpleDateFormat is used below that. A null pattern throws on either path.
     */
    fun format(pattern: String?): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern, getUsLocale()))
        } else {
            val date = Calendar.getInstance().time
            SimpleDateFormat(pattern, getUsLocale()).format(date)
        }
    }

    // The same work under the names other classes call.
    fun format(pattern: String?, year: Int, month: Int, day: Int) = formatDate(pattern, year, month, day)
    fun calendar(year: Int, month: Int, day: Int) = toCalendar(year, month, day)
    fun getCalendar(year: Int, month: Int, day: Int) = toCalendar(year, month, day)

    /**
     * The month is one-based here. The java.time path passes it straight to LocalDate.of, and the
     * Calendar path subtracts one, so month 3 is March on both. Out-of-range values differ:
     * LocalDate.of throws for month 13, while the lenient Calendar rolls it into January of the
     * next year.
     */
    fun formatDate(pattern: String?, year: Int, month: Int, day: Int): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate.of(year, month, day).format(DateTimeFormatter.ofPattern(pattern, getUsLocale()))
        } else {
            // Unset fields keep the current time of day, which shows only if the pattern prints a
            // time.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DATE, day)
            val mDate = calendar.time
            SimpleDateFormat(pattern, getUsLocale()).format(mDate)
        }
    }

    /**
     * Formats with the Context's locale. A null date, a null pattern or a bad pattern is caught,
     * logged and returns an empty string.
     */
    fun formatDateForLocale(ctx: Context, date: Date?, pattern: String?): String {
        return try {
            var locale: Locale
            locale = if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                getLocaleFromConfiguration(ctx)
            } else {
                getLegacyLocale(ctx)
            }
            SimpleDateFormat(pattern, locale).format(date)
        } catch (e: Exception) {
            Logger.logDebug("getFormattedDateTimeAsPerLocale", "Exception in getFormattedDateTimeAsPerLocale::$e")
            ""
        }
    }

    /**
     * Moves the date forward by the given minutes before formatting; for example, 10:30 plus 45
     * gives 11:15, and negative minutes move it back. A null date or null minutes fails at !!, and
     * like any other exception it is logged and returns an empty string.
     */
    fun formatDurationForLocale(ctx: Context, date: Date?, pattern: String?, minutes: Int?): String {
        return try {
            var locale: Locale
            locale = if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                getLocaleFromConfiguration(ctx)
            } else {
                getLegacyLocale(ctx)
            }
            var cal = Calendar.getInstance()
            cal.time = date!!
            cal.add(Calendar.MINUTE, minutes!!)
            SimpleDateFormat(pattern, locale).format(cal.time)
        } catch (e: Exception) {
            Logger.logDebug("getFormattedDateTimeDurationAsPerLocale", "Exception in getFormattedDateTimeDurationAsPerLocale::$e")
            ""
        }
    }

    /**
     * Picks one of three forms: a time for today, a weekday abbreviation for dates after the
     * moment exactly seven days ago, and dd/MM/yyyy for anything older. A future date that is not
     * today is also after that cutoff, so it gets a weekday. A null date gives an empty string.
     */
    fun formatRelativeDate(d: Date?): String? {
        if (d == null) {
            return ""
        }
        val currentTime: String
        val df: SimpleDateFormat
        df = SimpleDateFormat()
        var is24HourFormat: Boolean
        var t: DateFormat
        val today: Date
        val yesterday: Calendar
        // The system 24-hour setting chooses between the system time format and an explicit
        // 12-hour h:mm a.
        is24HourFormat = android.text.format.DateFormat.is24HourFormat(MyDocApplication.getAppComponent().appCtx)
        t = android.text.format.DateFormat.getTimeFormat(MyDocApplication.getAppComponent().appCtx)
        today = Date()
        yesterday = Calendar.getInstance()
        yesterday.setTime(today)
        // The cutoff keeps the current time of day. So a date exactly seven days back gets a
        // weekday only if its time is later than the present time.
        yesterday.add(Calendar.DATE, -7)
        if (isToday(d)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                currentTime = if (is24HourFormat) t.format(d) else SimpleDateFormat("h:mm a").format(d)
            } else {
                val cal = Calendar.getInstance()
                cal.time = d
                cal.add(Calendar.HOUR, 8)
                currentTime = if (is24HourFormat) t.format(cal.time) else SimpleDateFormat("h:mm a").format(cal.time)
            }
        } else if (yesterday.time < d) {
            yesterday.time
            yesterday.time.compareTo(d)
            // Weekday abbreviation in the default locale, such as Tue.
            currentTime = SimpleDateFormat("EEE").format(d)
        } else {
            currentTime = SimpleDateFormat("dd/MM/yyyy").format(d)
        }
        return currentTime
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun getLocaleFromConfiguration(ctx: Context): Locale {
        return ctx.resources.configuration.locales[0]
    }

    fun getLegacyLocale(ctx: Context): Locale {
        return ctx.resources.configuration.locale
    }

    /**
     * A new Locale on every call; formatting with it keeps month and day names in English whatever
     * the device language.
     */
    fun getUsLocale(): Locale {
        return Locale("en", "US")
    }

    /**
     * Two calendars share a day when era, year and day of year all match, each read in that
     * Calendar's own time zone. A null argument throws IllegalArgumentException rather than
     * returning false.
     */
    fun isSameDayOfCalendars(cal1: Calendar?, cal2: Calendar?): Boolean {
        if (cal1 == null || cal2 == null) {
            throw IllegalArgumentException("The dates must not be null")
        }
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Both Calendars take the default time zone, so the answer follows the device's current zone.
     */
    fun isSameDay(date1: Date?, date2: Date?): Boolean {
        if (date1 == null || date2 == null) {
            throw IllegalArgumentException("The dates must not be null")
        }
        val cal1 = Calendar.getInstance()
        cal1.time = date1
        val cal2 = Calendar.getInstance()
        cal2.time = date2
        return isSameDayOfCalendars(cal1, cal2)
    }

    fun isToday(date: Date?): Boolean {
        return isSameDay(date, Calendar.getInstance().time)
    }

    /**
     * Subtracting one DATE crosses month and year boundaries, so on the first of a month this
     * compares against the last day of the previous month.
     */
    fun isYesterday(date: Date?): Boolean {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        return isSameDay(date, cal.time)
    }

}

// DateFormatters and CommonUtilityI are the names other classes give these dates and times.
typealias DateFormatters = DateUtils
typealias CommonUtilityI = DateUtils
