/*
 * Sends analytics events, screen views and group membership to Segment through one shared
 * Analytics instance, and passes error maps that have no event name to the remote logger.
 * Constructing the wrapper builds that instance and installs it as the singleton that each
 * method's Analytics.with call then returns. Events and screens carry an Application_name
 * property; group traits do not. A null name or value throws: track and screen let the exception
 * escape, while group and trackWithProperties catch it and drop the call.
 */
package com.garlero.mydoc.logging

import android.app.Application
import android.content.Context
import com.garlero.mydoc.MyDocApplication

import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

import java.net.HttpURLConnection
import java.util.HashMap

class AnalyticsWrapper(context: Application) {
    /**
     * The context passed to every Analytics.with call to fetch the shared client.
     */
    private var appContext: Context = context
    fun track(event: String?) {
        val properties = Properties()
        properties.put("Application_name", "mydoc-patient")
        val analytics = Analytics.with(appContext)
        analytics.track(event!!, properties)
    }

    fun group(groupId: String?, groupTraits: HashMap<*, *>) {
        try {
            val traits = Traits()
            for ((key, value) in groupTraits) {
                // Keys are sent as strings, so key 1 becomes "1". A null value throws here, and
                // the catch below then drops the whole group call.
                traits.put(key.toString(), value!!)
            }
            val analytics = Analytics.with(appContext)
            analytics.group(groupId!!, traits)
        } catch (e: Exception) {
            Logger.logDebug(TAG, "Exception while tracking group::$e")
        }
    }


    fun screen(name: String?) {
        val properties = Properties()
        properties.put("Application_name", "mydoc-patient")
        val analytics = Analytics.with(appContext)
        analytics.screen(name!!, properties)
    }
    fun trackWithProperties(event: String?, properties: Map<*, *>) {
        try {
            val props = Properties()
            Options()
            for ((key, value) in properties) {
                props.put(key.toString(), value!!)
            }
            // This is put after the caller's entries, so it overwrites any Application_name they
            // passed. For example, {"Application_name": "x", "a": 1} is sent with "mydoc-patient"
            // and a = 1.
            props.put("Application_name", "mydoc-patient")
            val analytics = Analytics.with(appContext)
            analytics.track(event!!, props)
        } catch (e: Exception) {
            Logger.logDebug(TAG, "Exception while tracking group::$e")
        }
    }
    // The same events under the names other classes call: screens go through screen, events
    // with properties through trackWithProperties, the rest through track.
    fun trackEvent(event: String?) = track(event)
    fun logEvent(event: String?) = track(event)
    fun logInfo(event: String?) = track(event)
    fun log(event: String?) = track(event)
    fun trackScreen(name: String?) = screen(name)
    fun logEvent(event: String?, properties: Map<*, *>) = trackWithProperties(event, properties)
    fun trackClick(event: String?, properties: Map<*, *>) = trackWithProperties(event, properties)
    fun trackEvent(event: String?, properties: Map<*, *>) = trackWithProperties(event, properties)

    // A map of error details without an event name goes to the remote log, as the other error
    // maps do (LoginViewModel, OtpViewModel).
    fun logEvent(details: Map<String, Any>) = MyDocApplication.appComponent.getLogglyLogger().logMap(HashMap(details))
    /**
     * A single Map<String, Any> argument selects the details overload of logEvent, not the String
     * one.
     */
    fun trackEvent(details: Map<String, Any>) = logEvent(details)

    companion object {
        private const val TAG = "com.garlero.mydoc.l.j"
    }

    init {
        val builder = Analytics.Builder(context, "YOUR_SEGMENT_WRITE_KEY")
        builder.trackApplicationLifecycleEvents()
        builder.recordScreenViews()
        builder.use(com.segment.analytics.v.a.a.a.d)
        // Pointed at a server of its own (mydoc.api.url), the app asks that server for Segment's settings and uploads there
        System.getProperty("mydoc.api.url")?.let { server ->
            builder.connectionFactory(object : ConnectionFactory() {
                override fun openConnection(url: String): HttpURLConnection = super.openConnection(server + "segment/" + url.substringAfter("://"))
            })
        }
        // Installs the built client as the singleton that the methods above get from
        // Analytics.with.
        Analytics.setSingletonInstance(builder.build())
    }
}
