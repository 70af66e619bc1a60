/*
 * Stand-in for the app's REST API and chat websocket: accounts (sign-in, registration with a
 * texted code, passwords, contact change, logout) and the profile (patient record, allergies,
 * emergency contacts, avatar, identities, countries, doctors' profiles).
 * Request bodies are read leniently: each value is looked up under the names its builders may use.
 */
package com.garlero.mydoc.stubserver

import okhttp3.mockwebserver.MockResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale

internal fun StubServer.accountRoutes() {
    route("POST", "oauth/access_token", open = true) { login(it) }
    route("DELETE", "oauth/logout") { logout(it) }
    route("GET", "api/v2/accounts") { ok(store.accountView(it.me)) }
    route("POST", "api/v2/accounts/updateDeviceToken") { it.me["device_id"] = it.field("device_id"); ok() }
    route("POST", "api/v2/verifications", open = true) { verify(it) }
    route("POST", "api/v2/accounts/patients", open = true) { register(it) }
    route("POST", "api/v2/passwords", open = true) { resetPassword(it) }
    route("PUT", "api/v2/accounts/{id}/passwords") { changePassword(it) }
    route("POST", "api/v2/public/accounts/validate", open = true) { validateContact(it) }
    route("PUT", "api/v2/accounts/contact") { changeContact(it) }
}

internal fun StubServer.profileRoutes() {
    route("PUT", "api/v2/accounts/allergies") {
        val text = it.field("allergies") ?: ""
        it.me["allergies"] = text
        it.me["allergies_specified"] = if (text.isEmpty()) 1 else 2
        ok()
    }
    route("POST", "api/v2/accounts/emergencyContacts") { call ->
        for (c in call.body.list("contacts")) {
            val time = store.now()
            store.contactsOf(call.me) += obj("id" to store.nextId(), "account_id" to call.myId, "name" to c.str("name"),
                "contact" to c.str("contact"), "created_at" to time, "updated_at" to time)
        }
        ok(store.contactsOf(call.me))
    }
    route("PUT", "api/v2/accounts/emergencyContacts/{contact}") { call ->
        val c = store.contactsOf(call.me).firstOrNull { it.int("id") == call.id("contact") } ?: return@route fail(404, "Not found.")
        call.field("name")?.let { c["name"] = it }
        call.field("contact")?.let { c["contact"] = it }
        c["updated_at"] = store.now()
        ok(c)
    }
    route("DELETE", "api/v2/accounts/emergencyContacts/{contact}") { call ->
        if (store.contactsOf(call.me).removeIf { it.int("id") == call.id("contact") }) ok() else fail(404, "Not found.")
    }
    route("POST", "api/v2/accounts/identities/attach") { attachIdentities(it) }
    route("DELETE", "api/v2/accounts/identities/{identity}") { call ->
        if (call.me.list("identities").removeIf { it.int("id") == call.id("identity") }) ok(null, "message" to "Identity deleted.")
        else fail(404, "Not found.")
    }
    route("POST", "api/v2/upload/avatar") { call ->
        val bytes = fileBytes(call.body) ?: return@route fail(422, "The avatar field is required.", "avatar")
        val m = store.addMedia("avatar", "avatar-${store.hex(8)}", bytes)
        call.me["image_url"] = store.url(m)
        memberChanged(call.me)
        ok(mediaView(m, "avatars"))
    }
    route("GET", "api/v2/accounts/{id}/profile") { call -> own(call) ?: ok(profileView(call.me)) }
    route("GET", "api/v2/accounts/{id}/patientRecord") { call -> own(call) ?: ok(call.me["patient_record"]) }
    route("POST", "api/v2/accounts/{id}/patientRecord") { call -> own(call) ?: ok(updateRecord(call)) }
    route("GET", "api/v2/accounts/{id}") { call ->
        own(call) ?: ok(obj("account" to store.accountView(call.me).pick("id", "title", "first_name", "last_name", "email", "contact",
            "type", "roles", "updated_at", "image_url", "chat_id_username", "status"), "info" to infoView(call.me),
            "extras" to store.extrasOf(call.me), "addresses" to store.addressesOf(call.me),
            "preferred_language" to call.me["preferred_language"]))
    }
    route("PUT", "api/v2/accounts/{id}") { call ->
        own(call) ?: (call.body["country"] as? List<*>)?.let { countries ->
            call.me.strs("countries").apply { clear(); addAll(countries.map { it.toString() }) }
            ok(store.accountView(call.me))
        } ?: updateProfile(call)
    }
    route("GET", "api/v2/countries/{country}/requirements", open = true) { call ->
        val c = store.countries.firstOrNull { it.int("id") == call.id("country") } ?: return@route fail(404, "Not found.")
        ok(c.list("requirements").map { it + ("country_id" to c["id"]) })
    }
    route("GET", "api/v2/public/countries", open = true) { call ->
        page(store.countries.map { store.countryView(it) }, call, (call.query("pagesize") ?: call.query("pageSize"))?.toIntOrNull() ?: 500)
    }
    route("GET", "api/v5/countries", open = true) { call ->
        val carenetwork = call.query("filter[where][carenetwork]")
        ok(store.countries.filter { carenetwork == null || it.str("carenetwork") == carenetwork }.map { store.countryView(it) })
    }
    route("GET", "v4/accounts/{id}") { call ->
        val a = store.accounts[call.id("id")] ?: return@route fail(404, "Not found.")
        json(200, store.accountView(a).apply {
            remove("groups")
            put("identities", a.list("identities").map { it.pick("id", "name", "value", "identity_type") })
            put("degrees", emptyList<Any>())
            put("success", true)
            put("code", "200")
        })
    }
}

