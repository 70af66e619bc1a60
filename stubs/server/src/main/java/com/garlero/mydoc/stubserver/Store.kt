/*
 * Stand-in for the app's REST API and chat websocket: the in-memory data of StubServer and the
 * JSON views of it that the app reads (the field names of the app's Gson response classes).
 */
package com.garlero.mydoc.stubserver

import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

internal typealias Obj = MutableMap<String, Any?>

internal fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)

/** Gson reads every number as a Double: whole numbers become Ints again, maps and lists mutable. */
internal fun norm(value: Any?): Any? = when (value) {
    is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < Int.MAX_VALUE) value.toInt() else value
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to norm(it.value) }
    is List<*> -> value.mapTo(ArrayList()) { norm(it) }
    else -> value
}

internal fun Map<String, Any?>.str(key: String): String? = this[key]?.let { if (it is ByteArray) null else it.toString() }
internal fun Map<String, Any?>.int(key: String): Int? = when (val v = this[key]) {
    is Number -> v.toInt()
    is String -> v.toIntOrNull()
    else -> null
}

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.list(key: String): MutableList<Obj> =
    (this as MutableMap<String, Any?>).getOrPut(key) { ArrayList<Obj>() } as MutableList<Obj>

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.ids(key: String): MutableList<Int> =
    (this as MutableMap<String, Any?>).getOrPut(key) { ArrayList<Int>() } as MutableList<Int>

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.strs(key: String): MutableList<String> =
    (this as MutableMap<String, Any?>).getOrPut(key) { ArrayList<String>() } as MutableList<String>

internal fun Map<String, Any?>.pick(vararg keys: String): Obj = keys.associateTo(LinkedHashMap()) { it to this[it] }

internal fun typesOf(account: Map<String, Any?>): List<String> = (account["type"] as? List<*>)?.map { it.toString() } ?: emptyList()

internal fun memberIds(episode: Map<String, Any?>): List<Int> = episode.ids("members")

/** Phone numbers keep their digits and a leading "+", email addresses are lower-cased. */
internal fun address(value: String): String =
    if (value.contains('@')) value.trim().lowercase() else "+" + value.filter { it.isDigit() }

internal class Media(val id: Int, val name: String, val type: String, val contentType: String, val bytes: ByteArray, val created: String)

internal class Store(val base: String, seed: Obj) {
    val domain = seed.str("chat_domain")!!
    val videoKey = seed.str("video_api_key")!!
    val countries: List<Obj> = seed.list("countries")
    val screeningTests: List<Obj> = seed.list("screening_tests")
    val accounts = LinkedHashMap<Int, Obj>()
    val groups = LinkedHashMap<Int, Obj>()
    val tokens = HashMap<String?, Int>()
    val codes = HashMap<String, String>()
    val outbox = ArrayList<Pair<String, String>>()
    val episodes = LinkedHashMap<Int, Obj>()
    val messages = ArrayList<Obj>()
    val media = LinkedHashMap<Int, Media>()
    val appointments = LinkedHashMap<Int, Obj>()
    val invoices = LinkedHashMap<Int, Obj>()
    val checkouts = LinkedHashMap<String, Obj>()
    val emcs = ArrayList<Obj>()
    val random = SecureRandom()
    private var lastId = 1000
    private var lastMillis = 0L

    init {
        @Suppress("UNCHECKED_CAST")
        val resolved = images(seed) as Obj
        resolved.list("accounts").forEach { addAccount(it) }
        resolved.list("groups").forEach { groups[it.int("id")!!] = it }
    }

