/*
 * Stand-in for the app's REST API and chat websocket: groups (the account's groups, featured and
 * public groups, details, joining, ID requirements, doctors, branding).
 */
package com.garlero.mydoc.stubserver

import okhttp3.mockwebserver.MockResponse

internal fun StubServer.groupRoutes() {
    route("GET", "api/v2/groups") { call ->
        page(store.groupsOf(call.me).map { store.groupView(it) }, call, call.query("pageSize")?.toIntOrNull() ?: 15)
    }
    route("GET", "api/v2/accounts/{id}/groups") { call ->
        if (call.id("id") != call.myId) fail(403, "This action is unauthorized.")
        else page(store.groupsOf(call.me).map { store.groupView(it) }, call, 15)
    }
    route("GET", "api/v2/public/groups", open = true) { call ->
        val search = call.query("search")
        ok(store.groups.values.filter { g ->
            @Suppress("UNCHECKED_CAST") val visibility = (g["visibility"] as? Map<String, Any?>)?.str("visibility")
            visibility != "private" && (search == null || visibility == search || g.str("name")!!.contains(search, ignoreCase = true))
        }.map { store.groupView(it) })
    }
    route("GET", "api/v2/public/groups/{group}", open = true) { call -> ok(listOf(store.groupView(group(call)))) }
    route("GET", "api/v2/groups/{group}") { call -> ok(store.groupView(group(call))) }
    route("POST", "api/v2/groups/attach") { join(it) }
    route("GET", "api/v2/groups/{group}/requirements") { requirements(it) }
    route("GET", "api/v2/groups/{group}/doctors") { call ->
        page(group(call).ids("doctors").mapNotNull { store.accounts[it] }.map { doctorView(it) }, call, 20)
    }
    route("GET", "api/v5/groups/{name}/branding", open = true) { call ->
        val g = store.groups.values.firstOrNull { it["short_name"] == call.param("name") } ?: return@route fail(404, "Not found.")
        ok(g.list("branding"))
    }
}

internal fun StubServer.group(call: StubServer.Call): Obj = store.groups[call.id("group")] ?: throw NoSuchElementException()

internal fun StubServer.doctorView(d: Obj): Obj = store.memberView(d).apply {
    putAll(d.pick("email", "contact", "status", "specialties", "created_at"))
    put("addresses", store.addressesOf(d))
    put("extras", d.list("extras").map { it.pick("type", "value") })
}

/** Joins the group whose id is the body's group_id. */
private fun StubServer.join(call: StubServer.Call): MockResponse {
    val g = store.groups[call.body.int("group_id")] ?: return fail(422, "The selected group id is invalid.", "group_id")
    if (g.int("id") !in call.me.ids("groups")) call.me.ids("groups") += g.int("id")!!
    log("account ${call.myId} joined group ${g["id"]}")
    return ok(store.groupView(g))
}

/** The ID documents of the group's country: those the account holds are completed, the others missing. */
private fun StubServer.requirements(call: StubServer.Call): MockResponse {
    val g = group(call)
    val required = store.countries.firstOrNull { it.int("id") == g.int("country_id") }?.list("requirements")
        ?.map { it + ("country_id" to g["country_id"]) } ?: emptyList()
    val held = call.me.list("identities")
    val (completed, missing) = required.partition { r -> held.any { it.int("country_identity_id") == r.int("id") } }
    return ok(obj(
        "completed_fields" to obj("country_requirements" to completed, "group_requirements" to emptyList<Any>(),
            "account_identities" to held.map { it.pick("id", "country_identity_id", "name", "value") + ("front_image" to (it.int("front_image") ?: 0)) }),
        "missing_fields" to obj("country_requirements" to missing, "group_requirements" to emptyList<Any>(),
            "account_identities" to emptyList<Any>())))
}