/** Null when the path's account is the caller's own, else the refusal. */
private fun StubServer.own(call: StubServer.Call): MockResponse? =
    if (call.id("id") == call.myId) null else fail(403, "This action is unauthorized.")

private fun StubServer.login(call: StubServer.Call): MockResponse {
    val user = call.field("username", "email", "contact", "mobile", "phone")
        ?: return fail(422, "The username field is required.", "username")
    if (requireAppUpdate) return fail(501, "A new version of the app is available. Please update it to continue.")
    val a = store.findAccount(user)
    if (a == null || "patient" !in typesOf(a) || a.str("password") != (call.field("password") ?: ""))
        return fail(422, "These credentials do not match our records.", "username")
    a["last_login_at"] = store.now()
    return ok(obj("account" to a.pick("id", "title", "first_name", "last_name", "email", "contact", "chat_id_username", "status"),
        "authentication" to store.issueToken(a)))
}

private fun StubServer.logout(call: StubServer.Call): MockResponse {
    if (call.field("global") == "1") revoke(call.me, except = call.token)
    store.tokens.remove(call.token)
    return ok()
}

/** Ends the account's other sign-ins; their open sockets are told that the token expired. */
internal fun StubServer.revoke(a: Obj, except: String?) {
    val gone = store.tokens.filter { it.value == a.int("id") && it.key != except }.keys
    gone.forEach { store.tokens.remove(it) }
    sockets.filter { it.token in gone }.forEach { it.send(error("auth", "expired_token", it.token)) }
}

/** Texts a new code (or the one still pending) to a phone number or email address. */
private fun StubServer.sendCode(vararg to: String?): String {
    val targets = to.filterNotNull().map { address(it) }
    val code = targets.firstNotNullOfOrNull { store.codes[it] } ?: "%06d".format(store.random.nextInt(1_000_000))
    targets.forEach { store.codes[it] = code }
    text(targets.first(), "Your verification code is $code")
    return code
}

internal fun StubServer.text(to: String, message: String) {
    store.outbox += address(to) to message
    log("to $to: $message")
}

