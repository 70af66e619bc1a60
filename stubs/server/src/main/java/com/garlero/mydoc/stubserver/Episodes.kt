/*
 * Stand-in for the app's REST API and chat websocket: episodes (creating, onboarding, the paged
 * list with unread counts, reading, archiving), messages (paged history and the websocket frames),
 * files (uploads served back, an episode's files), case notes and EMCs, and the care team's side:
 * greetings, a bot that asks the questions of its script, the payment widget.
 */
package com.garlero.mydoc.stubserver

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.util.UUID

internal fun StubServer.episodeRoutes() {
    route("GET", "api/v2/accounts/episodes/diary") { call ->
        val mine = store.episodes.values.filter { call.myId in memberIds(it) && call.myId !in it.ids("archived_by") }
            .sortedByDescending { it.str("updated_at") }
        val unread = mine.flatMap { store.unread(it, call.myId) }
        page(mine.map { store.episodeView(it, call.myId) }, call, 15) {
            obj("episodes" to it, "unread_obj" to obj("count" to unread.size, "timestamp" to unread.maxOfOrNull { m -> m.str("updated_at")!! }))
        }
    }
    route("GET", "api/v2/accounts/episodes/{episode}") { call -> ok(store.episodeView(episode(call, call.param("episode")), call.myId)) }
    route("GET", "api/v2/accounts/episodes/{episode}/messages") { call ->
        val e = episode(call, call.param("episode"))
        page(store.messagesOf(e).reversed().map { store.messageView(it, call.myId) }, call, call.query("per_page")?.toIntOrNull() ?: 30)
    }
    route("PUT", "api/v2/accounts/episodes/read") { call ->
        val e = call.body.values.firstNotNullOfOrNull { v -> v?.toString()?.let { findEpisode(call, it) } }
            ?: return@route fail(404, "Not found.")
        store.messagesOf(e).forEach { if (call.myId !in it.ids("read_by")) it.ids("read_by") += call.myId }
        push(call.myId, state(e, call.myId))
        ok()
    }
    route("POST", "api/v2/accounts/episodes/archive") { call ->
        val e = episode(call, call.field("chatJid") ?: "")
        if (call.myId !in e.ids("archived_by")) e.ids("archived_by") += call.myId
        push(call.myId, state(e, call.myId))
        ok()
    }
    route("POST", "api/v2/accounts/episodes") { createEpisode(it) }
    route("POST", "api/v2/groups/onboardingEpisode") { onboard(it) }
    route("POST", "api/v2/upload/message") { call ->
        val type = call.field("type", "attachment_type", "attachmentType", "file_type", "payload_type") ?: "document"
        val bytes = fileBytes(call.body.filterKeys { it != "type" }) ?: return@route fail(422, "The file field is required.", "file")
        ok(mediaView(store.addMedia(type, UUID.randomUUID().toString(), bytes), "messages"))
    }
    route("GET", "api/v2/episodes/{episode}/files") { call -> files(call, null) }
    route("GET", "api/v2/episodes/{episode}/files/{type}") { call -> files(call, call.param("type")) }
    route("GET", "api/v2/media/{media}/{name}", open = true) { serve(it) }
    route("GET", "api/v2/accounts/casenotes") { call ->
        ok(obj("issued" to emptyList<Any>(), "received" to store.episodes.values
            .filter { call.myId in memberIds(it) && it["case_notes"] != null }.map { it["case_notes"] }))
    }
    route("GET", "api/v2/accounts/emc") { call -> page(store.emcs.filter { it.int("patient_id") == call.myId }.reversed(), call, 15) }
}

/** An episode of the caller's by id or chat jid. */
internal fun StubServer.findEpisode(call: StubServer.Call, key: String): Obj? = findEpisode(call.myId, key)

internal fun StubServer.findEpisode(accountId: Int, key: String): Obj? =
    (store.episodes[key.toIntOrNull()] ?: store.episodes.values.firstOrNull { it["chat_id_username"] == key })
        ?.takeIf { accountId in memberIds(it) }

private fun StubServer.episode(call: StubServer.Call, key: String): Obj = findEpisode(call, key) ?: throw NoSuchElementException()

