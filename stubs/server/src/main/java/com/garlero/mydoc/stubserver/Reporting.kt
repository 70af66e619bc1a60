/*
 * Stand-in for the Segment analytics service that the app's Segment client reaches through the
 * app's server setting (<server>/segment/<Segment host>/...): the project settings, which enable
 * Segment's own destination, and the uploads, whose events it keeps.
 */
package com.garlero.mydoc.stubserver

internal fun StubServer.reportingRoutes() {
    route("GET", "segment/{host}/v1/projects/{key}/settings", open = true) { call ->
        json(200, obj("integrations" to obj("Segment.io" to obj("apiKey" to call.param("key"), "apiHost" to "api.segment.io/v1")), "plan" to obj()))
    }
    route("POST", "segment/{host}/v1/import", open = true) { call ->
        @Suppress("UNCHECKED_CAST") val batch = call.body["batch"] as? List<Obj> ?: return@route fail(400, "The batch is required.")
        analytics += batch
        log("analytics: ${batch.size} events")
        json(200, obj("success" to true))
    }
}
