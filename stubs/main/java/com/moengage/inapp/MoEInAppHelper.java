// Stand-in for MoEngage's MoEInAppHelper: no in-app campaigns exist, so showInApp only counts and logs
// the request, and a configuration change has no shown message to lay out again.
package com.moengage.inapp;

import android.content.Context;
import android.util.Log;

public final class MoEInAppHelper {

    private static final String TAG = "MoEngage";
    private static MoEInAppHelper instance;

    private int showRequests;

    private MoEInAppHelper() {
    }

    public static synchronized MoEInAppHelper getInstance() {
        if (instance == null) instance = new MoEInAppHelper();
        return instance;
    }

    public synchronized void showInApp(Context context) {
        showRequests++;
        Log.d(TAG, "in-app request " + showRequests + ": no campaign to show");
    }

    public void onConfigurationChanged() {
        Log.d(TAG, "configuration changed: no in-app message is shown");
    }
}