private fun StubServer.createEpisode(call: StubServer.Call): MockResponse {
    val g = store.groups[call.body.int("group_id")] ?: return fail(422, "The selected group id is invalid.", "group_id")
    if (g.int("id") !in call.me.ids("groups")) return fail(403, "You are not a member of this group.")
    val participants = (call.body["participants"] as? List<*>)?.mapNotNull { it.toString().toIntOrNull() } ?: emptyList()
    participants.firstOrNull { it !in g.ids("doctors") }?.let { return fail(422, "The selected participant $it is invalid.", "participants") }
    val subject = call.field("subject") ?: return fail(422, "The subject field is required.", "subject")
    val e = newEpisode(call.me, g, call.body.int("feature_group_id"), call.field("type") ?: "diary", subject,
        participants.ifEmpty { g.ids("doctors").take(1) })
    post(e, call.me, text = subject)
    return ok(createdView(e, call.myId))
}

/** Opens the feature's conversation with the group's care team, or returns the one still open. */
private fun StubServer.onboard(call: StubServer.Call): MockResponse {
    val g = store.groups[call.body.int("group_id")] ?: return fail(422, "The selected group id is invalid.", "group_id")
    val f = store.feature(g, call.body.int("feature_group_id")) ?: return fail(422, "The selected feature group id is invalid.", "feature_group_id")
    @Suppress("UNCHECKED_CAST") val settings = f["settings"] as? Map<String, Any?> ?: emptyMap()
    @Suppress("UNCHECKED_CAST") val type = (settings["parameters"] as? Map<String, Any?>)?.str("onboard_type") ?: call.field("type") ?: f.str("name")!!.lowercase()
    store.episodes.values.firstOrNull {
        call.myId in memberIds(it) && call.myId !in it.ids("archived_by") && it.int("feature_group_id") == f.int("feature_group_id") &&
            it["status"] != "closed"
    }?.let { return ok(createdView(it, call.myId)) }
    if (g.int("id") !in call.me.ids("groups")) call.me.ids("groups") += g.int("id")!!
    val team = if (type == "diary") g.ids("doctors").take(1) else g.ids("staff")
    val e = newEpisode(call.me, g, f.int("feature_group_id"), type, settings.str("onboardSubject") ?: settings.str("label") ?: f.str("name")!!, team)
    val host = team.mapNotNull { store.accounts[it] }.firstOrNull() ?: call.me
    post(e, host, text = host.str("greeting") ?: "${name(host)} will look after your ${e["subject"]}.")
    @Suppress("UNCHECKED_CAST") val payments = settings["payments"] as? Map<String, Any?>
    if (payments?.get("is_payable") == true) post(e, host, content = paymentWidget(e, host, settings.str("label") ?: e.str("subject")!!, payments))
    host.list("script").firstOrNull()?.let { post(e, host, content = question(e, host, 0)) }
    return ok(createdView(e, call.myId))
}

/** What onboarding opens, from the clinic's side: the feature's conversation, a diary one when the feature names no type. */
internal fun StubServer.consult(patient: Obj, g: Obj, featureGroupId: Int): Int {
    @Suppress("UNCHECKED_CAST") val settings = store.feature(g, featureGroupId)!!["settings"] as? Map<String, Any?> ?: emptyMap()
    @Suppress("UNCHECKED_CAST") val type = (settings["parameters"] as? Map<String, Any?>)?.str("onboard_type") ?: "diary"
    if (g.int("id") !in patient.ids("groups")) patient.ids("groups") += g.int("id")!!
    val team = if (type == "diary") g.ids("doctors").take(1) else g.ids("staff")
    val e = newEpisode(patient, g, featureGroupId, type, settings.str("onboardSubject") ?: settings.str("label")!!, team)
    val host = store.accounts[team.first()]!!
    post(e, host, text = host.str("greeting") ?: "${name(host)} will look after your ${e["subject"]}.")
    @Suppress("UNCHECKED_CAST") val payments = settings["payments"] as? Map<String, Any?>
    if (payments?.get("is_payable") == true) post(e, host, content = paymentWidget(e, host, settings.str("label") ?: e.str("subject")!!, payments))
    return e.int("id")!!
}

private fun StubServer.newEpisode(patient: Obj, g: Obj, featureGroupId: Int?, type: String, subject: String, team: List<Int>): Obj {
    val id = store.nextId()
    val password = store.hex(4)
    val time = store.now()
    val e = obj("id" to id, "type" to type, "subject" to subject, "group_id" to g["id"], "feature_group_id" to featureGroupId,
        "password" to password, "chat_id_username" to "${type}_${password}_${id}_${g["id"]}@muc.${store.domain}", "status" to "open",
        "created_at" to time, "updated_at" to time, "members" to (listOf(patient.int("id")!!) + team).distinct().toMutableList())
    store.episodes[id] = e
    log("episode $id ($type) for account ${patient["id"]} in group ${g["id"]}")
    memberIds(e).forEach { push(it, groupFrame(e)) }
    return e
}

