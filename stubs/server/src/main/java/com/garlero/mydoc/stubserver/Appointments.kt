/*
 * Stand-in for the app's REST API and chat websocket: appointments (a doctor's free slots computed
 * from the availability in the seed less what is booked, booking, the video consults list) and
 * video (joining a confirmed consult with a session id in the format the call code decodes, the
 * connection id).
 */
package com.garlero.mydoc.stubserver

import okhttp3.mockwebserver.MockResponse
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64

internal fun StubServer.appointmentRoutes() {
    route("GET", "api/v2/doctors/{doctor}/schedules") { call ->
        val doctor = store.accounts[call.id("doctor")] ?: return@route fail(404, "Not found.")
        val zone = zone(call.query("timezone"))
        val from = instant(call.query("from") ?: call.query("start"), zone) ?: Instant.now()
        val to = instant(call.query("to") ?: call.query("end"), zone) ?: from.plusSeconds(30L * 86400)
        val minutes = slotMinutes(doctor)
        ok(freeSlots(doctor, from, to).map { obj("startAt" to SLOT.format(it), "duration" to minutes) })
    }
    route("POST", "api/v2/doctors/{doctor}/appointments") { book(it) }
    route("GET", "api/v2/accounts/{id}/appointments") { call ->
        if (call.id("id") != call.myId) fail(403, "This action is unauthorized.")
        else page(store.appointments.values.filter { it.int("patient_id") == call.myId }.reversed().map { store.consultView(it) }, call, 15)
    }
    route("PUT", "api/v2/appointments/{appointment}") { call ->
        val ap = appointment(call)
        ap["status"] = call.field("status", "command") ?: return@route fail(422, "The status field is required.", "status")
        ap["updated_at"] = store.now()
        ok(store.consultView(ap))
    }
    route("POST", "api/v2/appointments/{appointment}/consultations/join") { call ->
        val ap = appointment(call)
        val session = store.sessionsOf(ap).firstOrNull()
        if (ap["status"] != "confirmed" || session == null) return@route fail(422, "The video consult has not started yet.")
        val time = store.now()
        val token = "T1==" + Base64.getEncoder().encodeToString("session_id=${session["session_id"]}&role=publisher&connection_data=account_${call.myId}&create_time=$time".toByteArray())
        ok(session.pick("id", "session_id", "doctor_account_id", "patient_account_id", "created_at", "updated_at").apply {
            put("sessions", listOf(obj("id" to store.nextId(), "consultation_id" to session["id"], "token" to token, "ready_at" to time,
                "started_at" to session["created_at"], "created_at" to time, "updated_at" to time)))
        })
    }
    route("POST", "api/v2/appointments/{appointment}/consultations/setConnectionId") { call ->
        val session = store.sessionsOf(appointment(call)).firstOrNull() ?: return@route fail(422, "The video consult has not started yet.")
        session["connection_id"] = call.field("connection_id") ?: return@route fail(422, "The connection id field is required.", "connection_id")
        ok()
    }
}

private val SLOT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneId.of("UTC"))

private fun StubServer.appointment(call: StubServer.Call): Obj =
    store.appointments[call.id("appointment")]?.takeIf { it.int("patient_id") == call.myId } ?: throw NoSuchElementException()

/** The app sends local times without a zone; it runs in this same process, so the default zone is its zone. */
private fun zone(name: String?): ZoneId = runCatching { ZoneId.of(name) }.getOrDefault(ZoneId.systemDefault())

private fun instant(value: String?, zone: ZoneId): Instant? = value?.trim()?.let { v ->
    runCatching { Instant.parse(v) }.getOrNull()
        ?: runCatching { LocalDateTime.parse(v.replace(' ', 'T').take(16)).atZone(zone).toInstant() }.getOrNull()
}

@Suppress("UNCHECKED_CAST")
private fun availability(doctor: Obj) = doctor["availability"] as? Map<String, Any?> ?: emptyMap()

private fun slotMinutes(doctor: Obj) = availability(doctor).int("slot_minutes") ?: 30

/** The doctor's future slots in [from, to) within the weekly hours, less those already booked. */
private fun StubServer.freeSlots(doctor: Obj, from: Instant, to: Instant): List<Instant> {
    val hours = availability(doctor)
    if (hours.isEmpty()) return emptyList()
    val zone = zone(hours.str("timezone"))
    val minutes = slotMinutes(doctor).toLong()
    val booked = store.appointments.values.filter { it.int("doctor_id") == doctor.int("id") && it["status"] !in listOf("cancelled", "rejected") }
        .map { Instant.parse(it.str("start_at")) to Instant.parse(it.str("start_at")).plusSeconds(60L * (it.int("duration") ?: 0)) }
    val now = Instant.now()
    val slots = ArrayList<Instant>()
    var day: LocalDate = from.atZone(zone).toLocalDate()
    while (!day.isAfter(to.atZone(zone).toLocalDate())) {
        if (day.dayOfWeek.value in hours.ids("days")) {
            var start = day.atTime(LocalTime.parse(hours.str("from"))).atZone(zone).toInstant()
            val close = day.atTime(LocalTime.parse(hours.str("to"))).atZone(zone).toInstant()
            while (!start.plusSeconds(60 * minutes).isAfter(close)) {
                val end = start.plusSeconds(60 * minutes)
                if (!start.isBefore(from) && start.isBefore(to) && start.isAfter(now) && booked.none { start.isBefore(it.second) && it.first.isBefore(end) })
                    slots += start
                start = end
            }
        }
        day = day.plusDays(1)
    }
    return slots
}

