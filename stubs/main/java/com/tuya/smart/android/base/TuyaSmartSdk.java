// Stand-in for the Tuya SDK's TuyaSmartSdk: holds the application and the app key/secret.
package com.tuya.smart.android.base;

import android.app.Application;

public final class TuyaSmartSdk {
    private static Application application;
    private static String appKey;
    private static String appSecret;

    private TuyaSmartSdk() {
    }

    public static void init(Application app) {
        // Only stores the application; the real SDK initialises its services here.
        application = app;
    }

    public static void setAppkey(String key) {
        appKey = key;
    }

    public static String getAppkey() {
        return appKey;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static String getAppSecret() {
        return appSecret;
    }
}