private fun StubServer.verify(call: StubServer.Call): MockResponse {
    val email = call.field("email")
    val contact = contactOf(call)
    if (email == null && contact == null) return fail(422, "The contact field is required.", "contact")
    email?.let { e -> if (store.findAccount(e) != null) return fail(422, "The email has already been taken.", "email") }
    contact?.let { c -> if (store.findAccount(c) != null) return fail(422, "The contact has already been taken.", "contact") }
    sendCode(contact, email)
    return ok(null, "message" to "The verification code has been sent.")
}

private fun contactOf(call: StubServer.Call): String? = call.field("contact", "mobile", "phone")
    ?: call.field("mobile_number", "mobileNumber")?.let { (call.field("mobile_prefix", "mobilePrefix") ?: "") + it }

/** True when the code matches the one texted, or may be left out for the country. */
private fun StubServer.codeAccepted(code: String?, country: Obj?, vararg to: String?): Boolean =
    (code.isNullOrEmpty() && country?.get("skip_otp") == true) ||
        (!code.isNullOrEmpty() && to.filterNotNull().any { store.codes[address(it)] == code })

private fun StubServer.register(call: StubServer.Call): MockResponse {
    val email = call.field("email")
    val contact = contactOf(call)
    if (email == null && contact == null) return fail(422, "The email field is required.", "email")
    email?.let { e -> if (store.findAccount(e) != null) return fail(422, "The email has already been taken.", "email") }
    contact?.let { c -> if (store.findAccount(c) != null) return fail(422, "The contact has already been taken.", "contact") }
    val country = store.country(call.field("country", "country_id", "iso_3166_3")) ?: store.countryOfContact(contact)
    val code = call.field("validation_code", "code", "sms_code", "smsCode", "otp", "verification_code")
    if (!codeAccepted(code, country, contact, email))
        return fail(422, "The validation code is invalid.", "validation_code")
    listOfNotNull(contact, email).forEach { store.codes.remove(address(it)) }
    val a = store.addAccount(obj("type" to listOf("patient"), "email" to email?.lowercase(), "contact" to contact?.let { address(it) },
        "password" to (call.field("password") ?: ""), "first_name" to call.field("first_name", "firstName"),
        "last_name" to call.field("last_name", "lastName"), "birthdate" to date(call.field("birthdate", "dob", "date_of_birth")),
        "marketing" to (if (call.field("marketing", "marketed") in listOf("1", "true")) 1 else 0),
        "country" to country?.get("iso_3166_3"), "groups" to store.groups.values.filter { it["default"] == true }.mapTo(ArrayList()) { it.int("id") })
    )
    log("registered account ${a["id"]} (${email ?: contact})")
    return ok(obj("account" to store.accountView(a), "authentication" to store.issueToken(a)))
}

private fun StubServer.resetPassword(call: StubServer.Call): MockResponse {
    val to = call.field("email", "contact", "username", "value", "mobile", "phone")
        ?: return fail(422, "The email field is required.", "email")
    val a = store.findAccount(to) ?: return fail(422, "We can't find a user with that email address or phone number.", "email")
    val password = store.hex(5)
    a["password"] = password
    revoke(a, except = null)
    text(to, "Your temporary password is $password")
    return ok(null, "message" to "We have sent you a temporary password.")
}

private fun StubServer.changePassword(call: StubServer.Call): MockResponse {
    if (call.id("id") != call.myId) return fail(403, "This action is unauthorized.")
    val current = call.field("current_password", "old_password", "password_current", "currentPassword", "oldPassword")
    val new = call.field("new_password", "newPassword", "password") ?: return fail(422, "The new password field is required.", "password")
    val verify = call.field("password_confirmation", "verify_password", "confirm_password", "new_password_confirmation", "verifyPassword")
    if (current != call.me.str("password")) return fail(422, "The current password is incorrect.", "password")
    if (verify != null && verify != new) return fail(422, "The password confirmation does not match.", "password")
    call.me["password"] = new
    revoke(call.me, except = call.token)
    return ok(null, "message" to "Your password has been changed.")
}

