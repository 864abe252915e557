// Stand-in for the MoEngage SDK's user state (no such class exists in the SDK's API): the unique id,
// user attributes and tracked events the app reported, kept in memory and logged. Nothing is sent.
package com.moengage.core;

import android.util.Log;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoEUserStore {

    private static final String TAG = "MoEngage";
    /** Oldest events are dropped beyond this many. */
    private static final int MAX_EVENTS = 500;

    private static String uniqueId;
    private static final Map<String, Object> userAttributes = new LinkedHashMap<>();
    private static final List<String> events = new ArrayList<>();

    private MoEUserStore() {
    }

    public static synchronized void setUniqueId(String id) {
        if (id == null || id.trim().isEmpty()) {
            Log.w(TAG, "unique id ignored: blank");
            return;
        }
        uniqueId = id;
        Log.d(TAG, "unique id: " + id);
    }

    public static synchronized void setUserAttributes(Map<String, ?> attributes) {
        for (Map.Entry<String, ?> entry : attributes.entrySet()) {
            if (entry.getKey() != null && !entry.getKey().trim().isEmpty()) {
                userAttributes.put(entry.getKey(), entry.getValue());
            }
        }
        Log.d(TAG, "user attributes of " + uniqueId + ": " + userAttributes);
    }

    public static synchronized void trackEvent(String name, Properties properties) {
        if (name == null || name.trim().isEmpty()) {
            Log.w(TAG, "event ignored: blank name");
            return;
        }
        Map<String, Object> attributes = properties == null ? new LinkedHashMap<>() : properties.copyAttributes();
        String record = name + " " + attributes + " (user " + uniqueId + ")";
        events.add(record);
        if (events.size() > MAX_EVENTS) events.remove(0);
        Log.d(TAG, "event: " + record);
    }

    /** Forgets the user: id, attributes and the events tracked for them. */
    public static synchronized void logout() {
        Log.d(TAG, "logout of " + uniqueId);
        uniqueId = null;
        userAttributes.clear();
        events.clear();
    }
}