private fun StubServer.createdView(e: Obj, viewer: Int): Obj = e.pick("id", "subject", "password", "type", "group_id",
    "chat_id_username", "status", "created_at", "updated_at").apply {
    put("account_id", viewer)
    put("message_count", store.messagesOf(e).size)
    put("member_count", memberIds(e).size)
    put("unread", obj("count" to store.unread(e, viewer).size))
}

internal fun name(a: Obj) = listOfNotNull(a.str("title"), a.str("first_name"), a.str("last_name")).joinToString(" ")

/** Stores a message in the episode and sends it to every member's open sockets. */
internal fun StubServer.post(e: Obj, from: Obj, text: String? = null, content: Any? = null, attachment: Obj? = null,
                             objectId: String = UUID.randomUUID().toString(), extra: Obj = obj()): Obj {
    val time = store.now()
    val m = obj("id" to store.nextId(), "episode_id" to e["id"], "object_id" to objectId, "type" to (attachment?.get("type") ?: "text"),
        "content" to (content?.let { if (it is String) it else gson.toJson(it) } ?: text), "attachment" to attachment,
        "sender_id" to from["id"], "created_at" to time, "updated_at" to time, "published_at" to time, "read_by" to mutableListOf(from.int("id")!!)).apply { putAll(extra) }
    store.messages += m
    e["updated_at"] = time
    for (member in memberIds(e)) push(member, store.messageView(m, member) + mapOf("object_type" to "message",
        "episode_id" to e["id"], "to" to e["chat_id_username"], "from" to from["chat_id_username"]))
    return m
}

internal fun StubServer.state(e: Obj, viewer: Int) = obj("object_type" to "state", "object_id" to UUID.randomUUID().toString(),
    "object_time" to store.now(), "episode_id" to e["id"], "from" to e["chat_id_username"], "status" to e["status"],
    "status_by" to e["status_by"], "unread_count" to store.unread(e, viewer).size, "archived" to (viewer in e.ids("archived_by")))

/** The group frame names the episode by id; its other fields follow the app's SocketGroupResponse. */
private fun StubServer.groupFrame(e: Obj) = obj("object_type" to "group", "objectType" to "group", "id" to e["id"],
    "objectId" to UUID.randomUUID().toString(), "objectTime" to store.now(), "createdAt" to e["created_at"], "updatedAt" to e["updated_at"],
    "peerJid" to e["chat_id_username"], "payload" to obj("groupId" to e["group_id"], "featureId" to e["feature_group_id"],
        "type" to e["type"], "displayName" to e["subject"],
        "members" to memberIds(e).mapNotNull { store.accounts[it]?.str("chat_id_username") }),
    "users" to memberIds(e).map { obj("id" to it, "inEpisode" to true, "admin" to ("patient" !in typesOf(store.accounts[it]!!))) })

/** Tells everyone who shares an episode with the account that its name or picture changed. */
internal fun StubServer.memberChanged(a: Obj) {
    val frame = obj("object_type" to "user", "object_id" to UUID.randomUUID().toString(), "object_time" to store.now(), "id" to a["id"],
        "payload" to a.pick("first_name", "last_name", "title", "gender", "type").apply {
            put("avatar", a["image_url"]); put("display_name", name(a))
        })
    store.episodes.values.filter { a.int("id") in memberIds(it) }.flatMap { memberIds(it) }.toSet().forEach { push(it, frame) }
}

internal fun StubServer.close(e: Obj) {
    e["status"] = "closed"
    e["status_at"] = store.now()
    e["status_by"] = memberIds(e).mapNotNull { store.accounts[it] }.firstOrNull { "patient" !in typesOf(it) }?.let { name(it) }
    e["status_reason"] = "Closed by the care team"
    memberIds(e).forEach { push(it, state(e, it)) }
}

// The care team's messages with widgets: a payment request, a bot's question.