private fun StubServer.validateContact(call: StubServer.Call): MockResponse {
    val contact = contactOf(call) ?: return fail(422, "The contact field is required.", "contact")
    val owner = store.findAccount(contact)
    if (owner != null && owner.int("id") != call.account?.int("id")) return fail(422, "The selected contact is invalid.", "contact")
    sendCode(contact)
    return ok(null, "message" to "The verification code has been sent.")
}

private fun StubServer.changeContact(call: StubServer.Call): MockResponse {
    val contact = contactOf(call) ?: return fail(422, "The contact field is required.", "contact")
    val code = call.field("validation_code", "code", "sms_code", "smsCode", "otp", "verification_code")
    if (!codeAccepted(code, store.countryOfContact(contact), contact)) return fail(422, "The validation code is invalid.", "validation_code")
    store.codes.remove(address(contact))
    call.me["contact"] = address(contact)
    return ok(store.accountView(call.me))
}

/** "yyyy-MM-dd" from that form or from "dd MMM yyyy". */
private fun date(value: String?): String? = value?.trim()?.let { v ->
    if (Regex("\\d{4}-\\d{2}-\\d{2}.*").matches(v)) v.take(10)
    else runCatching { LocalDate.parse(v, DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)).toString() }.getOrDefault(v)
}

private fun infoView(a: Obj) = obj("patient" to obj("gender" to a["gender"], "birthdate" to a["birthdate"]))

private fun StubServer.profileView(a: Obj): Obj = store.accountView(a).apply {
    put("info", infoView(a))
    put("patient_record", a["patient_record"])
    put("identities", a.list("identities").map { identityView(it) })
}

internal fun StubServer.identityView(i: Obj): Obj = i.pick("id", "account_id", "country_id", "country_identity_id", "name", "value",
    "identity_type", "verified", "created_at", "updated_at").apply {
    val image = store.media[i.int("front_image")]
    put("group_identity_id", 0)
    put("flag_delete", false)
    put("front_image_filename", image?.name)
    put("front_image", image?.let { mediaView(it, "identities") })
}

internal fun StubServer.mediaView(m: Media, bucket: String) = obj("id" to m.id, "filename" to m.name, "content_type" to m.contentType,
    "size" to m.bytes.size, "bucket" to bucket, "type" to m.type, "image_url" to store.url(m), "created_at" to m.created,
    "updated_at" to m.created)

/** The file in a body: a file part, raw bytes, or the longest Base64 text among its fields. */
internal fun fileBytes(body: Map<String, Any?>): ByteArray? {
    fun decode(text: String) = runCatching { Base64.getMimeDecoder().decode(text.substringAfter("base64,")) }.getOrNull()
    (body.values.firstOrNull { it is ByteArray } as ByteArray?)?.let { raw ->
        val text = String(raw)
        return if (text.length > 16 && text.trim().all { it.isLetterOrDigit() || it in "+/=\r\n" }) decode(text) ?: raw else raw
    }
    fun strings(v: Any?): List<String> = when (v) {
        is String -> listOf(v)
        is Map<*, *> -> v.values.flatMap { strings(it) }
        is List<*> -> v.flatMap { strings(it) }
        else -> emptyList()
    }
    return strings(body).filter { it.length > 16 }.maxByOrNull { it.length }?.let { decode(it) }
}

