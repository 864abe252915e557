// Stand-in for Firebase In-App Messaging: no campaigns exist, so no message is ever shown. It records
// the events the app triggers and the data-collection switch, and logs both.
package com.google.firebase.inappmessaging;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {

    private static final String TAG = "FirebaseInAppMessaging";
    private static FirebaseInAppMessaging instance;

    private final List<String> triggeredEvents = new ArrayList<>();
    private Boolean automaticDataCollectionEnabled;

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) instance = new FirebaseInAppMessaging();
        return instance;
    }

    public synchronized void triggerEvent(String eventName) {
        triggeredEvents.add(eventName);
        Log.d(TAG, "event triggered: " + eventName + " (no campaign listens to it)");
    }

    public synchronized void setAutomaticDataCollectionEnabled(Boolean enabled) {
        automaticDataCollectionEnabled = enabled;
        Log.d(TAG, "automatic data collection: " + enabled);
    }
}