private fun StubServer.paymentWidget(e: Obj, host: Obj, label: String, payments: Map<String, Any?>): Obj {
    @Suppress("UNCHECKED_CAST") val currency = payments["currency"] as? Map<String, Any?> ?: emptyMap()
    val amount = "%s%.2f %s".format(currency.str("symbol") ?: "", (payments["amount"] as Number).toDouble(), currency.str("name") ?: "")
    return obj("body" to obj("en" to "$label: $amount"), "widgets" to listOf(widget("Pay $amount", obj("category" to "payment_command",
        "params" to obj("source" to "payment_${e["id"]}", "source_question" to label, "target" to e["chat_id_username"],
            "bot_id" to host["chat_id_username"], "command" to "payment_request", "consultationId" to "${e["id"]}")))))
}

private fun StubServer.question(e: Obj, bot: Obj, index: Int): Obj {
    val step = bot.list("script")[index]
    return obj("body" to obj("en" to step.str("question")), "widgets" to step.strs("options").mapIndexed { i, option ->
        widget(option, obj("category" to "bot", "params" to obj("source" to "q$index.$i", "source_question" to step.str("question"),
            "target" to e["chat_id_username"], "bot_id" to bot["chat_id_username"], "command" to "answer")))
    })
}

/** The group's doctor (or its staff: an agent, a bot) opens an episode with the patient, greets and asks the script's first question. */
internal fun StubServer.teamEpisode(patient: Obj, subject: String, groupId: Int?): Obj {
    val g = groupId?.let { store.groups[it]!! } ?: store.groupsOf(patient).first { it.ids("doctors").isNotEmpty() }
    if (g.int("id") !in patient.ids("groups")) patient.ids("groups") += g.int("id")!!
    val team = g.ids("doctors").take(1).ifEmpty { g.ids("staff") }
    val host = store.accounts[team.first()]!!
    val e = newEpisode(patient, g, null, if ("bot" in typesOf(host)) "botconvo" else "diary", subject, team)
    post(e, host, text = host.str("greeting") ?: "Hello ${patient["first_name"]}, ${name(host)} here about your $subject.")
    host.list("script").firstOrNull()?.let { post(e, host, content = question(e, host, 0)) }
    return e
}

internal fun StubServer.links(e: Obj): Int {
    val doctor = memberIds(e).mapNotNull { store.accounts[it] }.first { "doctor" in typesOf(it) }
    val patient = memberIds(e).map { store.accounts[it]!! }.first { "patient" in typesOf(it) }
    val ap = store.appointments[e.int("appointment_id")] ?: offer(e, doctor, patient)
    val g = store.groups[e.int("group_id")]!!
    val leaflet = store.addMedia("document", "leaflet.pdf", Store.pdf("About your ${e["subject"]}"))
    @Suppress("UNCHECKED_CAST") val caseNote = (e["case_notes"] as? Map<String, Any?>)?.int("id")
    val other = store.episodes.values.lastOrNull { it !== e && patient.int("id") in memberIds(it) && patient.int("id") !in it.ids("archived_by") }
    val params = obj("source" to "cancel_${ap["id"]}", "source_question" to "Cancel the video consult?", "target" to e["chat_id_username"],
        "bot_id" to doctor["chat_id_username"], "command" to "cancelled")
    val widgets = listOfNotNull(widget("Join the video consult", obj("url" to "my-doc://videoconsult/${ap["id"]}")),
        widget("Cancel the video consult", obj("category" to "api", "method" to "put", "url" to "${store.base}api/v2/appointments/${ap["id"]}", "params" to params)),
        widget("About ${g["name"]}", obj("url" to "my-doc://groups/${g["id"]}")),
        widget("Read the leaflet", obj("category" to "web", "url" to store.url(leaflet))),
        widget("See the clinic", obj("category" to "web", "url" to g["cover_image"])),
        widget("Back to the partner app", obj("category" to "redirect_external")),
        caseNote?.let { widget("Read the case note", obj("link_type" to "casenote", "casenote_id" to "$it")) },
        other?.let { widget("Go to ${it["subject"]}", obj("category" to "deeplink", "url" to "my-doc://chat", "jid" to it["chat_id_username"])) })
    return post(e, doctor, content = obj("body" to obj("en" to "Here is what you need for your ${e["subject"]}."), "widgets" to widgets)).int("id")!!
}