private fun StubServer.book(call: StubServer.Call): MockResponse {
    val doctor = store.accounts[call.id("doctor")]?.takeIf { "doctor" in typesOf(it) } ?: return fail(404, "Not found.")
    if (call.body.int("patient_account_id")?.let { it != call.myId } == true) return fail(403, "This action is unauthorized.")
    val start = instant(call.field("start_at"), zone(call.field("timezone"))) ?: return fail(422, "The start at field is required.", "start_at")
    if (start !in freeSlots(doctor, start, start.plusSeconds(1))) return fail(422, "The selected time slot is not available.", "start_at")
    val e = call.field("chatJid")?.let { findEpisode(call, it) }
    val time = store.now()
    val ap = obj("id" to store.nextId(), "doctor_id" to doctor["id"], "patient_id" to call.myId, "episode_id" to e?.get("id"),
        "group_id" to (e?.get("group_id") ?: store.groups.values.firstOrNull { doctor.int("id") in it.ids("doctors") }?.get("id")),
        "start_at" to store.time(start), "duration" to slotMinutes(doctor), "type" to (call.field("type") ?: "non-clinic"),
        "status" to (call.field("status") ?: "pending"), "timezone" to call.field("timezone"), "reserved_at" to time,
        "created_at" to time, "updated_at" to time)
    store.appointments[ap.int("id")!!] = ap
    e?.set("appointment_id", ap["id"])
    log("appointment ${ap["id"]} with doctor ${doctor["id"]} at ${ap["start_at"]}")
    return ok(store.consultView(ap))
}

/** The doctor books the next free slot for the patient in this episode. */
internal fun StubServer.offer(e: Obj, doctor: Obj, patient: Obj): Obj {
    val start = freeSlots(doctor, Instant.now(), Instant.now().plusSeconds(30L * 86400)).first()
    val time = store.now()
    val ap = obj("id" to store.nextId(), "doctor_id" to doctor["id"], "patient_id" to patient["id"], "episode_id" to e["id"],
        "group_id" to e["group_id"], "start_at" to store.time(start), "duration" to slotMinutes(doctor), "type" to "non-clinic",
        "status" to "pending", "reserved_at" to time, "created_at" to time, "updated_at" to time)
    store.appointments[ap.int("id")!!] = ap
    e["appointment_id"] = ap["id"]
    return ap
}

/** The doctor confirms: the video room opens, and the doctor says so in the episode. */
internal fun StubServer.confirm(ap: Obj) {
    val time = store.now()
    ap["status"] = "confirmed"
    ap["updated_at"] = time
    if (store.sessionsOf(ap).isEmpty()) {
        val room = "1~${store.videoKey}~127.0.0.1~${System.currentTimeMillis()}~appointment_${ap["id"]}~${store.hex(8)}"
        store.sessionsOf(ap) += obj("id" to store.nextId(), "appointment_id" to ap["id"],
            "session_id" to "1_" + Base64.getUrlEncoder().encodeToString(room.toByteArray()), "doctor_account_id" to ap["doctor_id"],
            "patient_account_id" to ap["patient_id"], "url" to "my-doc://videoconsult/${ap["id"]}", "created_at" to time, "updated_at" to time)
    }
    val e = store.episodes[ap.int("episode_id")] ?: return
    val doctor = store.accounts[ap.int("doctor_id")]!!
    if (doctor.int("id") !in e.ids("members")) e.ids("members") += doctor.int("id")!!
    val zone = zone(ap.str("timezone"))
    val start = Instant.parse(ap.str("start_at")).atZone(zone)
    val starts = DateTimeFormatter.ofPattern("EEE d MMM yyyy 'at' HH:mm").format(start)
    post(e, doctor, content = obj("body" to obj("key" to "appointments_patient_confirmed", "en" to "Your video consult on $starts is confirmed.",
        "values" to obj("doctor" to name(doctor), "starttime" to store.time(start.toInstant()))),
        "widgets" to listOf(obj("en" to "Join", "text" to obj("en" to "Join"), "onclick" to obj("url" to "my-doc://videoconsult/${ap["id"]}")))))
}