    /** "seed:<name>" stands for a placeholder image that the stand-in draws. */
    private fun images(value: Any?): Any? = when (value) {
        is String -> if (value.startsWith("seed:")) "${base}api/v2/media/seed/${value.removePrefix("seed:")}.png" else value
        is MutableMap<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to images(it.value) }
        is List<*> -> value.mapTo(ArrayList()) { images(it) }
        else -> value
    }

    fun nextId() = ++lastId

    /** ISO-8601 in UTC with milliseconds, strictly increasing so that updated_at orders events. */
    fun now(): String {
        lastMillis = maxOf(System.currentTimeMillis(), lastMillis + 1)
        return time(Instant.ofEpochMilli(lastMillis))
    }

    fun time(instant: Instant): String = ISO.format(instant)

    fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun addAccount(a: Obj): Obj {
        val id = a.int("id") ?: nextId()
        val time = now()
        a["id"] = id
        a.putIfAbsent("chat_id_username", "${typesOf(a).firstOrNull() ?: "patient"}_$id@$domain")
        a.putIfAbsent("username", a["chat_id_username"].toString().substringBefore('@'))
        a.putIfAbsent("status", "active")
        a.putIfAbsent("preferred_language", "en")
        a.putIfAbsent("created_at", time)
        a.putIfAbsent("updated_at", time)
        for (address in a.list("addresses")) address.putIfAbsent("id", nextId())
        a.remove("country")?.let { if (a.strs("countries").isEmpty()) a.strs("countries").add(it.toString()) }
        accounts[id] = a
        return a
    }

    fun findAccount(emailOrContact: String): Obj? {
        val key = address(emailOrContact)
        return accounts.values.firstOrNull { a ->
            a.str("email")?.let { address(it) == key } == true || a.str("contact")?.let { address(it) == key } == true
        }
    }

    fun country(value: String?): Obj? = value?.trim()?.takeIf { it.isNotEmpty() }?.let { v ->
        countries.firstOrNull { c ->
            listOf("iso_3166_3", "iso_3166_2", "name", "id").any { c.str(it).equals(v, ignoreCase = true) }
        }
    }

    /** The country whose calling code starts this phone number. */
    fun countryOfContact(contact: String?): Obj? =
        contact?.let { address(it) }?.let { phone -> countries.firstOrNull { phone.startsWith("+" + it.str("calling_code")) } }

    fun issueToken(a: Obj): Obj {
        val token = hex(20)
        tokens[token] = a.int("id")!!
        val time = now()
        return obj("access_token" to token, "token_type" to "Bearer", "expires_in" to "31536000", "refresh_token" to hex(20),
            "account_id" to a["id"], "session_id" to nextId(), "created_at" to time, "updated_at" to time)
    }

    fun addMedia(type: String, name: String, bytes: ByteArray): Media {
        val contentType = when {
            bytes.size > 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "image/jpeg"
            bytes.size > 3 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte() -> "image/png"
            String(bytes.take(4).toByteArray()) == "%PDF" -> "application/pdf"
            type == "image" || type == "avatar" || type == "identity" -> "image/jpeg"
            type == "video" -> "video/mp4"
            type == "audio" -> "audio/mp4"
            else -> "application/octet-stream"
        }
        val extension = mapOf("image/jpeg" to "jpg", "image/png" to "png", "application/pdf" to "pdf", "video/mp4" to "mp4",
            "audio/mp4" to "m4a")[contentType] ?: "bin"
        val m = Media(nextId(), if (name.contains('.')) name else "$name.$extension", type, contentType, bytes, now())
        media[m.id] = m
        return m
    }

    fun url(m: Media) = "${base}api/v2/media/${m.id}/${m.name}"

    // Views: what the app reads of each thing.

    fun addressesOf(a: Obj): List<Obj> = a.list("addresses").map {
        obj("id" to it["id"], "label" to it["label"], "address" to (it["address"] ?: it["street"]), "street" to (it["street"] ?: it["address"]),
            "city" to it["city"], "state" to it["state"], "zipcode" to it["zipcode"], "country" to it["country"],
            "contact" to it["contact"], "created_at" to a["created_at"], "updated_at" to a["updated_at"])
    }

    fun extrasOf(a: Obj): List<Obj> =
        a.strs("countries").map { obj("type" to "country", "value" to it) } + a.list("extras").map { it.pick("type", "value") }

    fun contactsOf(a: Obj): MutableList<Obj> = a.list("emergency_contacts")

    fun accountView(a: Obj): Obj = a.pick("id", "title", "first_name", "last_name", "email", "contact", "gender", "birthdate",
        "image_url", "allergies", "allergies_specified", "preferred_language", "preferred_timezone", "chat_id_username",
        "username", "status", "type", "created_at", "updated_at").apply {
        put("roles", typesOf(a))
        put("marketing", a.int("marketing") ?: 0)
        put("email_error", false)
        put("addresses", addressesOf(a))
        put("extras", extrasOf(a))
        put("emergency_contacts", contactsOf(a))
        put("groups", groupsOf(a).map { g -> groupView(g).apply { put("pivot", obj("account_id" to a["id"], "group_id" to g["id"], "is_available" to 1)) } })
    }

    fun memberView(a: Obj): Obj = a.pick("id", "type", "title", "first_name", "last_name", "gender", "image_url",
        "chat_id_username", "username", "updated_at").apply { put("avatar_url", a["image_url"]) }

    fun groupsOf(a: Obj): List<Obj> = a.ids("groups").mapNotNull { groups[it] }

    fun groupView(g: Obj): Obj = g.pick("id", "name", "short_name", "category", "description", "short_description", "logo",
        "cover_image", "support_contact", "country_id", "url", "visibility", "settings").apply {
        put("is_available", true)
        put("status", "active")
        put("language", "en")
        put("features", g.list("features").map { it.pick("id", "name", "feature_group_id", "settings").apply { put("valid", 1) } })
    }

    fun feature(g: Obj?, featureGroupId: Int?): Obj? = g?.list("features")?.firstOrNull { it.int("feature_group_id") == featureGroupId }

    fun countryView(c: Obj): Obj = c.pick("id", "name", "full_name", "calling_code", "capital", "carenetwork", "citizenship",
        "emergency_number", "iso_3166_2", "iso_3166_3", "gst", "gst_reg_no", "localize_key")

    fun requirement(id: Int?): Obj? = countries.flatMap { c -> c.list("requirements").map { it + ("country_id" to c["id"]) } }
        .firstOrNull { it.int("id") == id }?.toMutableMap()

    fun messageView(m: Obj, viewer: Int): Obj = m.pick("id", "object_id", "type", "content", "attachment", "laboratory",
        "radiology", "referral", "created_at", "updated_at", "published_at").apply {
        put("sender", accounts[m.int("sender_id")]?.let { memberView(it) })
        put("read", obj("status" to (viewer in m.ids("read_by")), "timestamp" to m["updated_at"]))
    }

    fun messagesOf(e: Obj): List<Obj> = messages.filter { it.int("episode_id") == e.int("id") }

    fun unread(e: Obj, viewer: Int): List<Obj> = messagesOf(e).filter { viewer !in it.ids("read_by") }

    fun episodeView(e: Obj, viewer: Int): Obj {
        val members = memberIds(e).mapNotNull { accounts[it] }
        val unread = unread(e, viewer)
        val appointment = appointments[e.int("appointment_id")]
        val paid = invoices.values.any { it.int("entityId") == e.int("id") && it["status"] == "paid" }
        return e.pick("id", "subject", "type", "status", "status_at", "status_by", "status_reason", "chat_id_username",
            "group_id", "password", "created_at", "updated_at", "case_notes").apply {
            put("image_url", groups[e.int("group_id")]?.get("logo"))
            put("avatar_url", members.firstOrNull { "patient" !in typesOf(it) }?.get("image_url"))
            put("consultation_date", appointment?.get("start_at"))
            put("is_chargeable", feature(groups[e.int("group_id")], e.int("feature_group_id"))?.let { f ->
                @Suppress("UNCHECKED_CAST") ((f["settings"] as? Map<String, Any?>)?.get("payments") as? Map<String, Any?>)?.get("is_payable") == true
            } == true && !paid)
            put("prescription", false)
            put("medical_certificate", emcs.any { it.int("episode_id") == e.int("id") })
            put("unread", obj("count" to unread.size, "timestamp" to unread.lastOrNull()?.get("updated_at")))
            put("feature", feature(groups[e.int("group_id")], e.int("feature_group_id"))?.pick("id", "name", "feature_group_id", "settings"))
            put("members", members.map { memberView(it) })
            put("administrators", members.filter { "patient" !in typesOf(it) }.map { memberView(it) })
            put("appointment", appointment?.let { appointmentView(it) })
            put("message", messagesOf(e).lastOrNull()?.let { messageView(it, viewer) })
        }
    }

    fun sessionsOf(ap: Obj): MutableList<Obj> = ap.list("consultation_session")

    fun appointmentView(ap: Obj): Obj = ap.pick("id", "episode_id", "status", "type", "start_at", "duration", "reserved_at",
        "cancellation_reason", "group_id", "created_at", "updated_at").apply {
        put("group_name", groups[ap.int("group_id")]?.get("name"))
        put("chat_id_username", episodes[ap.int("episode_id")]?.get("chat_id_username"))
        put("consultation_session", sessionsOf(ap))
        put("session_id", sessionsOf(ap).firstOrNull()?.get("session_id"))
    }

    fun consultView(ap: Obj): Obj = appointmentView(ap).apply {
        fun person(id: Int?) = accounts[id]?.pick("id", "title", "first_name", "last_name", "email", "updated_at", "image_url",
            "chat_id_username", "status")
        put("doctor", person(ap.int("doctor_id")))
        put("patient", person(ap.int("patient_id")))
    }

    companion object {
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

        private val PALETTE = intArrayOf(0x2A7AB0, 0xC0392B, 0x27AE60, 0x8E44AD, 0xD35400, 0x16A085, 0x34495E, 0xB7950B)

        /** A one-page A4 PDF that shows this line of text. */
        fun pdf(text: String): ByteArray {
            val line = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            val stream = "BT /F1 14 Tf 56 780 Td ($line) Tj ET"
            val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length ${stream.length} >>\nstream\n$stream\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
            val out = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
            val xref = out.length
            out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
            out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return out.toString().toByteArray(Charsets.ISO_8859_1)
        }

        /** A plain square PNG in one colour taken from the name, standing in for missing art. */
        fun png(name: String): ByteArray {
            val size = 48
            val rgb = PALETTE[Math.floorMod(name.hashCode(), PALETTE.size)]
            val raw = ByteArrayOutputStream()
            DeflaterOutputStream(raw).use { z ->
                repeat(size) {
                    z.write(0)
                    repeat(size) { z.write(rgb shr 16 and 0xFF); z.write(rgb shr 8 and 0xFF); z.write(rgb and 0xFF) }
                }
            }
            val out = ByteArrayOutputStream()
            out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            fun chunk(type: String, data: ByteArray) {
                val crc = CRC32().apply { update(type.toByteArray()); update(data) }.value
                out.write(java.nio.ByteBuffer.allocate(4).putInt(data.size).array())
                out.write(type.toByteArray()); out.write(data)
                out.write(java.nio.ByteBuffer.allocate(4).putInt(crc.toInt()).array())
            }
            chunk("IHDR", java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array())
            chunk("IDAT", raw.toByteArray())
            chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }
    }
}
