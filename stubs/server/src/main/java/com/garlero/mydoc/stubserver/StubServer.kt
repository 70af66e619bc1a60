/*
 * Stand-in for the app's REST API and chat websocket. It listens on 127.0.0.1 (a port it picks),
 * keeps its data in memory (seeded from stub-server/seed.json) and computes every answer from that
 * data. Tests and the start command run it in-process; the app's REST base URL setting takes
 * baseUrl, and the websocket address is webSocketUrl followed by the channel.
 */
package com.garlero.mydoc.stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.util.zip.GZIPInputStream

class StubServer {
    private val web = MockWebServer()
    private val routes = ArrayList<Route>()
    internal val gson = Gson()
    internal lateinit var store: Store
    internal val sockets = ArrayList<Socket>()
    internal val analytics = ArrayList<Obj>()

    /** The REST base URL, the host root with a trailing slash, e.g. http://127.0.0.1:40123/ */
    val baseUrl: String get() = "http://127.0.0.1:${web.port}/"

    /** The chat websocket address without its channel, e.g. ws://127.0.0.1:40123/ws/ */
    val webSocketUrl: String get() = "ws://127.0.0.1:${web.port}/ws/"

    init {
        accountRoutes()
        profileRoutes()
        groupRoutes()
        episodeRoutes()
        appointmentRoutes()
        paymentRoutes()
        reportingRoutes()
    }

