/*
 * Turns chat message JSON into maps of MessageBody and builds one-line conversation previews from
 * them. parseMessages stores either a top-level body under "_" or one MessageBody per nested key,
 * and posts video refresh events while parsing when the caller is SocketMessageHandler.
 * buildPreview names the sender (You, or a member found by id) and, for text messages, goes
 * through resolveSender, resolveText, replaceDatePlaceholders and personalizeText in that order.
 * Locale, localization strings and the current account come from MyDocApplication.appComponent, so
 * previews depend on what those holders contain at call time. pickMember separately picks a
 * display name and avatar for a chat.
 */
package com.garlero.mydoc.message

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.chatsocket.ChatUtils
import com.garlero.mydoc.socket.SocketMessageHandler
import com.garlero.mydoc.database.conversation.episode.table.Members
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.logging.Logger
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import org.json.JSONObject
import org.json.JSONTokener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.regex.Pattern

class MessageFormatter {

    companion object {
        /**
         * Parse multiple bodies from the json response.
         * @param response json response
         * @param calledClass simple name of the calling class, video events are posted when it is SocketMessageHandler
         */
        fun parseMessages(response: Any?, calledClass: String): Map<String, MessageBody>? {
            // A null response, or JSON whose top value is not an object, gives null; once the map
            // exists, keys that fail are skipped and the partial map is returned.
            if (response == null) return null
            var map: HashMap<String, MessageBody>? = null
            try {
                // ignore arrays
                if (JSONTokener(response.toString()).nextValue() !is JSONObject) return null
                val json = JSONObject(response.toString())
                map = HashMap()

                // Example: for {"widgets":[...],"patient1":{"body":{...}}} the key "widgets" fails
                // at getJSONObject and is skipped, while "patient1" gets the top-level widgets
                // plus its own body; a nested widgets array replaces the top-level one.
                for (key in json.keys()) {
                    try {
                        val bodyObj = MessageBody()
                        if (json.opt("widgets") != null) {
                            val widgets = Gson().fromJson(json.getJSONArray("widgets").toString(), Array<Widgets>::class.java)
                            bodyObj.widgets = widgets.toList()
                        }

                        if (json.opt("body") != null) {
                            val currentBody = json.getJSONObject("body")
                            bodyObj.body = parseBody(currentBody, calledClass)
                            // With a top-level body every key rebuilds the same entry under "_",
                            // which resolveSender uses as its default key.
                            map["_"] = bodyObj
                        } else {
                            if (json.getJSONObject(key).opt("body") != null) {
                                val currentBody = json.getJSONObject(key).getJSONObject("body")
                                bodyObj.body = parseBody(currentBody, calledClass)
                            }

                            if (json.getJSONObject(key).opt("widgets") != null) {
                                val widgets = Gson().fromJson(json.getJSONObject(key).getJSONArray("widgets").toString(), Array<Widgets>::class.java)
                                bodyObj.widgets = widgets.toList()
                            }
                            map[key] = bodyObj
                        }
                    } catch (e: Exception) {
                        // Only this key is dropped; the loop goes on with the next one.
                        Logger.logDebug("getMap", "body ${e.message}")
                    }
                }
            } catch (e: Exception) {
                // Reached when tokenizing or building the JSONObject fails, in which case map is
                // still null.
                Logger.logDebug("getMap.outer", "body ${e.message}")
            }
            return map
        }

        private fun parseBody(currentBody: JSONObject, calledClass: String): Body {
            val body = Body()
            // values is kept only when it is a JSON object, stored as that object's JSON text for
            // resolveText to parse again; the zh-Hant field fills zhHant.
            if (currentBody.optJSONObject("values") != null) {
                body.values = currentBody.getString("values")
            }
            if (currentBody.opt("en") != null) {
                body.en = currentBody.getString("en")
            }
            if (currentBody.opt("key") != null) {
                body.key = currentBody.getString("key")
            }
            if (currentBody.opt("zh-Hant") != null) {
                body.zhHant = currentBody.getString("zh-Hant")
            }

            // Callers pass a class simple name, so only a caller passing exactly
            // SocketMessageHandler's name triggers the video events.
            if (calledClass == SocketMessageHandler::class.java.simpleName) {
                notifyVideoEvents(body)
            }
            return body
        }

        private fun notifyVideoEvents(body: Body) {
            if (body.key != null) {
                Logger.logDebug("EventBus.RefreshVideoScreen", "body.key : ${body.key}")
            }
            // The key is matched case-insensitively against seven fixed keys; inside apply, this
            // is the key string, so the event carries it unchanged.
            body.key?.apply {
                if (equals("appointments_patient_confirmed", ignoreCase = true)
                        || equals("bot_followup_greeting_message", ignoreCase = true)
                        || equals("bot_created_conversation_message", ignoreCase = true)
                        || equals("bot_create_video_consultation_message", ignoreCase = true)
                        || equals("appointments_patient_isready", ignoreCase = true)
                        || equals("appointments_patient_rejected_timeslot_info", ignoreCase = true)
                        || equals("bot_confirm_consultation_message", ignoreCase = true)) {
                    sendVideoConfirmedEventIfFound(this)
                }
            }
        }

        private fun sendVideoConfirmedEventIfFound(key: String) {
            Logger.logDebug("EventBus.RefreshVideoScreen", "sendVideoConfirmedEventIfFound: $key")
            EventBus.postEvent(EventBus.RefreshVideoScreen(key))
        }

        /**
         * Pick the member matching the chat type (agent, doctor or bot), otherwise the first patient.
         * @param chatType type of the chat, compared ignoring case
         */
        fun pickMember(chatType: String?, members: List<Members>?): Pair<String?, String?> {
            // A null or empty list gives ("", null), the same result as finding neither the wanted
            // role nor a patient.
            if (members.isNullOrEmpty()) return Pair("", null)
            for (member in members) {
                val type = member.type
                // The wanted role is looked for across all members before any patient is
                // considered. Each member's type must be non-null, and contains also
                // matches longer type names.
                if (chatType.equals("callcentre", ignoreCase = true)) {
                    if (type!!.contains("agent")) {
                        return Pair(member.displayName, member.avatarUrl)
                    }
                }

                if (chatType.equals("diary", ignoreCase = true)) {
                    if (type!!.contains("doctor")) {
                        return Pair(member.displayName, member.avatarUrl)
                    }
                }

                if (chatType.equals("botconvo", ignoreCase = true)) {
                    if (type!!.contains("bot")) {
                        return Pair(member.displayName, member.avatarUrl)
                    }
                }
            }
            // Example: chatType "Diary" with members patient P then doctor D returns D from the
            // first loop; with a null or unknown chatType no role matches and P is returned here.
            for (member in members) {
                val type = member.type
                // otherwise pick the first patient
                if (type!!.contains("patient")) {
                    return Pair(member.displayName, member.avatarUrl)
                }
            }
            return Pair("", null)
        }

        /**
         * Builds the preview line of a message: "<sender> sent an <type>" for media,
         * otherwise "<sender>: <text>".
         */
        fun buildPreview(defaultText: String?, userId: Int, meta: LinkedTreeMap<String, String>?, members: List<Members>?, map: Map<String, MessageBody>?): String {
            // A missing meta or type falls through to the text branch.
            val type = meta?.get("type") ?: ""
            // Other users are looked up by id. With no members, no one matches.
            val member = if (isCurrentUser(userId)) {
                // current user
                Pair("You", "")
            } else {
                // other user
                findMemberName(userId, members)
            }

            val text: String?
            val formatter: String
            when (type) {
                "audio", "image", "video", "document" -> {
                    // Media previews use the type name as text, so type "image" from sender Ann
                    // reads "Ann sent an image" and the body map is not consulted.
                    formatter = "%s sent an %s"
                    text = type
                }
                else -> {
                    formatter = "%s: %s"
                    // member is passed on so personalizeText can tell whether the current user
                    // sent the message.
                    text = resolveSender(map, defaultText, member)
                }
            }

            // An unmatched sender leaves first as "", giving for example ": Hello".
            return String.format(formatter, member.first, text)
        }

        private fun replaceDatePlaceholders(text: String): String? {
            val appComponent = MyDocApplication.appComponent
            // The same locale is used to parse the timestamps and to format them.
            val locale = appComponent.localeHolder.get()

            // replace <x-date-range start="..." end="..."> with the formatted time range
            val pattern = """<x-date-range start="([^>]+)" end="([^>]+)">"""
            val pattern2 = """<x-date value="([^>]+)">"""
            val rangePattern = Pattern.compile(pattern)
            val datePattern = Pattern.compile(pattern2)
            var modifiedText: String? = text
            // Both matchers scan the original text while replacements accumulate in modifiedText,
            // so replacing one tag never moves the matcher's position.
            val matcher = rangePattern.matcher(text)
            // Each range tag is replaced with its own range. A ParseException is logged and that
            // tag stays.
            while (matcher.find() && matcher.groupCount() == 2) {
                try {
                    val startDate = matcher.group(1)
                    val endDate = matcher.group(2)

                    // The Z pattern expects a numeric offset such as +0800 and SSS exactly three
                    // fraction digits, which trimFraction ensures.
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale)
                    val start = df.parse(trimFraction(startDate!!))
                    val end = df.parse(trimFraction(endDate!!))

                    // String.replace here is literal and replaces every identical copy of the tag
                    // at once.
                    modifiedText = modifiedText?.replace(matcher.group(), ChatUtils.formatTimeRange(start!!, end!!, locale)!!)
                } catch (e: ParseException) {
                    Logger.logThrowable(e)
                }
            }
                // replace <x-date value="..."> with the formatted date
            val min = datePattern.matcher(text)
            // Single-date tags are handled the same way, each formatted as one time point.
            while (min.find()) {
                try {
                    val startDate = min.group(1)
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale)
                    val end = df.parse(trimFraction(startDate!!))
                    modifiedText = modifiedText?.replace(min.group(), ChatUtils.formatTimePoint(end!!, locale)!!)
                } catch (e: ParseException) {
                    Logger.logThrowable(e)
                }
            }

