// Stand-in for MoEngage's MoEPushHelper: classifies push payloads by their keys. A payload comes from
// MoEngage when its "push_from" value is "moengage"; it is silent when it has neither a title
// ("gcm_title") nor a message ("gcm_alert") to show.
package com.moengage.pushbase;

import java.util.Map;

public final class MoEPushHelper {

    private static MoEPushHelper instance;

    private MoEPushHelper() {
    }

    public static synchronized MoEPushHelper getInstance() {
        if (instance == null) instance = new MoEPushHelper();
        return instance;
    }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && "moengage".equalsIgnoreCase(payload.get("push_from"));
    }

    public boolean isSilentPush(Map<String, String> payload) {
        return payload != null && !payload.containsKey("gcm_title") && !payload.containsKey("gcm_alert");
    }
}
