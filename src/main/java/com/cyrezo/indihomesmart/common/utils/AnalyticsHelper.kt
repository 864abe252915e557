/*
 * Sends user identity, user attributes and events to Amplitude, Firebase (Analytics and
 * Crashlytics) and MoEngage, using one injected Amplitude instance and Context. Each back end gets
 * its own call, so the receivers differ by method: ids go to Amplitude and Firebase, attributes go
 * to Amplitude and MoEngage, and events go to whichever tools the chosen overload names. An
 * EventProperties value is turned into a map, a Bundle or a Properties object for each back end.
 * Null fields are left out, and keys come from the companion constants.
 */
package com.cyrezo.indihomesmart.common.utils

import android.content.Context
import android.os.Bundle
import com.amplitude.android.Amplitude
import com.amplitude.android.events.Identify
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.moengage.core.MoECoreHelper
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper

class AnalyticsHelper(private val amplitude: Amplitude, private val context: Context) {

    /**
     * Sets the same id in Amplitude, Crashlytics and Firebase Analytics; MoEngage is not given an
     * id here.
     */
    fun setAnalyticUserId(userId: String) {
        setAmplitudeUserId(userId)
        setFirebaseUserId(userId)
    }

    private fun setAmplitudeUserId(userId: String): com.amplitude.core.Amplitude {
        return amplitude.setUserId(userId)
    }

    private fun setFirebaseUserId(userId: String) {
        Firebase.crashlytics.setUserId(userId)
        Firebase.analytics.setUserId(userId)
    }

    /**
     * Sends the same map to Amplitude as an Identify and to MoEngage; Firebase receives no
     * attributes.
     */
    fun setUserAttribute(map: Map<String, Any>) {
        setAmplitudeIdentify(map)
        setMoEngageAttribute(map)
    }

    private fun setAmplitudeIdentify(map: Map<String, Any>) {
        val identify = Identify()
        // Each entry becomes one set operation, so all keys arrive in a single identify call.
        map.forEach {
            identify.set(it.key, it.value)
        }
        amplitude.identify(identify)
    }

    private fun setMoEngageAttribute(map: Map<String, Any>) {
        MoEAnalyticsHelper.setUserAttribute(context, map)
    }

    /**
     * Sends to exactly one back end, chosen by tool.
     */
    fun trackEventAnalytics(eventName: String, properties: EventProperties, tool: AnalyticsTool) {
        when (tool) {
            AnalyticsTool.Amplitude -> {
                trackEventAmplitude(eventName, properties)
            }

            AnalyticsTool.MoEngage -> {
                trackEventMoEngage(context, eventName, properties)
            }

            AnalyticsTool.Firebase -> {
                trackEventFirebase(eventName, properties)
            }
        }
    }

    /**
     * Each tool is checked once in a fixed order (Amplitude, MoEngage, Firebase), so a tool listed
     * twice still sends only once, and an empty list sends nothing.
     */
    fun trackEventAnalytics(
        eventName: String,
        properties: EventProperties,
        tools: List<AnalyticsTool>
    ) {
        if (tools.contains(AnalyticsTool.Amplitude)) {
            trackEventAmplitude(eventName, properties)
        }
        if (tools.contains(AnalyticsTool.MoEngage)) {
            trackEventMoEngage(context, eventName, properties)
        }
        if (tools.contains(AnalyticsTool.Firebase)) {
            trackEventFirebase(eventName, properties)
        }
    }

    /**
     * Without a tool list, the event goes to Amplitude and Firebase but not to MoEngage.
     */
    fun trackEventAnalytics(eventName: String, properties: EventProperties) {
        trackEventAmplitude(eventName, properties)
        trackEventFirebase(eventName, properties)
    }