/** A screening's results from the seed's tests, a radiology report and a referral, each as its own message. */
internal fun StubServer.results(e: Obj): List<Int> {
    val doctor = memberIds(e).mapNotNull { store.accounts[it] }.first { "doctor" in typesOf(it) }
    val patient = memberIds(e).map { store.accounts[it]!! }.first { "patient" in typesOf(it) }
    val who = obj("first_name" to patient["first_name"], "last_name" to patient["last_name"])
    val time = store.now()
    val tests = store.screeningTests.mapIndexed { i, t -> t.pick("name", "value", "unit", "reference", "abnormal", "localize_key", "medline_link")
        .apply { put("id", store.nextId()); put("test_id", i + 1); put("created_at", time); put("updated_at", time) } }
    val report = store.addMedia("document", "radiology-${e["id"]}.pdf", Store.pdf("Chest X-ray: no abnormality seen"))
    return listOf(
        "Your screening results are ready." to obj("laboratory" to obj("id" to store.nextId(), "patient" to who, "patient_name" to name(patient), "doctor_name" to name(doctor),
            "status" to "final", "collected_at" to time, "created_at" to time, "updated_at" to time, "results" to tests)),
        "Your X-ray report is ready." to obj("radiology" to obj("patient" to who, "radiology" to obj("name" to "Chest X-ray", "link" to store.url(report)))),
        "A referral was requested." to obj("referral" to obj("patient" to who, "patient_name" to name(patient), "doctor_name" to name(doctor), "reason" to e["subject"])))
        .map { (text, result) -> post(e, doctor, text = text, attachment = obj("type" to result.keys.first()), extra = result).int("id")!! }
}

private fun widget(label: String, onclick: Obj) = obj("en" to label, "text" to obj("en" to label), "onclick" to onclick)

/** A frame from the app: a message, a bot answer or a payment command. */
internal fun StubServer.frame(socket: StubServer.Socket, text: String) {
    val me = store.accounts[socket.accountId]!!
    @Suppress("UNCHECKED_CAST")
    val f = runCatching { norm(gson.fromJson(text, Map::class.java)) as Obj }.getOrNull()
        ?: return socket.send(error("frame", "bad_request", null))
    @Suppress("UNCHECKED_CAST") val payload = f["payload"] as? Map<String, Any?> ?: emptyMap()
    val objectId = f.str("object_id")
    when (f.str("object_type")) {
        "message" -> {
            val e = findEpisode(socket.accountId!!, f.str("to") ?: "") ?: return socket.send(error("message", "not_found", objectId))
            if (e["status"] == "closed") return socket.send(error("message", "episode_closed", objectId))
            if (objectId != null && store.messages.any { it["object_id"] == objectId }) return
            e.ids("archived_by").remove(socket.accountId)
            val type = f.str("payload_type") ?: "text"
            if (type == "text") post(e, me, text = f.str("payload"), objectId = objectId ?: UUID.randomUUID().toString())
            else {
                val m = store.media.values.lastOrNull { it.name == f.str("payload") } ?: return socket.send(error("message", "file_not_found", objectId))
                post(e, me, attachment = obj("type" to type, "url" to store.url(m), "filename" to m.name, "content_type" to m.contentType),
                    objectId = objectId ?: UUID.randomUUID().toString())
            }
        }
        "command" -> {
            val e = findEpisode(socket.accountId!!, payload.str("consultationId") ?: payload.str("target") ?: "")
                ?: return socket.send(error("command", "not_found", objectId))
            e["payment"] = payload["data"]
            log("payment details for episode ${e["id"]}: ${payload["data"]}")
        }
        else -> {
            val e = findEpisode(socket.accountId!!, payload.str("target") ?: "") ?: return socket.send(error("bot", "not_found", objectId))
            val bot = memberIds(e).mapNotNull { store.accounts[it] }.firstOrNull { it["chat_id_username"] == f.str("to") }
            val (q, o) = Regex("q(\\d+)\\.(\\d+)").matchEntire(payload.str("source") ?: "")?.destructured ?: return socket.send(error("bot", "bad_request", objectId))
            val script = bot?.list("script") ?: return socket.send(error("bot", "not_found", objectId))
            val option = script.getOrNull(q.toInt())?.strs("options")?.getOrNull(o.toInt()) ?: return socket.send(error("bot", "bad_request", objectId))
            post(e, me, text = option)
            if (q.toInt() + 1 < script.size) post(e, bot, content = question(e, bot, q.toInt() + 1))
            else post(e, bot, text = bot.str("closing") ?: option)
        }
    }
}

