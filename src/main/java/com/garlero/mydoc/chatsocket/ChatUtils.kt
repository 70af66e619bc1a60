/*
 * Shared helpers for the chat screens. They hold a connection state, build locale-aware date and
 * time labels, and pick a numeric row view type for each message based on its sender, attachment
 * type and display map. The companion object keeps one mutable connection state, written by
 * setConnectionState and read by currentState. loadHeaderAsync runs HeaderDateCallable on the io
 * scheduler to decide whether a date header shows above a list item. HeaderTextConsumer then
 * applies that decision to the text view on the main thread. getMessageViewType uses
 * findPatientKey for messages from other senders, and formatTimeRange and formatTimePoint both
 * take their patterns from getDatePatterns.
 */
package com.garlero.mydoc.chatsocket

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import androidx.paging.PagedList
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction
import com.google.android.material.textview.MaterialTextView
import com.google.gson.internal.LinkedTreeMap
import com.squareup.picasso.Picasso
import com.tinder.scarlet.State
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import io.reactivex.rxjava3.core.Flowable

class ChatUtils {
    companion object {

        /**
         * Starts as Disconnected and stays that way until setConnectionState is first called.
         */
        private var connectionState: State = State.Disconnected
        fun setConnectionState(state: State) { connectionState = state }
        fun currentState(): State = connectionState
        val mediaTypes = listOf("image", "video", "audio", "document")
        /**
         * Both labels are read from resources once, when the companion object is first
         * initialized.
         */
        private val yesterdayLabel =
                MyDocApplication.instance.resourceManager().getString(R.string.time_yesterday)
        private val todayLabel = MyDocApplication.instance.resourceManager().getString(R.string.time_today)
        /**
         * One instance in the default locale is shared by every formatDateLabel call, including
         * calls from the io thread in HeaderDateCallable. SimpleDateFormat keeps internal state,
         * so formatDateLabel locks on it.
         */
        private val dateFormat = SimpleDateFormat("dd/MMM/yyyy")

        // Returns the date pattern and the format string that joins the formatted parts
        private fun getDatePatterns(language: String, type: String): Array<String> {
            val isTimePoint = type == "POINT_TIME"
            var timePattern = "%s – %s"

            if (isTimePoint) {
                timePattern = "%s"
            }

            // Thai keeps the default date pattern but puts น after each time. Chinese switches the
            // date pattern and keeps the default join. For example, ("th", "RANGE_TIME") returns
            // ["dd MMMM yyyy", "%s น – %s น"].
            var datePattern = "dd MMMM yyyy"
            if (language == "th") {
                timePattern = "%s น – %s น"
                if (isTimePoint) {
                    timePattern = "%s น"
                }
            } else if (language == "zh") {
                datePattern = "yyyy年 M月 d日"
                timePattern = if (isTimePoint) "%s" else "%s – %s"
            }

            return arrayOf(datePattern, timePattern)
        }

        /**
         * Each non-null part is appended with a trailing space and the result is trimmed, so
         * missing parts leave no gaps. For example, ("A", null, "B") gives "A B", and an empty
         * first name only adds a space that trim removes.
         */
        fun joinNames(first: String?, last: String?, prefix: String?): String {
            val builder = StringBuilder()
            if (first != null) builder.append(first + " ")
            if (last != null) builder.append(last + " ")
            if (prefix != null) builder.append(prefix)

            return builder.toString().trim()
        }

        /**
         * Today and yesterday come from the app's date helper; any other date uses the shared
         * dd/MMM/yyyy format.
         */
        fun formatDateLabel(date: Date): String {
            var localTime = ""

            if (MyDocApplication.instance.dateHelper().isToday(date)) {
                localTime = todayLabel
            } else if (MyDocApplication.instance.dateHelper().isYesterday(date)) {
                localTime = yesterdayLabel
            } else {
                localTime = synchronized(dateFormat) { dateFormat.format(date) }
            }

            return localTime
        }


        /**
         * Takes the text before the first '@', splits it on '_' and parses the third piece. For
         * example, "a_b_42@host" gives 42. Input with no '@', fewer than three pieces or a
         * non-numeric piece throws.
         */
        fun parseJidNumber(jid: String): Int {
            return jid.substring(0, jid.indexOf("@")).split("_")[2].toInt()
        }


        /**
         * Thai uses a 24-hour clock and other languages use a 12-hour clock with AM/PM. The start
         * is always shown as "date , time". The end shows only its time when it is less than 24
         * hours of elapsed time after the start.
         */
        fun formatTimeRange(d0: Date, d1: Date ,currentLocale:Locale): String {
            var timeFormatPattern = "h:mm a"

            if (currentLocale.language == "th") {
                timeFormatPattern = "HH:mm"
            }

            val timeFormat1 = SimpleDateFormat(timeFormatPattern,currentLocale)
            val timeFormat2 = SimpleDateFormat(timeFormatPattern,currentLocale)
            val datePatterns = getDatePatterns(currentLocale.language, "RANGE_TIME")
            val dateFormat1 = SimpleDateFormat(datePatterns[0],currentLocale)
            val datePattern = datePatterns[1]


            return String.format(
                    datePattern,
                    dateFormat1.format(d0) + " , " + timeFormat1.format(d0),
                    if (d1.time - d0.time < DateUtils.DAY_IN_MILLIS)
                        timeFormat2.format(d1)
                    else
                    {
                        dateFormat1.format(d1) + " , " + timeFormat2.format(d1)
                    }
            )
        }

        /**
         * Date and time are joined by one space and put into the single-slot pattern, so Thai
         * gives "<date> 14:30 น".
         */
        fun formatTimePoint(d0: Date,currentLocale:Locale): String {
            var timeFormatPattern = "h:mm a"
            if (currentLocale.language == "th") {
                timeFormatPattern = "HH:mm"
            }

            val timeFormat = SimpleDateFormat(timeFormatPattern,currentLocale)
            val datePatterns = getDatePatterns(currentLocale.language, "POINT_TIME")
            val dateFormat = SimpleDateFormat(datePatterns[0],currentLocale)
            val datePattern = datePatterns[1]

            return String.format(datePattern, dateFormat.format(d0)+ " " + timeFormat.format(d0))
        }


        /**
         * The lint warning is suppressed because the timestamp format below uses the default
         * locale.
         */
        @SuppressLint("SimpleDateFormat")
        fun createVideoFileUri(): Uri? {
            // Builds a path under the public Movies directory in the SMW_VIDEO folder. Only the
            // folder is created; the video file itself is not. It returns null when the folder
            // cannot be made.
            val state = Environment.getExternalStorageState()
            if (state != null) {
                val storageDir =
                        File(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_MOVIES
                                ),
                                "SMW_VIDEO"
                        )

                var success = true
                if (!storageDir.exists()) {
                    success = storageDir.mkdirs()
                }

                if (success) {
                    // The name has one-second resolution, so two calls within the same second
                    // return the same URI.
                    val timeStamp: String =
                            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                    val file =
                            File(
                                    storageDir.path +
                                            File.separator +
                                            "VID_" +
                                            timeStamp +
                                            ".3gp"
                            )
                    return Uri.fromFile(file)
                } else {
                    return null
                }
            }

            return null
        }

