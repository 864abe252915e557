// Stand-in for the Tuya SDK's camera QR-code pairing settings.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;

public class TuyaCameraActivatorBuilder {
    private String ssid;
    private String password;
    private String token;
    private Context context;
    private long timeOut = 100;
    private ITuyaSmartCameraActivatorListener listener;

    public TuyaCameraActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public TuyaCameraActivatorBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public TuyaCameraActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public TuyaCameraActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /** Seconds the pairing may take before it fails with error 1006. */
    public TuyaCameraActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public TuyaCameraActivatorBuilder setListener(ITuyaSmartCameraActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public Context getContext() {
        return context;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public ITuyaSmartCameraActivatorListener getListener() {
        return listener;
    }
}