// Files: uploads served back by URL (with byte ranges for players), an episode's files, EMCs, case notes.

private fun StubServer.files(call: StubServer.Call, type: String?): MockResponse {
    val e = episode(call, call.param("episode"))
    val attachments = store.messagesOf(e).mapNotNull { m ->
        @Suppress("UNCHECKED_CAST") val a = m["attachment"] as? Map<String, Any?> ?: return@mapNotNull null
        val media = store.media.values.firstOrNull { store.url(it) == a["url"] } ?: return@mapNotNull null
        obj("type" to a["type"], "media" to media, "created_at" to m["created_at"])
    } + store.emcs.filter { it.int("episode_id") == e.int("id") }.map { obj("type" to "emc", "media" to store.media[it.int("attachment_id")], "created_at" to it["created_at"]) }
    return ok(attachments.filter { type == null || it["type"] == type }.reversed().map { f ->
        val m = f["media"] as Media
        obj("id" to "${m.id}", "type" to f["type"], "sub_type" to m.name.substringAfterLast('.'), "content_type" to m.contentType,
            "bucket" to "messages", "description" to m.name, "fileName" to m.name, "url" to store.url(m), "created_at" to f["created_at"],
            "updated_at" to f["created_at"])
    })
}

private fun StubServer.serve(call: StubServer.Call): MockResponse {
    val (bytes, type) = if (call.param("media") == "seed") Store.png(call.param("name").substringBeforeLast('.')) to "image/png"
    else store.media[call.id("media")]?.let { it.bytes to it.contentType } ?: return fail(404, "Not found.")
    val range = Regex("bytes=(\\d*)-(\\d*)").find(call.request.getHeader("Range") ?: "")
    val response = MockResponse().setHeader("Content-Type", type).setHeader("Accept-Ranges", "bytes")
    if (range == null) return response.setStatus("HTTP/1.1 200 ").setBody(Buffer().write(bytes))
    val start = range.groupValues[1].toIntOrNull() ?: 0
    val end = minOf(range.groupValues[2].toIntOrNull() ?: (bytes.size - 1), bytes.size - 1)
    return response.setStatus("HTTP/1.1 206 ").setHeader("Content-Range", "bytes $start-$end/${bytes.size}")
        .setBody(Buffer().write(bytes, start, end - start + 1))
}

internal fun StubServer.caseNote(e: Obj, diagnosis: String, patientNote: String): Int {
    val doctor = memberIds(e).mapNotNull { store.accounts[it] }.first { "patient" !in typesOf(it) }
    val patient = memberIds(e).first { "patient" in typesOf(store.accounts[it]!!) }
    val time = store.now()
    val id = store.nextId()
    e["case_notes"] = obj("id" to id, "episode_id" to e["id"], "pro_id" to doctor["id"], "pro_name" to name(doctor), "patient_id" to patient,
        "is_published" to true, "medical_certificate" to store.emcs.any { it.int("episode_id") == e.int("id") }, "prescription" to false,
        "created_at" to time, "updated_at" to time, "revisions" to listOf(obj("id" to store.nextId(), "case_note_id" to id,
            "patient_note" to patientNote, "pro_note" to "", "diagnosis" to diagnosis, "presenting_complaint" to e["subject"],
            "consult_for" to "self", "gp_visit" to 0, "ae_visit" to 0, "prescription" to false, "icd10Codes" to emptyList<Any>(),
            "created_at" to time, "updated_at" to time)))
    e["updated_at"] = time
    return id
}

internal fun StubServer.emc(e: Obj, fileName: String, pdf: ByteArray): Int {
    val doctor = memberIds(e).mapNotNull { store.accounts[it] }.first { "patient" !in typesOf(it) }
    val m = store.addMedia("emc", fileName, pdf)
    val id = store.nextId()
    val day = m.created.take(10)
    store.emcs += obj("id" to "$id", "episode_id" to e["id"], "doctor_id" to doctor["id"],
        "patient_id" to memberIds(e).first { "patient" in typesOf(store.accounts[it]!!) }, "group_id" to e["group_id"],
        "attachment_id" to m.id, "emc_number" to "EMC-$id", "reason" to e["subject"], "file" to store.url(m), "issue_date" to m.created,
        "start_date" to day, "end_date" to m.created, "created_at" to m.created, "updated_at" to m.created)
    return id
}