        /**
         * Splits only at the first colon, so "k: a:b" gives ("k", "a:b"). Null input or text
         * without a colon gives ("", "").
         */
        fun splitColonPair(text: String?): Pair<String, String> {
            val tokens = text?.split(":", limit = 2)
            var result = Pair("", "")
            if ((tokens?.size ?: 0) >= 2) {
                result = Pair(tokens!![0].trim(), tokens[1].trim())
            }

            return result
        }

        /**
         * Null and zero both give an empty badge, anything above 999 shows "+999", and negative
         * counts pass through as they are.
         */
        fun formatBadgeCount(count: Int?): String {
            if (count == null || count == 0) return ""
            return if (count > 999) "+999" else count.toString()
        }

        /**
         * Own messages start at 1 and others at 2, and a known attachment type then replaces that
         * number. For example, an own image is 3 and a received image is 4. If the sender id and
         * the account id are both null, the message counts as the user's own.
         */
        fun getMessageViewType(message: ChatMessageTransaction?): Int {
            var viewType: Int

            val from = message?.chatMessages?.senderId
            val currentId =
                    MyDocApplication.instance
                            .myDocPreferences()
                            .accountDetails()
                            ?.accountInfo
                            ?.id

            if (from == currentId) {
                viewType = 1
                val attachment = message?.chatMessages?.attachment
                // The attachment is only read when Gson has deserialized it as a LinkedTreeMap.
                // Any other shape, or an unknown type, keeps the base value.
                if (attachment is LinkedTreeMap<*, *>) {
                    val type = attachment["type"]
                    type?.let {
                        viewType =
                                when (it) {
                                    "image" -> 3
                                    "video" -> 10
                                    "audio" -> 8
                                    "referral" -> 12
                                    "laboratory" -> 14
                                    "radiology" -> 16
                                    "document" -> 5
                                    else -> viewType
                                }
                    }
                }
            } else {
                viewType = 2
                // The patient key is checked before the attachment, so a received message with any
                // non-empty key is type 7 whatever it carries.
                if (!TextUtils.isEmpty(findPatientKey(message))) {
                    viewType = 7
                } else {
                    val attachment = message?.chatMessages?.attachment
                    if (attachment is LinkedTreeMap<*, *>) {
                        val type = attachment["type"]
                        type?.let {
                            viewType =
                                    when (it) {
                                        "image" -> 4
                                        "video" -> 11
                                        "audio" -> 9
                                        "referral" -> 13
                                        "laboratory" -> 15
                                        "radiology" -> 17
                                        "document" -> 6
                                        else -> viewType
                                    }
                        }
                    }
                }
            }

            return viewType
        }

