// Stand-in for the Tuya SDK's TuyaSdk: SDK initialisation (application, credentials and cloud address).
package com.tuya.smart.sdk;

import android.app.Application;
import android.util.Log;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.provider.ApiUrlProvider;
import com.tuya.smart.home.sdk.SimCloud;

public final class TuyaSdk {
    private static ApiUrlProvider urlProvider;

    private TuyaSdk() {
    }

    public static void init(Application application, String appKey, String appSecret, String ttid,
            String channel, String appId, ApiUrlProvider provider) {
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            throw new IllegalArgumentException("app key and app secret are required");
        }
        TuyaSmartSdk.init(application);
        TuyaSmartSdk.setAppkey(appKey);
        TuyaSmartSdk.setAppSecret(appSecret);
        urlProvider = provider;
        SimCloud.log(Log.INFO, "TuyaSim", "SDK initialised (" + ttid + "/" + channel + ") with cloud "
                + (provider == null ? "default" : provider.getApiUrl()));
    }
}