private fun StubServer.attachIdentities(call: StubServer.Call): MockResponse {
    val attached = call.body.list("identities").map { item ->
        // An edit names the account's identity (account_identity_id) instead of its requirement
        val edited = call.me.list("identities").firstOrNull { it.int("id") == item.int("account_identity_id") }
        val requirement = store.requirement(edited?.int("country_identity_id") ?: item.int("country_identity_id") ?: item.int("country_identityId"))
            ?: return fail(422, "The selected country identity id is invalid.", "country_identity_id")
        val value = item.str("value")?.trim() ?: ""
        requirement.str("regexp")?.let { if (!Regex(it).matches(value)) return fail(422, requirement.str("validation_message") ?: "The value is invalid.", "value") }
        @Suppress("UNCHECKED_CAST")
        val image = (item["front_image"] as? Map<String, Any?>)?.let { f -> fileBytes(f)?.let { store.addMedia("identity", f.str("file") ?: "identity-${store.hex(8)}", it) } }
        val identities = call.me.list("identities")
        val old = identities.firstOrNull { it.int("country_identity_id") == requirement.int("id") }
        identities.remove(old)
        val time = store.now()
        obj("id" to (old?.get("id") ?: store.nextId()), "account_id" to call.myId, "country_id" to requirement["country_id"],
            "country_identity_id" to requirement["id"], "name" to requirement["name"], "identity_type" to requirement["identity_type"],
            "value" to value, "verified" to "0", "front_image" to (image?.id ?: old?.get("front_image")),
            "created_at" to (old?.get("created_at") ?: time), "updated_at" to time).also { identities += it }
    }
    return ok(attached.firstOrNull()?.let { identityView(it) })
}

private fun StubServer.updateRecord(call: StubServer.Call): Obj {
    val record = call.me["patient_record"] as Obj? ?: obj("account_id" to call.myId).also { call.me["patient_record"] = it }
    call.field("medical_conditions", "medicalConditions", "medical_condition")?.let { record["medical_conditions"] = it }
    call.field("medications", "medication")?.let { record["medications"] = it }
    call.field("blood_type", "bloodType")?.let { record["blood_type"] = it }
    for (name in listOf("weight", "height")) {
        val given = call.body[name]
        val values = (given as? Map<*, *>)?.get("values") ?: call.body["${name}_values"] ?: call.body["${name}Array"] ?: given
        val unit = (given as? Map<*, *>)?.get("unit")?.toString() ?: call.field("${name}_unit", "${name}Units", "${name}_units")
        if (values != null || unit != null) record[name] = obj("unit" to unit,
            "values" to ((values as? List<*>) ?: listOfNotNull(values)).mapNotNull { it.toString().toDoubleOrNull() })
    }
    record["object_time"] = store.now()
    return record
}

private fun StubServer.updateProfile(call: StubServer.Call): MockResponse {
    val a = call.me
    call.field("first_name", "firstName")?.let { a["first_name"] = it.trim() }
    call.field("last_name", "lastName")?.let { a["last_name"] = it.trim() }
    call.field("title")?.let { a["title"] = it }
    call.field("gender", "sex")?.let { g ->
        a["gender"] = when (g.lowercase()) { "1", "male", "m" -> "Male"; "2", "female", "f" -> "Female"; else -> null }
    }
    date(call.field("birthdate", "dob", "date_of_birth"))?.let { a["birthdate"] = it }
    contactOf(call)?.let { a["contact"] = address(it) }
    call.field("preferred_timezone", "timezone", "preferredTimezone")?.let { a["preferred_timezone"] = it }
    @Suppress("UNCHECKED_CAST")
    val given = ((call.body["addresses"] as? List<*>)?.firstOrNull() ?: call.body["address"]) as? Map<String, Any?> ?: call.body
    val parts = mapOf("street" to (given.str("street") ?: given["address"] as? String), "city" to given.str("city"),
        "state" to given.str("state"), "zipcode" to (given.str("zipcode") ?: given.str("postal_code") ?: given.str("postal")),
        "country" to given.str("country")).filterValues { it != null }
    if (parts.isNotEmpty()) {
        val addresses = a.list("addresses")
        (addresses.firstOrNull() ?: obj("id" to store.nextId(), "label" to "home").also { addresses += it }).putAll(parts)
    }
    a["updated_at"] = store.now()
    memberChanged(a)
    return ok(store.accountView(a))
}
