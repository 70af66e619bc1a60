/*
 * Stand-in for the app's REST API and chat websocket: payments (a group's gateways, the card
 * checkout id for the web toolkit, an episode's invoice). A payment itself is a stand-in too: a
 * checkout id stays unpaid unless a test completed that checkout (completeCheckout); another token
 * (Stripe's, made only once its stand-in approves) is taken as paid; the care team says so in the episode.
 */
package com.garlero.mydoc.stubserver

import okhttp3.mockwebserver.MockResponse
import java.time.Instant

internal fun StubServer.paymentRoutes() {
    route("GET", "api/v5/groups/{group}/payments") { call -> ok(group(call).list("payments")) }
    route("POST", "api/v5/rapyd-card-token") { call ->
        val g = store.groups[call.body.int("groupId")] ?: return@route fail(422, "The selected group id is invalid.", "groupId")
        val gateway = g.list("payments").firstOrNull() ?: return@route fail(422, "The group takes no payments.", "groupId")
        val country = store.countries.firstOrNull { it.int("id") == g.int("country_id") }
        val expires = Instant.now().plusSeconds(3600).epochSecond.toInt()
        val checkout = "checkout_" + store.hex(16)
        store.checkouts[checkout] = obj("account" to call.myId, "status" to "NEW")
        log("card checkout $checkout for account ${call.myId}")
        ok(obj("id" to checkout, "status" to "NEW", "category" to "card", "country" to country?.get("iso_3166_2"),
            "currency" to gateway["currency"], "customer" to "cus_${call.myId}", "expiration" to expires,
            "payment_method_type" to "card", "payment_method_types" to emptyList<Any>(), "cards" to emptyList<Any>(),
            "billing_address_collect" to false, "timestamp" to (expires - 3600)),
            "status" to obj("status" to "SUCCESS", "error_code" to "", "message" to "", "response_code" to "", "operation_id" to store.hex(8)))
    }
    route("GET", "api/v5/episodes/{episode}/invoices") { call ->
        val e = findEpisode(call, call.param("episode")) ?: return@route fail(404, "Not found.")
        store.invoices.values.firstOrNull { it.int("entityId") == e.int("id") }?.let { json(200, it + ("success" to true)) }
            ?: fail(404, "No invoice for this episode.")
    }
    route("POST", "api/v5/me/invoices") { call ->
        val e = findEpisode(call, call.field("entityId") ?: "") ?: return@route fail(422, "The selected entity id is invalid.", "entityId")
        if (store.invoices.values.any { it.int("entityId") == e.int("id") }) return@route fail(422, "The episode already has an invoice.", "entityId")
        @Suppress("UNCHECKED_CAST")
        val payments = (store.feature(store.groups[e.int("group_id")], e.int("feature_group_id"))?.get("settings") as? Map<String, Any?>)
            ?.get("payments") as? Map<String, Any?> ?: return@route fail(422, "The episode is not chargeable.", "entityId")
        @Suppress("UNCHECKED_CAST") val currency = payments["currency"] as? Map<String, Any?>
        val time = store.now()
        val invoice = obj("id" to store.nextId(), "entity" to (call.field("entity") ?: "episode"), "entityId" to e["id"],
            "accountId" to call.myId, "amount" to payments["amount"], "currency" to currency?.get("name"),
            "paymentGatewayId" to call.body.int("paymentGatewayId"), "status" to "unpaid", "createdAt" to time, "updatedAt" to time)
        store.invoices[invoice.int("id")!!] = invoice
        call.field("paymentNonce")?.let { pay(invoice, it) }
        json(200, invoice + mapOf("success" to true, "data" to invoice))
    }
    route("PUT", "api/v5/me/invoices/{invoice}") { call ->
        val invoice = store.invoices[call.id("invoice")]?.takeIf { it.int("accountId") == call.myId } ?: return@route fail(404, "Not found.")
        pay(invoice, call.field("paymentNonce") ?: return@route fail(422, "The payment nonce field is required.", "paymentNonce"))
        ok(invoice)
    }
}

private fun StubServer.pay(invoice: Obj, nonce: String) {
    if (invoice["status"] == "paid" || (nonce.startsWith("checkout_") && store.checkouts[nonce]?.get("status") != "DON")) return
    invoice["paymentNonce"] = nonce
    invoice["status"] = "paid"
    invoice["updatedAt"] = store.now()
    val e = store.episodes[invoice.int("entityId")] ?: return
    val host = memberIds(e).mapNotNull { store.accounts[it] }.firstOrNull { "patient" !in typesOf(it) } ?: return
    post(e, host, text = "Payment of %.2f %s received, invoice %s.".format((invoice["amount"] as Number).toDouble(), invoice["currency"], invoice["id"]))
}