        /**
         * Returns "" when there is no map, when the map is empty, or when no entry has widgets.
         */
        fun findPatientKey(message: ChatMessageTransaction?): String {
            val dataMap = message?.chatMessages?.displayMap

            if (dataMap.isNullOrEmpty()) return ""

            if (dataMap.size == 1 && dataMap.containsKey("_")) {
                if (!dataMap["_"]?.widgets.isNullOrEmpty()) return "_"
            }

            // First key with widgets that contains "patient", otherwise the last key with widgets
            var patientKey = ""
            // Follows the map's own key order. Keys [a, patient_x, b] that all have widgets give
            // "patient_x"; keys [a, b] give "b".
            for (key in dataMap.keys) {
                if (!dataMap[key]?.widgets.isNullOrEmpty() && key.contains("patient")) return key
                else if (!dataMap[key]?.widgets.isNullOrEmpty()) patientKey = key
            }

            return patientKey
        }

        /**
         * The branches are tried in order, and the first match replaces every occurrence. For
         * example, owner "X" turns "X has joined" into "You have joined". A null owner fails at
         * the !! unless an earlier branch matched its "null" text.
         */
        fun replaceOwnerWithYou(updateMsg: String, ownerName: String?): String {
            return when {
                updateMsg.contains("$ownerName has") ->
                        updateMsg.replace("$ownerName has", "You have")
                updateMsg.contains("$ownerName's has") ->
                        updateMsg.replace("$ownerName's has", "You have")
                updateMsg.contains("$ownerName's") -> updateMsg.replace("$ownerName's", "You have")
                updateMsg.contains(ownerName!!) -> updateMsg.replace(ownerName, "You have")
                else -> updateMsg
            }
        }

        /**
         * Runs the header decision off the main thread and sets the view's text and visibility
         * once it arrives on the main thread.
         */
        fun loadHeaderAsync(
                position: Int?,
                list: PagedList<ChatMessageTransaction>?,
                textViewHeader: MaterialTextView
        ) {
            Flowable.fromCallable(HeaderDateCallable(list, position))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HeaderTextConsumer(textViewHeader))
        }

        /**
         * The same drawable is shown while loading and on error. fit() makes Picasso wait until
         * the view has a measured size.
         */
        fun loadImage(imageView: ImageView, placeholder: Int, url: String?) {
            MyDocApplication.instance
                    .imageLoader()
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .fit()
                    .priority(Picasso.Priority.HIGH)
                    .into(imageView)
        }

        enum class FilterType {
            ALL,
            IMAGE,
            AUDIO,
            VIDEO,
            DOCUMENT,
            EMC
        }

        // Yields the header visibility and the date label for the item at the given position
        private class HeaderDateCallable(
                private val list: PagedList<ChatMessageTransaction>?,
                private val position: Int?
        ) : Callable<Pair<Int, String>> {
            override fun call(): Pair<Int, String> {
                // position must be non-null whenever the list is. The first item shows a header
                // when it has a date. A later item shows one only if it has a date, the item
                // before it also has one, and the two dates fall on different days.
                if (list != null && list[position!!]?.chatMessages?.updatedAt != null) {
                    val currentDate = list[position]?.chatMessages?.updatedAt

                    return if (position != 0) {
                        if (list[position - 1]?.chatMessages?.updatedAt == null)
                                return Pair(View.GONE, "")

                        val previousDate = list[position - 1]?.chatMessages?.updatedAt

                        if (MyDocApplication.instance
                                .dateHelper()
                                .isSameDay(currentDate, previousDate).not()
                        ) {
                            Pair(View.VISIBLE, formatDateLabel(list[position]?.chatMessages?.updatedAt!!))
                        } else {
                            Pair(View.GONE, "")
                        }
                    } else {
                        Pair(View.VISIBLE, formatDateLabel(list[position]?.chatMessages?.updatedAt!!))
                    }
                }

                return Pair(View.GONE, "")
            }
        }

        private class HeaderTextConsumer(private val view: MaterialTextView) :
                Consumer<Pair<Int, String>> {
            /**
             * Sets the label first and then the visibility; a null pair fails at the !!.
             */
            override fun accept(s: Pair<Int, String>?) {
                view.text = s?.second
                view.visibility = s?.first!!
            }
        }
    }
}