    fun start(): StubServer {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@StubServer) { answer(request) }
        }
        web.start(InetAddress.getByName("127.0.0.1"), 0)
        val seed = javaClass.getResourceAsStream("/stub-server/seed.json")!!.reader().use { it.readText() }
        store = Store(baseUrl, norm(gson.fromJson(seed, Map::class.java)) as Obj)
        log("listening at $baseUrl")
        return this
    }

    fun stop() {
        synchronized(this) { sockets.toList() }.forEach { it.ws?.close(1001, "server stopped") }
        web.shutdown()
    }

    // Test-only calls: what the other side (the SMS gateway, a doctor, the clinic) would do.

    /** The last verification code texted (or called) to this phone number or email address. */
    @Synchronized
    fun verificationCode(to: String): String? = store.codes[address(to)]

    /** Everything "sent" to this phone number or email address, oldest first. */
    @Synchronized
    fun sentTo(to: String): List<String> = store.outbox.filter { it.first == address(to) }.map { it.second }

    /** The id of the account with this email address or phone number. */
    @Synchronized
    fun accountId(emailOrContact: String): Int? = store.findAccount(emailOrContact)?.int("id")

    /** The push token the account's device registered last, if any. */
    @Synchronized
    fun deviceToken(accountId: Int): String? = store.accounts[accountId]?.str("device_id")

    /** How many chat sockets the account has open. */
    @Synchronized
    fun openSockets(accountId: Int): Int = sockets.count { it.accountId == accountId }

    /** The values of the account's ID documents, by their names (e.g. "MyKad"). */
    @Synchronized
    fun identities(accountId: Int): Map<String?, String?> =
        store.accounts[accountId]!!.list("identities").associate { it.str("name") to it.str("value") }

    /** The ids of the episode's members: the patient and its care team. */
    @Synchronized
    fun episodeMembers(episodeId: Int): List<Int> = memberIds(store.episodes[episodeId]!!)

    /** The account's episodes, newest first. */
    @Synchronized
    fun episodeIds(accountId: Int): List<Int> =
        store.episodes.values.filter { accountId in memberIds(it) }.sortedByDescending { it.int("id") }.map { it.int("id")!! }

    /** The account's appointments, newest first. */
    @Synchronized
    fun appointmentIds(accountId: Int): List<Int> =
        store.appointments.values.filter { it.int("patient_id") == accountId }.map { it.int("id")!! }.reversed()

    /** A care-team member of the episode (doctor, agent or bot) writes a message. */
    @Synchronized
    fun doctorReply(episodeId: Int, text: String): Int {
        val episode = store.episodes[episodeId]!!
        val from = memberIds(episode).map { store.accounts[it]!! }.first { "patient" !in typesOf(it) }
        return post(episode, from, text = text).int("id")!!
    }

    /** The appointment's status: pending, confirmed, cancelled... */
    @Synchronized
    fun appointmentStatus(appointmentId: Int): String? = store.appointments[appointmentId]?.str("status")

    /** The clinic opens the feature's conversation for the patient (a diary one with the group's first doctor when the feature names no type); returns its id. */
    @Synchronized
    fun openConsult(accountId: Int, groupId: Int, featureGroupId: Int): Int = consult(store.accounts[accountId]!!, store.groups[groupId]!!, featureGroupId)

    /** The clinic's desk books the doctor's next free slot for the patient; returns the appointment's id. */
    @Synchronized
    fun bookNextSlot(accountId: Int, doctorId: Int): Int = bookFor(store.accounts[accountId]!!, store.accounts[doctorId]!!)

    /** The data message that the push service brings the account for the episode's latest message. */
    @Synchronized
    fun pushMessage(episodeId: Int, accountId: Int): Map<String, String> {
        val e = store.episodes[episodeId]!!
        val last = store.messagesOf(e).last()
        return mapOf("episode_id" to "$episodeId", "message" to (last.str("content") ?: ""), "to" to e.str("chat_id_username")!!,
            "badge" to "${store.episodes.values.filter { accountId in memberIds(it) }.sumOf { store.unread(it, accountId).size }}",
            "episode_subject" to e.str("subject")!!, "episode_type" to e.str("type")!!, "fromPerson" to name(store.accounts[last.int("sender_id")]!!))
    }

    /** The names of the analytics events (track) and screens that the app's Segment client uploaded, oldest first. */
    @Synchronized
    fun analyticsEvents(): List<String> = analytics.mapNotNull { it.str("event") ?: it.str("name") }

    /** The episode's invoice as the server holds it. */
    @Synchronized
    fun invoiceOf(episodeId: Int): Map<String, Any?>? = store.invoices.values.firstOrNull { it.int("entityId") == episodeId }?.toMap()

    /** The customer completes the Rapyd checkout page that the account opened last ("DON", done); until then a payment with it stays unpaid. */
    @Synchronized
    fun completeCheckout(accountId: Int) { store.checkouts.values.last { it.int("account") == accountId }["status"] = "DON" }

    /** The payment details that the app's payment command sent over the socket for the episode. */
    @Synchronized
    fun paymentSent(episodeId: Int): Any? = store.episodes[episodeId]?.get("payment")

    /** The doctor confirms the appointment and opens its video room. */
    @Synchronized
    fun confirmAppointment(appointmentId: Int) = confirm(store.appointments[appointmentId]!!)

    /** The care team closes the episode. */
    @Synchronized
    fun closeEpisode(episodeId: Int) = close(store.episodes[episodeId]!!)

    /** The episode's doctor publishes a case note; returns its id. */
    @Synchronized
    fun writeCaseNote(episodeId: Int, diagnosis: String, patientNote: String): Int =
        caseNote(store.episodes[episodeId]!!, diagnosis, patientNote)

    /** The episode's doctor issues an electronic medical certificate (a PDF); returns its id. */
    @Synchronized
    fun issueEmc(episodeId: Int, fileName: String, pdf: ByteArray): Int = emc(store.episodes[episodeId]!!, fileName, pdf)

    /** How many requests the server has had, websocket upgrades included. */
    val requestCount: Int get() = web.requestCount

    /** While true, sign-ins are refused with 501 and a message that asks the user to update the app. */
    @Volatile
    var requireAppUpdate = false

    /** A new access token for the account with this email address or phone number, as a sign-in link carries. */
    @Synchronized
    fun issueToken(emailOrContact: String): String = store.issueToken(store.findAccount(emailOrContact)!!).str("access_token")!!

    /**
     * A doctor of one of the account's groups (or of this group; its staff where it has no doctors) opens a
     * conversation with the account and greets; a bot asks its first question. Returns the episode's id.
     */
    @Synchronized
    fun startEpisode(accountId: Int, subject: String, groupId: Int? = null): Int =
        teamEpisode(store.accounts[accountId]!!, subject, groupId).int("id")!!

    /**
     * The episode's doctor sends one message with a button of each kind that the app handles: the video consult
     * (an appointment the doctor books when the episode has none) and a call that cancels it, the group, a PDF
     * leaflet and a web page, the partner app, the case note (when the episode has one) and the patient's other
     * latest conversation (when there is one). Returns the message's id.
     */
    @Synchronized
    fun sendLinks(episodeId: Int): Int = links(store.episodes[episodeId]!!)

    /** The clinic sends the patient's results: a laboratory screening, a radiology report (a PDF) and a referral. */
    @Synchronized
    fun sendResults(episodeId: Int): List<Int> = results(store.episodes[episodeId]!!)

    /** Changes a member's name, title or image_url and tells the app through a user frame. */
    @Synchronized
    fun updateMember(accountId: Int, changes: Map<String, String>) = memberChanged(store.accounts[accountId]!!.apply { putAll(changes) })

    // The dispatcher: routes by method and path, checks the token.

    internal class Route(val method: String, val path: List<String>, val open: Boolean, val handle: (Call) -> MockResponse)

    internal fun route(method: String, path: String, open: Boolean = false, handle: (Call) -> MockResponse) {
        routes += Route(method, path.trim('/').split('/'), open, handle)
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        val token = request.getHeader("Authorization")?.removePrefix("Bearer")?.trim() ?: url.queryParameter("access_token")
        val account = store.tokens[token]?.let { store.accounts[it] }
        if (segments.size == 2 && segments[0] == "ws") return MockResponse().withWebSocketUpgrade(Socket(segments[1]))
        // The route with the fewest path parameters wins, so api/v2/accounts/contact beats api/v2/accounts/{id}.
        val matches = routes.mapNotNull { route ->
            if (route.method != request.method || route.path.size != segments.size) return@mapNotNull null
            val params = HashMap<String, String>()
            val match = route.path.indices.all { i ->
                val p = route.path[i]
                if (p.startsWith("{")) { params[p.trim('{', '}')] = segments[i]; true } else p == segments[i]
            }
            if (match) route to params else null
        }
        matches.minByOrNull { it.second.size }?.let { (route, params) ->
            if (!route.open && account == null) return fail(401, "Unauthenticated.")
            return try {
                route.handle(Call(request, params, token, account, parseBody(request)))
            } catch (e: NoSuchElementException) {
                fail(404, "Not found.")
            } catch (e: Exception) {
                log("${request.method} ${request.path} failed: $e")
                fail(422, e.message ?: "The request is invalid.")
            }
        }
        log("no route for ${request.method} ${request.path}")
        return fail(404, "Not found.")
    }

    internal class Call(val request: RecordedRequest, val params: Map<String, String>, val token: String?, val account: Obj?, val body: Obj) {
        val me: Obj get() = account!!
        val myId: Int get() = me.int("id")!!
        fun param(name: String): String = params[name]!!
        fun id(name: String): Int = param(name).toIntOrNull() ?: throw NoSuchElementException("Not found.")
        fun query(name: String): String? = request.requestUrl!!.queryParameter(name)
        /** The first of these body fields that has a value, as text. */
        fun field(vararg names: String): String? = names.firstNotNullOfOrNull { body.str(it)?.takeIf(String::isNotEmpty) }
    }

    private fun parseBody(request: RecordedRequest): Obj {
        val bytes = request.body.readByteArray().let { if (request.getHeader("Content-Encoding") == "gzip") GZIPInputStream(it.inputStream()).readBytes() else it }
        if (bytes.isEmpty()) return linkedMapOf()
        val type = request.getHeader("Content-Type") ?: ""
        val text = String(bytes)
        return when {
            type.contains("json") || text.trimStart().startsWith("{") ->
                norm(gson.fromJson<Map<String, Any?>>(text, object : TypeToken<Map<String, Any?>>() {}.type)) as Obj
            type.contains("x-www-form-urlencoded") -> {
                val form = linkedMapOf<String, Any?>()
                for (pair in text.split('&').filter { it.isNotEmpty() }) {
                    val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                    val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
                    if (name.endsWith("[]")) @Suppress("UNCHECKED_CAST") (form.getOrPut(name.removeSuffix("[]")) { ArrayList<Any?>() } as MutableList<Any?>).add(value)
                    else form[name] = value
                }
                form
            }
            type.startsWith("multipart/") -> multipart(bytes, type.substringAfter("boundary=").trim('"'))
            else -> linkedMapOf("file" to bytes)
        }
    }

    /** Text parts become strings, file parts their bytes. */
    private fun multipart(bytes: ByteArray, boundary: String): Obj {
        val parts = linkedMapOf<String, Any?>()
        val raw = String(bytes, Charsets.ISO_8859_1)
        for (part in raw.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            parts[name] = if (head.contains("filename=")) content else String(content)
        }
        return parts
    }

    // Answers. Reason phrases are empty, as over HTTP/2: the app's error messages are "<code> ".

    internal fun json(status: Int, body: Any?): MockResponse = MockResponse().setStatus("HTTP/1.1 $status ")
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    internal fun ok(data: Any? = null, vararg extra: Pair<String, Any?>): MockResponse =
        json(200, linkedMapOf("success" to true, "code" to "200", "message" to "OK", "timestamp" to store.now(), "data" to data) + extra)

    internal fun fail(status: Int, message: String, field: String? = null): MockResponse = json(status, linkedMapOf(
        "success" to false, "code" to "$status", "message" to message, "label" to message,
        "errors" to (field?.let { mapOf(it to listOf(message)) } ?: emptyMap<String, Any>())))

    /** A page of items; pages count from 1, and page 0 is page 1. */
    internal fun page(items: List<Any?>, call: Call, perPage: Int, vararg extra: Pair<String, Any?>, wrap: (List<Any?>) -> Any? = { it }): MockResponse {
        val last = maxOf(1, (items.size + perPage - 1) / perPage)
        val current = maxOf(1, call.query("page")?.toIntOrNull() ?: 1)
        val slice = items.drop((current - 1) * perPage).take(perPage)
        val url = call.request.requestUrl!!.newBuilder()
        return ok(wrap(slice), "current_page" to current, "last_page" to last, "per_page" to perPage, "total" to items.size,
            "from" to (current - 1) * perPage + 1, "to" to (current - 1) * perPage + slice.size,
            "next_page_url" to (if (current < last) url.setQueryParameter("page", "${current + 1}").build().toString() else null),
            "prev_page_url" to (if (current > 1) url.setQueryParameter("page", "${current - 1}").build().toString() else null), *extra)
    }

    // The chat websocket at /ws/<channel>; the channel is an access token or the account's chat id.

    internal inner class Socket(channel: String) : WebSocketListener() {
        var ws: WebSocket? = null
        val token = channel.takeIf { store.tokens.containsKey(it) }
        val accountId: Int? = store.tokens[channel] ?: store.accounts.values.firstOrNull {
            it.str("chat_id_username")?.let { jid -> jid == channel || jid.substringBefore('@') == channel } == true
        }?.int("id")

        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@StubServer) {
            ws = webSocket
            if (accountId == null) send(error("auth", "invalid_token", null)) else sockets += this
        }

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(this@StubServer) {
            log("frame from ${accountId ?: "nobody"}: $text")
            if (accountId != null) frame(this, text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            synchronized(this@StubServer) { sockets -= this }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = synchronized(this@StubServer) { sockets -= this; Unit }

        fun send(frame: Map<String, Any?>) { ws?.send(gson.toJson(frame)) }
    }

    internal fun push(accountId: Int, frame: Map<String, Any?>) = sockets.filter { it.accountId == accountId }.forEach { it.send(frame) }

    internal fun error(scope: String, refCode: String, context: String?) =
        mapOf("object_type" to "error", "scope" to scope, "ref_code" to refCode, "context" to mapOf("token" to context))

    internal fun log(line: String) = println("[stub-server] $line")
}