            // replace <x-countdown-end="..."> with 'soon'
            modifiedText = modifiedText?.replace("""<x-countdown[ \-]end="([^>]+)">""".toRegex(), "soon")
            // The countdown pattern accepts a space or a hyphen after x-countdown, so both
            // spellings become soon.
            return modifiedText
        }

        private fun resolveSender(map: Map<String, MessageBody>?, defaultText: String?, pair: Pair<String?, String?>): String? {
            if (map == null) {
                // null body: the plain text is personalized and returned
                val nonBodyMessages = defaultText ?: ""
                return personalizeText(pair, nonBodyMessages)
            }

            // a single entry is looked up under its own key
            if (map.size == 1) return buildText(map, pair, map.keys.first())

            // get the body when from a nested json node
            var key = "_"
            // Takes the first key starting with "patient" in HashMap iteration order, which is
            // unspecified when there are several. With none, "_" is used when present, otherwise
            // the plain text.
            for (mKey in map.keys) {
                if (mKey.startsWith("patient", ignoreCase = true)) {
                    key = mKey
                    break
                }
            }
            // Example: keys doctor1 and agent2 contain neither a patient key nor "_", so the
            // preview falls back to defaultText.
            if (!map.containsKey(key)) return resolveSender(null, defaultText, pair)
            return buildText(map, pair, key)
        }

        private fun buildText(map: Map<String, MessageBody>, pair: Pair<String?, String?>, key: String): String? {
            // resolveText must return non-null here; the text is localized first, then its date
            // tags are formatted, then names are personalized.
            val replacedText = resolveText(map, key)
            return personalizeText(pair, replaceDatePlaceholders(replacedText!!))
        }

        private fun resolveText(map: Map<String, MessageBody>, key: String): String? {
            var text: String? = null
            // A body without key uses its English text; with a key, the localized string for that
            // key is the template.
            if (map[key]?.body?.key == null) {
                // en body
                text = if (map[key] != null) map[key]?.body?.en else text
            } else {
                // localized body, values fill the %name placeholders
                if (map[key]?.body?.values != null) {
                    text = MyDocApplication.appComponent.localization.getStringByKey(map[key]?.body?.key!!)

                    // Each field replaces "%field" with a space plus its value, localized when the
                    // value is itself a key: values {"slot":"morning"} turns "%slot" into "
                    // morning" or that key's localized string.
                    val json = JSONObject(map[key]?.body?.values!!)
                    val iterator: Iterator<String> = json.keys()
                    while (iterator.hasNext()) {
                        val field = iterator.next()
                        if (json.opt(field) != null) {
                            val value = MyDocApplication.appComponent.localization.getStringByKey(json.getString(field))
                            val value2 = value ?: json.getString(field)
                            text = text?.replace("%$field", " $value2")
                        }
                    }
                } else {
                    // Without values the localized string is returned as is, placeholders
                    // included.
                    text = MyDocApplication.appComponent.localization.getStringByKey(map[key]?.body?.key!!)
                }
            }
            return text
        }

        private fun personalizeText(pair: Pair<String?, String?>?, textToReplace: String?): String? {
            // Text is trimmed first; the current user's name is joined by ChatUtils.joinNames from
            // title, first and last name.
            var text: String? = textToReplace?.trim()
            val accountDetails = MyDocApplication.appComponent.accountDetailsHolder.get()

            val myDocName = ChatUtils.joinNames(accountDetails?.data?.title, accountDetails?.data?.firstName, accountDetails?.data?.lastName)
            // The check is case-sensitive and matches only the "You" that buildPreview sets for
            // the current user; then every occurrence of their name becomes "You have".
            if (pair?.first.equals("You", ignoreCase = false)) {
                // sent by the current user: their own name becomes 'You have'
                text = text?.replace(myDocName!!, "You have")
            } else {
                // For other senders both text and the current user's name must be non-null, and
                // ChatUtils rewrites the name only when it appears.
                if (text!!.contains(myDocName!!, ignoreCase = false)) {
                    text = ChatUtils.replaceOwnerWithYou(text, myDocName)
                }
            }
            return text
        }

        /**
         * With no account details the id compares to null, so every sender counts as another user.
         */
        private fun isCurrentUser(userId: Int) = userId == MyDocApplication.appComponent.accountDetailsHolder.get()?.accountInfo?.id

        /**
         * Cuts fractional seconds to three digits: ".1234567" becomes ".123", while three or fewer
         * digits stay as they are.
         */
        private fun trimFraction(date: String) = date.replace(Regex("""(\.\d{3})\d+"""), "\$1")

        private fun findMemberName(userId: Int, members: List<Members>?): Pair<String?, String?> {
            for (member in members.orEmpty()) {
                if (member.id != null && member.id == userId) {
                    // Both displayName and chatIdUsername must be non-null for a matching member;
                    // buildPreview reads only the name.
                    return Pair(member.displayName!!, member.chatIdUsername!!)
                }
            }
            // No member with this id gives two empty strings.
            return Pair("", "")
        }
    }
}