    private fun trackEventAmplitude(eventName: String, eventProperties: EventProperties) {
        // Null fields are skipped rather than stored, so absent properties never appear as keys;
        // for example, setting only success = 1 and uuid gives a map of two entries.
        val map = mutableMapOf<String, Any>()
        eventProperties.success?.let { map[PROPERTIES_SUCCESS] = it }
        eventProperties.duration?.let { map[PROPERTIES_DURATION] = it }
        eventProperties.message?.let { map[PROPERTIES_MESSAGE] = it }
        eventProperties.id_param?.let { map[PROPERTIES_IDPARAM] = it }
        eventProperties.details?.let { map[PROPERTIES_DETAILS] = it }
        eventProperties.child?.let { map[PROPERTIES_CHILD] = it }
        eventProperties.parent?.let { map[PROPERTIES_PARENT] = it }
        eventProperties.action?.let { map[PROPERTIES_ACTION] = it }
        eventProperties.uuid?.let { map[PROPERTIES_UUID] = it }

        amplitude.track(eventName, map)
    }

    private fun trackEventFirebase(eventName: String, eventProperties: EventProperties) {
        val bundle = Bundle()
        // Bundle needs typed puts: success is written as an Int and duration as a Long, while the
        // rest are strings, so changing a field's type in EventProperties means changing these
        // calls too.
        eventProperties.success?.let { bundle.putInt(PROPERTIES_SUCCESS, it) }
        eventProperties.duration?.let { bundle.putLong(PROPERTIES_DURATION, it) }
        eventProperties.message?.let { bundle.putString(PROPERTIES_MESSAGE, it) }
        eventProperties.id_param?.let { bundle.putString(PROPERTIES_IDPARAM, it) }
        eventProperties.details?.let { bundle.putString(PROPERTIES_DETAILS, it) }
        eventProperties.child?.let { bundle.putString(PROPERTIES_CHILD, it) }
        eventProperties.parent?.let { bundle.putString(PROPERTIES_PARENT, it) }
        eventProperties.action?.let { bundle.putString(PROPERTIES_ACTION, it) }
        eventProperties.uuid?.let { bundle.putString(PROPERTIES_UUID, it) }

        Firebase.analytics.logEvent(eventName, bundle)
    }

    private fun trackEventMoEngage(
        context: Context,
        eventName: String,
        eventProperties: EventProperties
    ) {
        // Eight fields are copied here; uuid is not added to the MoEngage properties.
        val properties = Properties()
        eventProperties.success?.let { properties.addAttribute(PROPERTIES_SUCCESS, it) }
        eventProperties.duration?.let { properties.addAttribute(PROPERTIES_DURATION, it) }
        eventProperties.message?.let { properties.addAttribute(PROPERTIES_MESSAGE, it) }
        eventProperties.id_param?.let { properties.addAttribute(PROPERTIES_IDPARAM, it) }
        eventProperties.details?.let { properties.addAttribute(PROPERTIES_DETAILS, it) }
        eventProperties.child?.let { properties.addAttribute(PROPERTIES_CHILD, it) }
        eventProperties.parent?.let { properties.addAttribute(PROPERTIES_PARENT, it) }
        eventProperties.action?.let { properties.addAttribute(PROPERTIES_ACTION, it) }

        MoEAnalyticsHelper.trackEvent(context, eventName, properties)
    }

    /**
     * Only the MoEngage user is logged out; the Amplitude and Firebase ids set by
     * setAnalyticUserId are left as they are.
     */
    fun clearAnalytics() {
        MoECoreHelper.logoutUser(context)
    }

    /**
     * All three back ends use the same key strings, so renaming one changes the property name in
     * every tool's events.
     */
    companion object {
        const val PROPERTIES_SUCCESS = "success"
        const val PROPERTIES_DURATION = "duration"
        const val PROPERTIES_MESSAGE = "message"
        const val PROPERTIES_IDPARAM = "id_param"
        const val PROPERTIES_DETAILS = "details"
        const val PROPERTIES_CHILD = "child"
        const val PROPERTIES_PARENT = "parent"
        const val PROPERTIES_ACTION = "action"
        const val PROPERTIES_UUID = "uuid"
    }
}
