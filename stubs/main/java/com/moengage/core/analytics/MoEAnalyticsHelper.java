// Stand-in for MoEngage's MoEAnalyticsHelper: identifies the user, sets user attributes and tracks
// events in the in-memory MoEUserStore instead of sending them.
package com.moengage.core.analytics;

import android.content.Context;
import com.moengage.core.MoEUserStore;
import com.moengage.core.Properties;
import java.util.Map;

public final class MoEAnalyticsHelper {

    private MoEAnalyticsHelper() {
    }

    public static void setUniqueId(Context context, String uniqueId) {
        MoEUserStore.setUniqueId(uniqueId);
    }

    public static void setUserAttribute(Context context, Map<String, ?> attributes) {
        MoEUserStore.setUserAttributes(attributes);
    }

    public static void trackEvent(Context context, String eventName, Properties properties) {
        MoEUserStore.trackEvent(eventName, properties);
    }
}
